/*
 * Renders one joined auction as a list row: its name, cover image, the user's bid-state badge, a
 * price line, and a status-plus-countdown line. setData binds an AuctionInfo and reuses one
 * AuctionTimeHelper per row. That helper's callback writes the countdown text and moves the
 * auction's status forward. While the row is attached, EventBus delivers server-time ticks,
 * replacement AuctionInfo objects, no-deal events and new bids. Each handler changes mInfo in
 * place and redraws only the parts that are affected, and mCurDate carries the latest tick across
 * rebinds of a reused row.
 */
package com.nd.social.auction.module.myauction.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.smartcan.content.CsManager;
import com.nd.social.auction.GlobalHelper;
import com.nd.social.auction.R;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.config.ImageLoaderConfig;
import com.nd.social.auction.event.entity.AuctionLiuPaiEvent;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.module.timer.ApplyNotifyDate;
import com.nd.social.auction.module.timer.AuctionTimeHelper;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.widget.view.RoundTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 已参与的拍卖
 * 
 */
public class AppliedItemView extends RelativeLayout implements IViewProxy<AuctionInfo> {

    private ImageView mAuctionIv;
    private TextView mAuctionNameTv;
    private TextView mPriceSateTv;
    private TextView mPriceTv;
    private RoundTextView mUserStateTv;
    private TextView mTimeTv;

    private Context mContext;
    private int mPosition;
    private int mTotal;
    private DisplayImageOptions mOptions;
    private AuctionInfo mInfo;
    private AuctionTimeHelper mAuctionTimeHelper;
    private AuctionTimeHelper.IAuctionTimeCallback mCallback;
    /**
     * Latest server time taken from an ApplyNotifyDate event; null until the first tick arrives.
     */
    private Date mCurDate;

    public AppliedItemView(Context context) {
        this(context, null);
    }

    public AppliedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppliedItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mOptions = ImageLoaderConfig.getInstance().getListItemImageOptions();

        LayoutInflater.from(context).inflate(R.layout.auction_my_auction_applied_list_item, this,
                true);
        mAuctionIv = (ImageView) findViewById(R.id.applied_item_img_iv);
        mAuctionNameTv = (TextView) findViewById(R.id.applied_item_name_tv);
        mPriceSateTv = (TextView) findViewById(R.id.applied_item_price_state_tv);
        mPriceTv = (TextView) findViewById(R.id.applied_item_price_tv);
        mUserStateTv = (RoundTextView) findViewById(R.id.applied_item_user_auction_state);
        mTimeTv = (TextView) findViewById(R.id.item_applied_auction_time);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration is tied to window attachment, so the onEventMainThread handlers below only
        // fire while the row is attached.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(AuctionInfo data, int position, int total, Object extra) {
        mInfo = data;
        mPosition = position;
        mTotal = total;

        // Hands the new auction to the row's single time helper before the row is drawn.
        mAuctionTimeHelper = getAuctionTimeHelper();

        showView();
    }

    public void showView() {
        if (mInfo == null) {
            return;
        }

        mAuctionNameTv.setText(mInfo.getName());
        // Any exception from building the URL or loading the image is swallowed, so the rest of
        // the row still renders.
        try {
            String picUrl = CsManager.getDownCsUrlByRangeDen(mInfo.getCoverPicId());
            ImageLoader.getInstance().displayImage(picUrl, mAuctionIv, mOptions);
        } catch (Exception e) {
        }

        showUserAuctionState();

        showPriceView();
    }

    private void showUserAuctionState() {
        // The defaults match case 2. Any state other than 1 or 3, including unknown values, shows
        // the highest-bidder label and color.
        String stateStr = mContext.getString(R.string.auction_user_state_guard);
        int textBgColor = R.color.auction_my_auction_item_state_winner_bgColor;

        int userAuctionState = mInfo.getUserAuctionState();
        switch (userAuctionState) {
            case 1: // not bid
                stateStr = mContext.getString(R.string.auction_user_state_not_bid);
                textBgColor = R.color.auction_my_auction_item_state_not_bid_bgColor;
                break;
            case 2: // highest bidder
                stateStr = mContext.getString(R.string.auction_user_state_guard);
                textBgColor = R.color.auction_my_auction_item_state_winner_bgColor;
                break;
            case 3: // outbid
                stateStr = mContext.getString(R.string.auction_user_state_out);
                textBgColor = R.color.auction_my_auction_item_state_out_bgColor;
                break;
        }

        mUserStateTv.setText(stateStr);
        // textBgColor holds a resource id, so it is resolved to an actual color value before it is
        // passed to the RoundTextView.
        mUserStateTv.setBgColor(getResources().getColor(textBgColor));
    }

    private void showPriceView() {
        String priceStr = "";
        StringBuilder sb = new StringBuilder();
        String priceUnit = mInfo.getPriceUnit();
        // A deal takes priority: the strike price shows even if isBeBid is also true, and with
        // neither the start price shows. The unit is appended with no separator, so a price of 120
        // is followed directly by the unit text.
        if (mInfo.isDeal()) {
            mPriceSateTv.setText(getResources().getString(R.string.auction_price_deal));

            sb.append(mInfo.getStrikePrice());
            sb.append(priceUnit);
            priceStr = sb.toString();

            mPriceTv.setText(priceStr);

        } else if (mInfo.isBeBid()) { // 已有人出价
            mPriceSateTv.setText(getResources().getString(R.string.auction_price_current));

            sb.append(mInfo.getCurPrice());
            sb.append(priceUnit);
            priceStr = sb.toString();

            mPriceTv.setText(priceStr);

        } else {
            mPriceSateTv.setText(getResources().getString(R.string.auction_price_start));

            sb.append(mInfo.getStartPrice());
            sb.append(priceUnit);
            priceStr = sb.toString();

            mPriceTv.setText(priceStr);
        }

    }

    private void showCountDownView(String timeStr) {
        // An empty time string changes nothing, so callbacks that pass one leave the previous text
        // on screen.
        if (mTimeTv == null || TextUtils.isEmpty(timeStr)) {
            return;
        }

        // Status values outside 0 to 3 fall back to the will-start label; the line reads label,
        // colon, space, then timeStr.
        String status = mContext.getString(R.string.auction_state_will_start);

        int oldStatus = mInfo.getStatus();

        switch (oldStatus) {
            case 0: // not started
                status = mContext.getString(R.string.auction_state_will_start);
                break;
            case 1: // auctioning
                status = mContext.getString(R.string.auction_state_auctioning);
                break;
            case 2: // ended
                status = mContext.getString(R.string.auction_state_end);
                break;
            case 3: // no deal
                status = mContext.getString(R.string.auction_state_liupai);
                break;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(status).append(": ").append(timeStr);
        mTimeTv.setText(sb.toString());
    }

    private AuctionTimeHelper getAuctionTimeHelper() {
        // The first bind creates the helper with the row's callback; later binds on a reused row
        // keep the same helper and only swap in the new auction.
        if (mAuctionTimeHelper == null) {
            mAuctionTimeHelper = new AuctionTimeHelper(getTimeCallback(), mInfo);
        } else {
            // Stamping the incoming auction with the last received tick keeps a reused row from
            // starting at the older server time carried by that auction.
            if (mCurDate != null) {
                mInfo.setServerTime(mCurDate);
            }
            mAuctionTimeHelper.setInfo(mInfo);
        }
        return mAuctionTimeHelper;
    }

    private AuctionTimeHelper.IAuctionTimeCallback getTimeCallback() {
        // Built once per row. It reads the mInfo field at call time, so it always acts on
        // whichever auction is currently bound.
        if (mCallback == null) {

            mCallback = new AuctionTimeHelper.IAuctionTimeCallback() {
                @Override
                public void onGetDefaultTime(String timeStr) {
                    showCountDownView(timeStr);
                }

                @Override
                public void onAuctionPre(boolean isCountDownStart, String timeStr) {
                    if (isCountDownStart) {
                        showCountDownView(timeStr);
                    }
                }

                @Override
                public void onAuctioning(boolean isCountDownEnd, String timeStr) {
                    // The first auctioning callback for an auction not yet marked started sets
                    // status 1 and refreshes the price. After that, the line is redrawn only when
                    // isCountDownEnd is true.
                    if (!mInfo.isStarted()) {
                        mInfo.setStatus(1);
                        showCountDownView(timeStr);
                        updateViewByAuctionStatus();
                    }
                    if (isCountDownEnd) {
                        showCountDownView(timeStr);
                    }
                }

                @Override
                public void onAuctionEnd(String timeStr) {
                    // A no-deal auction keeps status 3; any other becomes ended (2) before the
                    // line and price are redrawn.
                    if (!mInfo.isLiuPai()) {
                        mInfo.setStatus(2);
                    }
                    showCountDownView(timeStr);

                    updateViewByAuctionStatus();
                }
            };
        }
        return mCallback;
    }

    /**
     * A status change only affects the price line, whereas a bid also changes the user's state
     * badge.
     */
    private void updateViewByAuctionStatus() {
        showPriceView();
    }

    private void updateViewByBid() {
        showUserAuctionState();
        showPriceView();
    }

    public void onEventMainThread(ApplyNotifyDate serverTime) {
        // Saved so that a later rebind can stamp a reused row's new auction with this time.
        mCurDate = serverTime.getDate();
        mInfo.setServerTime(mCurDate);
        mAuctionTimeHelper.notify(mCurDate);
    }

    public void onEventMainThread(AuctionInfo info) {
        // Events for other auctions are ignored. A match replaces mInfo and rebinds with the
        // stored position and total, which also rebinds the time helper.
        if (mInfo.getId() != info.getId()) {
            return;
        }

        mInfo = info;
        setData(info, mPosition, mTotal, null);
    }

    public void onEventMainThread(AuctionLiuPaiEvent event) {
        if (mInfo == null || mInfo.getId() != event.getGoodId()) {
            return;
        }

        // Sets no-deal directly; onAuctionEnd then keeps this status instead of overwriting it
        // with 2.
        mInfo.setStatus(3);
        updateViewByAuctionStatus();
    }

    public void onEventMainThread(BidInfo info) {
        if (mInfo == null || mInfo.getId() != info.getAuctionId()) {
            return;
        }

        long myId = GlobalHelper.getUid();
        String oldPrice = mInfo.getCurPrice();
        String newPrice = info.getPrice();

        // Only a bid that CurrencyRule judges higher moves the price. Say the price is 100 and 120
        // arrives: if the bidder's uid matches GlobalHelper.getUid, the user becomes highest
        // bidder (2). Otherwise a user who has bid here is marked outbid (3), and one who has not
        // keeps their current state.
        if (CurrencyRule.isGraterThan(newPrice, oldPrice)) {
            mInfo.setCurPrice(newPrice);
            if (myId == info.getUid()) {
                mInfo.setUserAuctionState(2);
            } else {
                if (mInfo.isBidUser()) {
                    mInfo.setUserAuctionState(3);
                }
            }
            updateViewByBid();
        } else if (TextUtils.isEmpty(oldPrice)) {
            mInfo.setCurPrice(newPrice);
            updateViewByBid();
        }
    }
}
