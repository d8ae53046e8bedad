/*
 * Shows an auction's status badge and countdown text, and keeps the status in step with a timer.
 * setData stores the AuctionInfo, hands it to a lazily created AuctionTimeHelper that reports
 * through one shared callback, and draws the badge. While attached to a window the view is on the
 * default EventBus, and each AuctionDetailNotifyDate event writes the server time into the info
 * and passes it to the helper. The callback writes countdown strings into the time text and, when
 * the auction starts or ends, changes the info's status, redraws the badge and tells an optional
 * OnAuctionStatusListener.
 */
package com.nd.social.auction.module.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.auction.R;
import com.nd.social.auction.module.timer.AuctionDetailNotifyDate;
import com.nd.social.auction.module.timer.AuctionTimeHelper;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.widget.view.RoundTextView;

import de.greenrobot.event.EventBus;

public class StatusView extends LinearLayout {

    private Context mContext;
    private AuctionTimeHelper mAuctionTimeHelper;
    /**
     * Null until setData; the callback changes its status and server time in place, so the object
     * passed to setData sees those changes.
     */
    private AuctionInfo mInfo;

    private RoundTextView mStatusTv;
    private TextView mTimeTv;

    public StatusView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.auction_detail_status_layout, this, true);

        mStatusTv = (RoundTextView) findViewById(R.id.detail_status_tv);
        mTimeTv = (TextView) findViewById(R.id.detail_time_tv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus finds onEventMainThread by name and runs it on the main thread; events posted
        // while the view is detached are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public interface OnAuctionStatusListener {
        void onStatusChange(int status);
    }

    private OnAuctionStatusListener mListener;
    public void setListener(OnAuctionStatusListener listener) {
        mListener = listener;
    }

    public void setData(AuctionInfo info) {
        this.mInfo = info;
        // mInfo is assigned first because the helper is built with, or switched to, the current
        // info.
        mAuctionTimeHelper = getAuctionTimeHelper();
        showView();
    }

    private void showView() {
        if (mInfo != null) {
            showStatusView();
        }
    }

    private void showStatusView() {
        // These defaults make any status outside 0 to 3 show the will-start text and colours.
        String status = mContext.getString(R.string.auction_state_will_start);
        int textColor = R.color.auction_detail_state_willStart_textColor;
        int strokeColor = R.color.auction_detail_state_willStart_strokeColor;
        switch (mInfo.getStatus()) {
            case 0:
                status = mContext.getString(R.string.auction_state_will_start);
                textColor = R.color.auction_detail_state_willStart_textColor;
                strokeColor = R.color.auction_detail_state_willStart_strokeColor;
                break;
            case 1:
                status = mContext.getString(R.string.auction_state_auctioning);
                textColor = R.color.auction_detail_state_auctioning_textColor;
                strokeColor = R.color.auction_detail_state_auctioning_strokeColor;
                break;
            case 2:
                status = mContext.getString(R.string.auction_state_end);
                textColor = R.color.auction_detail_state_end_textColor;
                strokeColor = R.color.auction_detail_state_end_textColor;
                break;
            // Status 3 reuses the end colours, with the text colour also used for the stroke, as
            // in case 2.
            case 3:
                status = mContext.getString(R.string.auction_state_liupai);
                textColor = R.color.auction_detail_state_end_textColor;
                strokeColor = R.color.auction_detail_state_end_textColor;
                break;
            default:
                break;
        }
        mStatusTv.setText(status);
        mStatusTv.setTextColor(getResources().getColor(textColor));
        mStatusTv.setStrokeColor(getResources().getColor(strokeColor));
    }

    private void showCountDownView(String time) {
        // A null or empty time leaves the previous countdown text in place.
        if (mTimeTv != null && !TextUtils.isEmpty(time)) {
            mTimeTv.setText(time);
        }
    }

    private void updateViewByStatus() {
        showStatusView();
    }
    /**
     * 接收到服务器通知，调整本地计时器时间
     * @param event 服务器当前时间
     */
    public void onEventMainThread(AuctionDetailNotifyDate event) {
        // Another detail page's timer can post before setData has given this view an auction.
        if (mInfo == null) {
            return;
        }
        // setData assigns mInfo and the helper together, so a non-null mInfo also means the helper
        // exists.
        mInfo.setServerTime(event.getDate());
        mAuctionTimeHelper.notify(event.getDate());
    }

    private AuctionTimeHelper getAuctionTimeHelper() {
        if (mAuctionTimeHelper == null) {
            mAuctionTimeHelper = new AuctionTimeHelper(getTimeCallback(), mInfo);
        } else {
            // Later setData calls keep the same helper and its callback and only swap the info it
            // works on.
            mAuctionTimeHelper.setInfo(mInfo);
        }
        return mAuctionTimeHelper;
    }

    private AuctionTimeHelper.IAuctionTimeCallback mCallback;
    private AuctionTimeHelper.IAuctionTimeCallback getTimeCallback() {
        if (mCallback == null) {
            mCallback = new AuctionTimeHelper.IAuctionTimeCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onGetDefaultTime(String time) {
                    showCountDownView(time);
                }

                @Override
                public void onAuctionPre(boolean isCountDownStart, String time) {
                    // Before the start, time text is shown only once the helper reports that the
                    // countdown has begun.
                    if(isCountDownStart) {
                        showCountDownView(time);
                    }
                }

                @Override
                public void onAuctioning(boolean isCountDownEnd, String time) {
                    // The start transition runs while isStarted is false: status becomes 1, the
                    // text and badge are refreshed and the listener gets the new status.
                    if(!mInfo.isStarted()) {
                        mInfo.setStatus(1);
                        showCountDownView(time);
                        updateViewByStatus();
                        if (mListener != null) {
                            mListener.onStatusChange(mInfo.getStatus());
                        }
                    }
                    if(isCountDownEnd) {
                        showCountDownView(time);
                    }
                }

                @Override
                public void onAuctionEnd(String time) {
                    // Status becomes 2 unless isLiuPai is true, in which case the current status
                    // is kept; the text, badge and listener are updated either way.
                    if (!mInfo.isLiuPai()) {
                        mInfo.setStatus(2);
                    }
                    showCountDownView(time);
                    updateViewByStatus();
                    if (mListener != null) {
                        mListener.onStatusChange(mInfo.getStatus());
                    }
                }
            };
        }
        return mCallback;
    }

}
