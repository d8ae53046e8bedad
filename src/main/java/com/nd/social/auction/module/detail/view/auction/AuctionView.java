/*
 * Shows the bid area and status button for one auction and sends a confirmed bid. setAuctionInfo
 * stores the auction and balance and hands the auction to a BidObserver. The observer resets the
 * bid to the minimum and steps it while plus or minus is held, and each change comes back through
 * onMyBidChanged to the price text. Tapping the bid area checks the bid against the balance and
 * asks for confirmation in a dialog before calling AuctionPresenter.doBid. The presenter reports
 * back through the IView methods, and setModel passes the result on to the listener.
 */
package com.nd.social.auction.module.detail.view.auction;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.base.IView;
import com.nd.social.auction.module.detail.presenter.AuctionPresenter;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.utils.StringUtil;
import com.nd.social.auction.utils.ToastUtils;
import com.nd.social.auction.widget.dialog.GeneralAlertDialog;
import com.nd.social.auction.widget.dialog.GeneralLoadDialog;

/**
 * 竞拍模块
 * Bid view and status button for one auction. Steps of the plus and minus buttons come from
 * BidObserver, and the bid is confirmed in a dialog before it is sent.
 */
public class AuctionView extends RelativeLayout implements View.OnClickListener, IView<BidInfo> {

    /**
     * Created with this view, so its progress, message and result calls land in the IView methods
     * below.
     */
    private AuctionPresenter mPresenter;

    private Context mContext;
    private OnAuctionOperateViewListener mListener;
    private Button mStatusBtn;

    /**
     * Stays null until setAuctionInfo runs; every show and click path checks it first.
     */
    @Nullable
    private AuctionInfo mInfo;

    /**
     * Balance shown under the price; while it is null the balance text is hidden and a tap on the
     * bid area does nothing.
     */
    @Nullable
    private CurrencyMoney mMyMoney;

    private GeneralLoadDialog mDialog;

    private ImageView mLessIv;
    private TextView mPriceTv;
    private ImageView mPlusIv;
    private View mBidView;
    private TextView mBidTipTv;
    private TextView mBidStatusTv;
    private View mBidRoot;
    private TextView mUserMoneyTv;

    private BidObserver mObserver;

    /**
     * Copy of the observer's current bid, updated only through onMyBidChanged; it is the amount
     * checked against the balance and sent with doBid.
     */
    private String mCurMyBid;

    public AuctionView(Context context) {
        this(context, null);
    }

    public AuctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the observer must exist before initBidView registers the plus and minus
     * images with it, and the views must exist before setAuctionInfo can reach them.
     */
    private void init(Context context) {
        mContext = context;
        mPresenter = new AuctionPresenter(this);
        initBidOptionObserver();
        LayoutInflater.from(context).inflate(R.layout.auction_detail_auction_layout, this, true);


        mDialog = new GeneralLoadDialog.Builder().build(context);
        initStatusView();
        initBidView();
    }

    private void initStatusView() {
        mStatusBtn = (Button) findViewById(R.id.detail_auction_status_btn);
        mStatusBtn.setOnClickListener(this);
    }

    private void initBidView() {
        mBidRoot = findViewById(R.id.detail_auction_bid_root);
        mPriceTv = (TextView) findViewById(R.id.detail_auction_bid_price_tv);
        mUserMoneyTv = (TextView) findViewById(R.id.detail_auction_user_money_tv);
        mLessIv = (ImageView) findViewById(R.id.detail_auction_less_iv);
        mPlusIv = (ImageView) findViewById(R.id.detail_auction_plus_iv);
        mBidView = findViewById(R.id.detail_auction_bid_operate_lv);
        mBidStatusTv = (TextView)findViewById(R.id.detail_auction_bid_operate_status_tv);
        mBidTipTv = (TextView)findViewById(R.id.detail_auction_bid_operate_tip_tv);

        // Registering hands the click and touch handling of both images to the observer, and sets
        // whether the minus image is enabled.
        mObserver.addIncreaseObserver(mPlusIv);
        mObserver.addReduceObserver(mLessIv);
        mBidView.setOnClickListener(this);
    }

    private void initBidOptionObserver() {
        mObserver = new BidObserver(new BidObserver.IBidOptionListener() {
            @Override
            public void onMyBidChanged(String myBid) {
                // Only the price text is refreshed here; the status texts wait for the next
                // showView.
                mCurMyBid = myBid;
                showAuctionBid();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear drops step messages still queued in the observer's handler, so none change the bid
        // after detach.
        mPresenter.onDestroy();
        if (mObserver != null) {
            mObserver.clear();
        }
        super.onDetachedFromWindow();
    }

    public void setListener(OnAuctionOperateViewListener listener) {
        mListener = listener;
    }

    /**
     * The observer call resets the bid to the minimum and already updates the price text, before
     * showView redraws the status button and bid area.
     */
    public void setAuctionInfo(AuctionInfo info, CurrencyMoney money) {
        mInfo = info;
        mMyMoney = money;
        mObserver.addAuctionInfoObserver(info);
        showView();
    }

    @Override
    public void showProgress(String msg) {
        mDialog.show(msg);
    }

    @Override
    public void hideProgress() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    /**
     * The presenter delivers the bid result here; it is dropped if no listener was set.
     */
    @Override
    public void setModel(BidInfo data) {
        if (mListener != null) {
            mListener.onBidSuccess(data);
        }
    }

    private void showView() {
        if (mInfo != null) {
            showStatusView();
            showBidView();
        }
    }

    /**
     * The first matching case wins: ended or isLiuPai gives a disabled end button, not applied
     * gives an enabled apply button, and applied but not started gives a disabled wait button.
     * Otherwise the button is hidden, so an applied user in a started auction sees only the bid
     * area.
     */
    private void showStatusView() {
        if (mInfo != null && (mInfo.isEnd() || mInfo.isLiuPai())) {
            mStatusBtn.setVisibility(VISIBLE);
            mStatusBtn.setEnabled(false);
            mStatusBtn.setText(getResources().getString(R.string.auction_detail_auction_end));
        } else if (mInfo != null && !mInfo.isAppliedUser()) {
            mStatusBtn.setVisibility(VISIBLE);
            mStatusBtn.setEnabled(true);
            mStatusBtn.setText(getResources().getString(R.string.auction_detail_auction_apply));
        } else if (mInfo != null && !mInfo.isStarted() ) {
            mStatusBtn.setVisibility(VISIBLE);
            mStatusBtn.setEnabled(false);
            mStatusBtn.setText(getResources().getString(R.string.auction_detail_auction_wait));
        } else {
            mStatusBtn.setVisibility(GONE);
        }
    }


    /**
     * The bid area appears only while the auction is running and the user has applied; its price,
     * balance and status texts are then refreshed together.
     */
    private void showBidView() {
        if (mInfo != null && mInfo.isAuctioning() && mInfo.isAppliedUser()) {
            mBidRoot.setVisibility(View.VISIBLE);
            showAuctionBid();
            showUserMoney();
            showBidStatus();
        } else {
            mBidRoot.setVisibility(View.GONE);
        }
    }

    /**
     * An empty bid, as getMinimumBid returns when there is no auction, keeps the previous text.
     */
    private void showAuctionBid() {
        if (!TextUtils.isEmpty(mCurMyBid)) {
            mPriceTv.setText(mCurMyBid);
        }
    }

    /**
     * The text is the can-use label, then the price unit, a colon and the balance as formatted by
     * StringUtil.subZeroAndDot.
     */
    private void showUserMoney() {
        if (mMyMoney != null && mInfo != null) {
            mUserMoneyTv.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder(mContext.getResources().getString(R.string.auction_detail_auction_can_use));
            builder.append(mInfo.getPriceUnit()).append(": ").append(StringUtil.subZeroAndDot(mMyMoney.getMoney()));
            mUserMoneyTv.setText(builder.toString());
        } else {
            mUserMoneyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Being outbid wins and shows the tip. Otherwise the tip is hidden, a user who has not bid
     * gets the bid-now label and the highest bidder gets bid-again. A bidder who is neither keeps
     * the earlier label.
     */
    private void showBidStatus() {
        if (mInfo != null && mInfo.isOutBidUser()) {
            // 被超出显示tip
            mBidTipTv.setVisibility(View.VISIBLE);
            mBidStatusTv.setText(getResources().getString(R.string.auction_detail_auction_bid_again));
        } else {
            mBidTipTv.setVisibility(View.GONE);
            if (mInfo != null && !mInfo.isBidUser()) {
                mBidStatusTv.setText(getResources().getString(R.string.auction_detail_auction_bid_immediate));
            } else if (mInfo != null && mInfo.isHighestBidUser()) {
                // 最高价
                mBidStatusTv.setText(getResources().getString(R.string.auction_detail_auction_bid_again));
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.detail_auction_status_btn) {
            handleOnStatusBtnEvent();
        } else if (id == R.id.detail_auction_bid_operate_lv) {
            handleOnBidViewEvent();
        }
    }

    /**
     * The button is enabled only in the apply state, so a tap opens the apply page for this
     * auction and records the sign-up statistic.
     */
    private void handleOnStatusBtnEvent() {
        if (mInfo != null) {
            ToPageHelper.toApply(mContext, mInfo.getId(), !mInfo.isExpressNotMail());
            StatisticsHelper.statsDetailToSignUp();

        }
    }


    /**
     * Both the auction and the balance are needed, or the tap is ignored. For example, a bid of
     * 150 against a balance of 100 shows the not-enough toast and no dialog.
     */
    private void handleOnBidViewEvent() {
        if (mInfo != null && mMyMoney != null) {
            StatisticsHelper.statsDetailBidEvent(mInfo.getId());
            if (CurrencyRule.isGraterThan(mCurMyBid, mMyMoney.getMoney())) {
                ToastUtils.show(mContext, mContext.getResources().getString(R.string.auction_detail_auction_bid_balance_is_not_enough));
            } else {
                // The left button only closes the dialog; the right one sends mCurMyBid as it
                // stands at the moment of the tap.
                GeneralAlertDialog dialog = new GeneralAlertDialog(mContext, new GeneralAlertDialog.OnDialogListener() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        mPresenter.doBid(mInfo.getId(), mCurMyBid);
                    }
                });
                StringBuilder builder = new StringBuilder(mCurMyBid);
                builder.append(mInfo.getPriceUnit());
                // The amount and unit are wrapped in a font tag holding the colour resource value,
                // put into the dialog message format, and rendered by Html.fromHtml.
                String bid = "<font color='" + getResources().getColor(R.color.auction_detail_auction_bid_textColor) + "'>" + builder.toString() + "</font>";
                String res = getResources().getString(R.string.auction_detail_auction_dialog_msg, bid);

                dialog.setMsg(Html.fromHtml(res));
                dialog.setTitle(getResources().getString(R.string.auction_detail_auction_dialog_tile));
                dialog.setLeftBtnText(getResources().getString(R.string.auction_detail_auction_dialog_cancel));
                dialog.setRightBtnText(getResources().getString(R.string.auction_detail_auction_dialog_confirm));
                dialog.show();
            }
        }
    }

    /**
     * Receives the BidInfo that the presenter passes to setModel after a bid.
     */
    public interface OnAuctionOperateViewListener {
        void onBidSuccess(BidInfo data);
    }

}
