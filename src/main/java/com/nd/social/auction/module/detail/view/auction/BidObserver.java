/*
 * Holds the bid a user is building and steps it by the auction's price range while the plus or
 * minus view is held. A touch-down starts an executor that posts a message every STEP_DELAY ms to
 * a Handler, and the step runs on the Handler's thread. Release or cancel shuts the executor down
 * and drops queued messages. Amounts are strings added and subtracted with BigDecimal, kept
 * between the minimum bid and MAX_PRICE, and each change is reported through IBidOptionListener.
 * Both views must be registered before auction info is set, since the handler and
 * addAuctionInfoObserver use them.
 */
package com.nd.social.auction.module.detail.view.auction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 出价操作对象
 */

public class BidObserver {

    /**
     * Gap in milliseconds between repeated steps; the first step runs with no delay when the press
     * starts.
     */
    private static final long STEP_DELAY = 100L;
    private String mCurMyBid;
    private String mMinimumBid;
    /**
     * Highest bid allowed; it is compared as a string through CurrencyRule.
     */
    private static final long MAX_PRICE = 10000000000000L;
    /**
     * Set on the first down event so a second down cannot start another executor before up or
     * cancel.
     */
    private boolean mIsTouchActionDown = false;
    private View mIncreaseView;
    private View mReduceView;

    private IBidOptionListener mListener;

    private ScheduledExecutorService scheduledExecutor;
    private Handler mHandler;

    @Nullable
    private AuctionInfo mInfo;
    private Context mContext;

    public interface IBidOptionListener {
        void onMyBidChanged(String myBid);
    }

    public BidObserver(IBidOptionListener listener) {
        try {
            // The application context is used for strings and toasts.
            mContext = AppFactory.instance().getApplicationContext();
            mListener = listener;
            init();
        } catch (Exception e) {
        }
    }

    private void init() {
        // A Handler built without a Looper uses the looper of the constructing thread, so steps
        // run there rather than on the executor thread. Messages are matched to a view by id, with
        // the reduce view checked first.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int msgId = msg.what;
                if (msgId == mReduceView.getId()) {
                    handleOnReduceEvent(mReduceView);
                } else if (msgId == mIncreaseView.getId()) {
                    handleOnIncreaseEvent(mIncreaseView);
                }

            }
        };
    }

    /**
     * Only drops queued messages; a running executor is stopped by stopAddOrSubtract.
     */
    public void clear() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Every call resets the bid to the minimum and discards any stepped value. The listener hears
     * of it before the reduce view is updated.
     */
    public void addAuctionInfoObserver(AuctionInfo info) {
        mInfo = info;
        mMinimumBid = getMinimumBid();
        mCurMyBid = getMinimumBid();
        if (mListener != null) {
            mListener.onMyBidChanged(mCurMyBid);
        }
        mReduceView.setEnabled(CurrencyRule.isGraterThan(mCurMyBid, mMinimumBid));
    }

    public void addReduceObserver(View view) {
        mReduceView = view;
        view.setEnabled(CurrencyRule.isGraterThan(mCurMyBid, mMinimumBid));
        // The click listener makes the view clickable; since onTouch returns false, the view still
        // takes the down event and keeps getting up and cancel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleOnTouchEvent(v, event);
            }
        });
    }

    public void addIncreaseObserver(View view) {
        mIncreaseView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleOnTouchEvent(v, event);
            }
        });

    }

    /**
     * Returns false so the view's own touch handling also runs.
     */
    private boolean handleOnTouchEvent(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {   //按钮按住
            if (!mIsTouchActionDown) {
                mIsTouchActionDown = true;
                updateAddOrSubtract(view.getId());
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {       //松开按钮
            stopAddOrSubtract();
            mIsTouchActionDown = false;
        }

        return false;
    }

    private void handleOnReduceEvent(View view) {
        if (mInfo != null) {
            StatisticsHelper.statsDetailReducePriceOption(mInfo.getId());
            if (CurrencyRule.isGraterThan(mCurMyBid, mMinimumBid)) {

                // Example: with minimum 100 and range 10, a bid of 120 steps to 110, then to 100,
                // where the button is disabled and repeating stops. A disabled view gets no release,
                // so the press ends here.
                mCurMyBid = doDiff(mCurMyBid, mInfo.getPriceRange());
                if (mListener != null) {
                    mListener.onMyBidChanged(mCurMyBid);
                }
                if (!CurrencyRule.isGraterThan(mCurMyBid, mMinimumBid)) {
                    view.setEnabled(false);
                    stopAddOrSubtract();
                    mIsTouchActionDown = false;
                }

            } else {
                // The bid is already at or below the minimum, so there is nothing to step down to.
                view.setEnabled(false);
                stopAddOrSubtract();
                mIsTouchActionDown = false;
            }
        }

    }

    private void handleOnIncreaseEvent(View view) {
        if (mInfo != null) {
            StatisticsHelper.statsDetailIncreaseOption(mInfo.getId());
            String maxPrice = String.valueOf(MAX_PRICE);
            // A bid equal to the cap only shows the toast and does not step.
            if (CurrencyRule.isEqualTo(mCurMyBid, maxPrice)) {
                String tip = String.format(Locale.US, mContext.getResources().getString(R.string.auction_detail_auction_bid_greater_than_max_price), maxPrice + mInfo.getPriceUnit());
                ToastUtils.show(mContext, tip);
            } else {
                String temp = doSum(mCurMyBid, mInfo.getPriceRange());
                // Example: with the cap 10000000000000, a bid of 9999999999995 and a range of 10,
                // the sum is above the cap, so the toast shows and the bid stays.
                if (CurrencyRule.isGraterThan(temp, maxPrice)) {
                    String tip = String.format(Locale.US, mContext.getResources().getString(R.string.auction_detail_auction_bid_greater_than_max_price), maxPrice + mInfo.getPriceUnit());
                    ToastUtils.show(mContext, tip);
                } else {
                    mCurMyBid = temp;

                    // After a step up, the reduce view is enabled again so the user can step back
                    // down.
                    mReduceView.setEnabled(true);
                    if (mListener != null) {
                        mListener.onMyBidChanged(mCurMyBid);
                    }
                }

            }
        }

    }


    /**
     * Each press gets a new single-thread executor; the method is synchronized with
     * stopAddOrSubtract because both write the executor field.
     */
    private synchronized void updateAddOrSubtract(final int msgId) {
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        if (scheduledExecutor != null) {

            scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = msgId;
                    mHandler.sendMessage(msg);
                }
            }, 0, STEP_DELAY, TimeUnit.MILLISECONDS);

        }
    }

    /**
     * shutdownNow stops further posts, and removing messages drops steps already queued, so none
     * land after release.
     */
    private synchronized void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Before any bid it is the start price; after bids it is the current price plus the range, so
     * 200 with a range of 10 gives "210". With no auction it is "".
     */
    private String getMinimumBid() {
        String s;
        if (mInfo == null) {
            s = "";
        } else {
            StringBuilder builder = new StringBuilder();
            if (!mInfo.isBeBid()) {
                builder.append(mInfo.getStartPrice());
            } else {
                builder.append(doSum(mInfo.getCurPrice(), mInfo.getPriceRange()));
            }
            s = builder.toString();
        }
        return s;
    }

    /**
     * Example: "100.5" and "10" give "110.5". Empty or unparsable input returns the price
     * unchanged.
     */
    private String doSum(String price, String range) {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(range)) {
            try {
                BigDecimal realPrice = new BigDecimal(price);
                BigDecimal realRange = new BigDecimal(range);
                BigDecimal decimal = realPrice.add(realRange);
                price = decimal.toString();

            } catch (Exception e) {
            }
        }
        return price;
    }

    /**
     * Example: "120" minus "10" gives "110". Empty or unparsable input returns the price
     * unchanged.
     */
    private String doDiff(String price, String range) {
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(range)) {
            try {
                BigDecimal realPrice = new BigDecimal(price);
                BigDecimal realRange = new BigDecimal(range);
                BigDecimal decimal = realPrice.subtract(realRange);
                price = decimal.toString();

            } catch (Exception e) {
            }
        }
        return price;
    }

}
