package com.nd.social.auction.module.main.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.module.anim.AuctionBidAnim;
import com.nd.social.auction.module.main.presenter.OfferViewPresenter;
import com.nd.social.auction.sdk.bean.BidInfo;

/**
 * 竞价View
 */
public class AuctionBidView extends LinearLayout implements IAuctionBidView {
    private View mRootView;
    private View mContentView;
    private TextView mAuctionNameTv;
    private TextView mLatestOfferTv;
    private TextView mLatestBidUser;
    private BidInfo mData;

    private AuctionBidAnim mAuctionBidAnim;
    private Context mContext;
    private OfferViewPresenter mPresenter;


    public AuctionBidView(Context context) {
        this(context, null);
    }

    public AuctionBidView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionBidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(getContext()).inflate(R.layout.auction_main_bid_view, this);
        mRootView = findViewById(R.id.auction_main_bid_root);
        mContentView = findViewById(R.id.auction_main_bid_content);
        mAuctionNameTv = (TextView) findViewById(R.id.auction_name_tv);
        mLatestOfferTv = (TextView) findViewById(R.id.auction_new_offer_tv);
        mLatestBidUser = (TextView) findViewById(R.id.auction_new_offer_user_tv);
        mPresenter = new OfferViewPresenter(this);

        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mData != null) {
                    ToPageHelper.toAuctionDetail(mContext, mData.getAuctionId());
                    StatisticsHelper.statsMainBidClick();
                }
            }
        });

        mAuctionBidAnim = new AuctionBidAnim(mContentView, new AuctionBidAnim.OnBidAnimListener() {
            @Override
            public void onRefresh() {
                refreshByAnim();
            }
        });
    }

    public void setData(BidInfo data) {
        mData = data;
        if(mData != null) {
            mAuctionBidAnim.addAnim();
        }
    }

    private void refreshByAnim() {
        showView();
        mPresenter.loadUser(mData.getUid());
    }

    private void showView() {
        mAuctionNameTv.setText(mData.getName() + "");

        StringBuilder builder = new StringBuilder(mData.getPrice());
        builder.append(mData.getPriceUnit());

        String price = "<font color='"
                + getResources().getColor(R.color.auction_main_offer_view_high_textColor)
                + "'>" + builder.toString() + "</font>";

        int strId = R.string.auction_main_top_latest_offer;
        if(mData.isHold()) {
            strId = R.string.auction_main_top_winner_offer;
        }

        String res = getResources().getString(strId, price);
        mLatestOfferTv.setText(Html.fromHtml(res));

        setUserName(mData.getUid() + "");
    }

    @Override
    public void setUserName(String name) {
        // the name is escaped so it shows as plain text inside the HTML
        String bidUserName = "<font color='"
                + getResources().getColor(R.color.auction_main_offer_view_high_textColor)
                + "'>" + TextUtils.htmlEncode(String.valueOf(name)) + "</font>";

        int strId = R.string.auction_main_top_latest_offer_person;
        if(mData.isHold()) {
            strId = R.string.auction_main_top_winner_offer_person;
        }

        String res = getResources().getString(strId, bidUserName);
        mLatestBidUser.setText(Html.fromHtml(res));
    }
}
