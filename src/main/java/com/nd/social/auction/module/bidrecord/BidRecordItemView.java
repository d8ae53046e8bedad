/*
 * Renders one bid record row: bidder name, bid state, bid time, and price with its unit. setData
 * stores the record and its BidInfo. When the record has no User yet, it starts a user lookup
 * through BidRecordItemPresenter, then draws the row at once with whatever user is known. When the
 * lookup answers, setUser saves the User into the record so later binds skip the lookup, and
 * redraws only the name. Tapping the name opens the bidder's personal page and records a
 * statistics event.
 */
package com.nd.social.auction.module.bidrecord;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.core.User;
import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.module.timer.AuctionTimeHelper;
import com.nd.social.auction.sdk.bean.BidInfo;

import java.util.Date;

/**
 * 列表值显示view
 */

public class BidRecordItemView extends LinearLayout implements IViewProxy<BidRecord>,IBidRecordItemView {
    private TextView mNameTv;
    private TextView mStateTv;
    private TextView mTimeTv;
    private TextView mPriceTv;

    private BidInfo mBidInfo;
    private BidRecord mRecord;
    private BidRecordItemPresenter mPresenter;
    private Context mContext;

    public BidRecordItemView(Context context) {
        this(context,null);
    }

    public BidRecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BidRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPresenter = new BidRecordItemPresenter(this);
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.auction_bid_record_list_item, this);
        this.mNameTv = (TextView) this.findViewById(R.id.bid_item_user_name_tv);
        this.mStateTv = (TextView) this.findViewById(R.id.bid_item_user_state_tv);
        this.mTimeTv = (TextView) this.findViewById(R.id.bid_item_time_tv);
        this.mPriceTv = (TextView) this.findViewById(R.id.bid_item_price_tv);

        // mBidInfo is read when the name is tapped, so the page opened is for the record bound
        // most recently, not the one present at inflation.
        mNameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ToPageHelper.toPersonMainPage(mContext,mBidInfo.getUid());
                StatisticsHelper.statsBidRecordsToSeeBidUserPage();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(BidRecord data, int position, int total, Object extraData) {
        this.mRecord = data;
        this.mBidInfo = data.getInfo();
        // The row is drawn first with the uid as the name, and the name is replaced when setUser
        // arrives.
        if(mRecord.getUser() == null){
            mPresenter.loadUser(mBidInfo.getUid());
        }
        showView();
    }

    @Override
    public void setUser(User user) {
        // The user is cached on the record, so a later setData for the same record skips loadUser.
        mRecord.setUser(user);
        showUser(user);
    }

    private void showView(){
        // Guard and hold bids use the highlight colour on every text field, and other states use
        // the normal colour (see getColor).
        mStateTv.setTextColor(mContext.getResources().getColor(getColor()));
        mTimeTv.setTextColor(mContext.getResources().getColor(getColor()));
        mPriceTv.setTextColor(mContext.getResources().getColor(getColor()));

        mStateTv.setText(getUserStateStr(mBidInfo.getStatus()));
        Date date = mBidInfo.getTime();
        // With no bid time, the time view's text is left as it was.
        if(date != null){
            long time = date.getTime();
            mTimeTv.setText(AuctionTimeHelper.getTimeFromUnix(time, "MM-dd HH:mm"));
        }
        // Price and unit are joined with no separator. For example, price "120" and unit "U" give
        // "120U".
        StringBuilder builder = new StringBuilder(mBidInfo.getPrice());
        builder.append(mBidInfo.getPriceUnit());
        mPriceTv.setText(builder.toString());
        showUser(mRecord.getUser());
    }

    private void showUser(User user){
        String name;
        // Without a User, the bidder uid is shown as the name. A display name that comes back
        // empty hides the name view.
        if(user != null){
            name = UserHelper.getUserDisplayName(user);
        }else{
            //TODO 名字获取错误的提示信息
            name = "" + mBidInfo.getUid();
        }
        if(TextUtils.isEmpty(name)){
            mNameTv.setVisibility(View.GONE);
        }else{
            mNameTv.setTextColor(mContext.getResources().getColor(getColor()));
            mNameTv.setVisibility(View.VISIBLE);
            mNameTv.setText(name);
        }
    }

    private String getUserStateStr(int state){
        // Maps the bid status code: 1 is guard, 3 is hold, and 2 or any other value is out,
        // because out is also the starting value.
        int strId = R.string.auction_user_state_out;
        switch (state){
            case 1:
                strId = R.string.auction_user_state_guard;
                break;
            case 2:
                strId = R.string.auction_user_state_out;
                break;
            case 3:
                strId = R.string.auction_user_state_hold;
                break;
            default:
                break;
        }
        return mContext.getResources().getString(strId);
    }

    private int getColor(){
        // Either flag turns on the highlight colour. The result is a colour resource id, which
        // callers resolve through Resources.getColor.
        return (mBidInfo.isGuard() || mBidInfo.isHold()) ? R.color.auction_bid_record_high_textColor :
                R.color.auction_bid_record_normal_textColor;
    }
}
