/*
 * Renders one row of a bid list: a bidder state label, the bidder's name, the bid time and the
 * price, coloured by whether the row is first. setData stores the record and starts an
 * AuctionBidAnim on the content view. The animation's onRefresh callback is what actually fills
 * the row, through refreshView and showView. When the record has no user yet, BidItemPresenter is
 * asked to load one and later calls setUser, which stores the user on the record and redraws only
 * the name. Until then the bidder's uid stands in for the name.
 */
package com.nd.social.auction.module.detail.view.bidrecord;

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
import com.nd.social.auction.module.anim.AuctionBidAnim;
import com.nd.social.auction.module.detail.presenter.BidItemPresenter;
import com.nd.social.auction.module.timer.AuctionTimeHelper;
import com.nd.social.auction.sdk.bean.BidInfo;

import java.util.Date;

public class BidItemView extends LinearLayout implements IViewProxy<BidRecord>, IBidItemView {
    private TextView mStateTv;
    private TextView mNameTv;
    private TextView mTimeTv;
    private TextView mPriceTv;
    private View mDividerView;
    private Context mContext;
    private View mContentView;

    /**
     * The record also holds the loaded user, so a later refresh of the same record skips the user
     * request.
     */
    private BidRecord mRecord;
    private BidInfo mBidInfo;
    /**
     * Row index in the list. Index 0 gets the divider and the normal text colour; every other
     * index gets the hint colour.
     */
    private int mPosition;

    private AuctionBidAnim mAuctionBidAnim;

    private BidItemPresenter mPresenter;

    public BidItemView(Context context) {
        this(context, null);
    }

    public BidItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The presenter holds this view and answers through setUser.
        mPresenter = new BidItemPresenter(this);

        LayoutInflater.from(context).inflate(R.layout.auction_detail_bid_record_item, this, true);
        mContentView = findViewById(R.id.detail_bid_content);
        mStateTv = (TextView) findViewById(R.id.detail_bid_user_state_tv);
        mNameTv = (TextView) findViewById(R.id.detail_bid_user_name_tv);
        mTimeTv = (TextView) findViewById(R.id.detail_bid_time_tv);
        mPriceTv = (TextView) findViewById(R.id.detail_bid_price_tv);
        mDividerView = findViewById(R.id.detail_bid_item_divider);

        mNameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ToPageHelper.toPersonMainPage(mContext, mBidInfo.getUid());
                StatisticsHelper.statsDetailBidUserClick();
            }
        });

        // The listener calls refreshView, so the row content is drawn when the animation calls
        // onRefresh, not directly from setData.
        mAuctionBidAnim = new AuctionBidAnim(mContentView, new AuctionBidAnim.OnBidAnimListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(BidRecord data, int position, int total, Object extraData) {
        // A null record, or a record without info, is ignored: the fields keep the previous row's
        // values and no animation starts.
        if (data != null && data.getInfo() != null) {
            mRecord = data;
            mBidInfo = data.getInfo();
            mPosition = position;

            mAuctionBidAnim.addAnim();
        }
    }

    /**
     * Called by the presenter once the user has loaded; mRecord must already be set by setData.
     */
    @Override
    public void setUser(User user) {
        mRecord.setUser(user);
        showUser(user);
    }

    private void refreshView() {
        // A request is sent only while the record holds no user; once setUser stores one, later
        // refreshes reuse it.
        if (mRecord.getUser() == null) {
            mPresenter.loadUser(mBidInfo.getUid());
        }
        showView();
    }

    private void showView() {
        // The divider is shown only on the first row.
        if (mPosition == 0) {
            mDividerView.setVisibility(VISIBLE);
        } else {
            mDividerView.setVisibility(GONE);
        }

        mStateTv.setTextColor(mContext.getResources().getColor(getColor(mPosition)));
        mTimeTv.setTextColor(mContext.getResources().getColor(getColor(mPosition)));
        mPriceTv.setTextColor(mContext.getResources().getColor(getColor(mPosition)));

        mStateTv.setText(getUserStateStr(mBidInfo.getStatus()));
        Date date = mBidInfo.getTime();
        // With no bid time the time text is not set, so it keeps whatever it showed before.
        if (date != null) {
            long unix = date.getTime();
            mTimeTv.setText(AuctionTimeHelper.getTimeFromUnix(unix, "MM-dd HH:mm"));
        }

        StringBuilder builder = new StringBuilder(mBidInfo.getPrice());
        builder.append(mBidInfo.getPriceUnit());
        mPriceTv.setText(builder.toString());

        // Drawn from the record, so a user loaded earlier shows at once; otherwise the uid appears
        // until setUser arrives.
        showUser(mRecord.getUser());
    }

    private void showUser(User user) {
        // Without a user the uid is appended to the empty string and shown as the name. The name
        // view is hidden only when the resulting text is empty.
        String name = "";
        if (user != null) {
            name = UserHelper.getUserDisplayName(user);
        } else {
            name += mBidInfo.getUid();
        }

        if (TextUtils.isEmpty(name)) {
            mNameTv.setVisibility(GONE);
        } else {
            mNameTv.setTextColor(mContext.getResources().getColor(getColor(mPosition)));
            mNameTv.setVisibility(VISIBLE);
            mNameTv.setText(name);
        }
    }

    /**
     * Status 3 maps to auction_user_state_hold and 1 to auction_user_state_guard; 2 and any other
     * value map to auction_user_state_out.
     */
    private String getUserStateStr(int state) {
        int strId;
        switch (state) {
            case 3:
                strId = R.string.auction_user_state_hold;
                break;
            case 1:
                strId = R.string.auction_user_state_guard;
                break;
            case 2:
                strId = R.string.auction_user_state_out;
                break;
            default:
                strId = R.string.auction_user_state_out;
        }
        return mContext.getResources().getString(strId);
    }

    /**
     * Returns a colour resource id, not a colour; callers resolve it through
     * getResources().getColor.
     */
    private int getColor(int position) {
        return position == 0 ? R.color.auction_detail_bid_item_normal_textColor : R.color.auction_detail_bid_item_hint_textColor;
    }
}
