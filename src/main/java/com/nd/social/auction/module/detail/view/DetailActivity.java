/*
 * Shows one auction's detail screen: the auction id comes from the launch extras or from saved
 * state, and onInit builds the views, subscribes to EventBus, creates a DetailPresenter and asks
 * it to load that id. The presenter reports back either a whole AuctionDetail through setData or
 * three separate parts (auction info, bid records, balance). Each part is merged into the shared
 * mDetail, with mInfo pointing at its info, and the screen is redrawn through showView. Sign-up,
 * liu pai and live bid events then change mInfo in place and redraw only the affected parts. A
 * countdown timer runs while the auction is not off shelf and follows the pause, resume and
 * destroy lifecycle, and the loading time is logged once all three parts have arrived.
 */
package com.nd.social.auction.module.detail.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nd.smartcan.content.CsManager;
import com.nd.social.auction.GlobalHelper;
import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.base.BaseAuctionActivity;
import com.nd.social.auction.event.entity.AuctionLiuPaiEvent;
import com.nd.social.auction.event.entity.SignUpResult;
import com.nd.social.auction.model.entity.AuctionDetail;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.module.detail.presenter.DetailPresenter;
import com.nd.social.auction.module.detail.view.auction.AuctionView;
import com.nd.social.auction.module.detail.view.bidrecord.BidRecordView;
import com.nd.social.auction.module.detail.view.cycleimage.CycleModel;
import com.nd.social.auction.module.detail.view.cycleimage.CycleView;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.module.payment.entity.CurrencyMoney;
import com.nd.social.auction.module.timer.AuctionDetailNotifyDate;
import com.nd.social.auction.module.timer.AuctionTimer;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.utils.HtmlUtils;
import com.nd.social.auction.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailActivity extends BaseAuctionActivity implements IDetailView {

    private static final String TAG = DetailActivity.class.getSimpleName();

    /**
     * Auction id sent to loadAsync on init and on each pull-down; it stays 0 when neither the
     * extras nor the saved state carry "auctionId".
     */
    private long mId;
    private DetailPresenter mPresenter;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private ScrollView mScrollView;
    private DetailNavigationController mNavigationController;
    private StatusView mStatusView;
    private View mDescRoot;
    private View mOffShelfViewParentView;
    private OffShelfView mOffShelfView;

    /** The time manager. */
    private AuctionTimer<AuctionDetailNotifyDate> mTimer;
    /**
     * The layout resource id is reused as the int identifier given to the AuctionTimer
     * constructor.
     */
    private static final int MSG_ID = R.layout.auction_detail_activity;

    /**
     * Null until the first auction info arrives, so most show methods check it before reading
     * prices or status.
     */
    @Nullable
    private AuctionInfo mInfo;
    /**
     * Collects info, bid records and balance as they arrive. Whenever mInfo is non-null this has
     * already been assigned, which lets the show methods call mDetail.getRecords() without a null
     * check.
     */
    private AuctionDetail mDetail;

    /* View */
    private View mNavigationView;
    private CycleView mCycleView;
    private BidRecordView mBidRecordView;
    private AuctionView mAuctionView;
    private View mInfoParentView;
    private TextView mAuctionNameTv;
    private TextViewWithDivider mExpressTv;
    private TextViewWithDivider mPriceRangeTv;
    private TextViewWithDivider mStartPriceTv;
    private TextView mPriceStatusTv;
    private TextView mPriceTv;
    private WebView mDescWebView;

    /**
     * Upper bound on the number of records kept when live bids are prepended in handleOnBidResult.
     */
    private int mBidRecordSize = DetailPresenter.MAX_BID_RECORD;

    @Override
    protected int getLayoutId() {
        return R.layout.auction_detail_activity;
    }

    @Override
    public String getPageTitle() {
        return getResources().getString(R.string.auction_title_detail);
    }

    @Override
    public int getToolBarId() {
        return R.id.detail_toolbar;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);

        // Saved state is read only when the intent has no extras at all. Extras that lack the key
        // leave mId at 0, and the saved state is not consulted.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = savedInstanceState;
        }

        if (bundle != null && bundle.containsKey("auctionId")) {
            mId = bundle.getLong("auctionId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onPreCreate only when the recreating intent carries no extras.
        outState.putLong("auctionId", mId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Assumes onInit has already assigned mTimer, which it does only after issuing the first
        // load.
        mTimer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTimer.resume();
    }

    @Override
    protected void onDestroy() {
        // The countdown stops before anything else is released.
        mTimer.cancel();
        if (mInfo != null) {
            // Posts the AuctionInfo as it stands after any local changes from bids, sign-up or
            // status updates, so other EventBus subscribers to AuctionInfo receive its latest
            // state.
            EventBus.getDefault().post(mInfo);
        }
        EventBus.getDefault().unregister(this);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onInit() {
        // Views are found before registering on EventBus, because every onEventMainThread handler
        // writes to them.
        initViews();
        EventBus.getDefault().register(this);
        mPresenter = new DetailPresenter(this);
        // Marks the start of the load whose duration printPerformanceReport later logs.
        collectPerformanceLoadingStart();
        mPresenter.loadAsync(mId);
        mTimer = new AuctionTimer<>(null, AuctionDetailNotifyDate.class, MSG_ID);
    }

    /**
     * Load timing stamps in milliseconds; 0 means "not yet recorded" for the current load cycle.
     */
    private long loadingStart;
    private long loadingResponse1;
    private long loadingComplete;

    /**
     * Called before the first load and before each pull-down, so the report measures only the
     * latest load.
     */
    private void collectPerformanceLoadingStart() {
        loadingStart = System.currentTimeMillis();
        loadingResponse1 = 0;
        loadingComplete = 0;
    }

    private void collectPerformanceLoadingResponse1() {
        // Only the first of the three load callbacks after a start stamps this value.
        if (loadingResponse1 <= 0) {
            loadingResponse1 = System.currentTimeMillis();
        }
    }

    private void collectPerformanceLoadingComplete() {
        // Waits until info, records and money are all present. mInfo being non-null guarantees
        // mDetail was assigned, so this line cannot dereference a null mDetail.
        if (mInfo == null || mDetail.getRecords() == null || mDetail.getMoney() == null) {
            return;
        }
        // The report is printed once per load cycle, even though later callbacks pass the check
        // above.
        if (loadingComplete <= 0) {
            loadingComplete = System.currentTimeMillis();
            printPerformanceReport();
        }
    }

    /**
     * Example: start 1000, response1 1200, complete 1500 logs "response1: 200, response1 ->
     * complete: 300, total: 500".
     */
    private void printPerformanceReport() {
        Log.d(TAG, String.format(Locale.US,
                "printPerformanceReport, start: %d, response1: %d, response1 -> complete: %d, total: %d",
                loadingStart,
                loadingResponse1 - loadingStart,
                loadingComplete - loadingResponse1,
                loadingComplete - loadingStart));
    }

    /**
     * Navigation comes first because the scroll listener uses mNavigationController. The status
     * view comes before the cycle view, which adds it into its left pane.
     */
    private void initViews() {
        initNavigationView();
        initScrollView();
        initStatusView();
        initCycleView();
        initBidRecordView();
        initAuctionView();
        initInformationView();
        initDescView();
        initOffShelfView();
    }

    private void initNavigationView() {
        mNavigationView = findViewById(R.id.detail_navigation_view);
        // mToolbar belongs to the base activity and is resolved from getToolBarId.
        mNavigationController = new DetailNavigationController(this, mToolbar);
        mNavigationController.showDefault();
    }

    private void initScrollView() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.detail_scrollView);
        // Only pull-down reloads data; pull-up is left empty.
        mPullToRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // Restarts the timing so the report reflects this refresh.
                        collectPerformanceLoadingStart();
                        mPresenter.loadAsync(mId);
                        StatisticsHelper.statsDetailPullDownToRefresh();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    }
                });

        mScrollView = mPullToRefreshScrollView.getRefreshableView();
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // Runs on every scroll change: the navigation bar adapts to the scroll
                        // position and the bottom-reached statistic is checked.
                        mNavigationController.changeByScrollView(mScrollView);

                        doStatsScrollToBottom();
                    }
                }
        );
    }

    private StatusView initStatusView() {
        mStatusView = new StatusView(this);
        // The listener is ignored until info has loaded.
        mStatusView.setListener(new StatusView.OnAuctionStatusListener() {
            @Override
            public void onStatusChange(int status) {
                if (mInfo != null) {
                    // This reads mInfo's previous status, before setStatus below applies the new
                    // one, so the timer stops only if the auction was already ended or liu pai.
                    if (mInfo.isEnd() || mInfo.isLiuPai()) {
                        mTimer.cancel();
                    }
                    mInfo.setStatus(status);
                    // 状态变化，刷新价格与竞拍视图
                    refreshViewByStatus();
                }
            }
        });
        return mStatusView;
    }

    private void initCycleView() {
        mCycleView = (CycleView) findViewById(R.id.detail_cycleView);
        mCycleView.setAlignParentRight(0, 0);
        mCycleView.setIsHasWheel(false);


        // initViews has already created mStatusView, so this guard reuses it instead of adding a
        // second instance.
        if (mStatusView == null) initStatusView();
        LinearLayout leftView = mCycleView.getLeftView();
        leftView.addView(mStatusView);

        // Placeholder item until the real pictures are loaded
        List<CycleModel> models = new ArrayList<>();
        // A single placeholder entry keeps the carousel non-empty until showCycleView supplies
        // real picture URLs.
        CycleModel model = new CycleModel("uri");
        models.add(model);
        mCycleView.setData(models, null);
    }

    private void initBidRecordView() {
        mBidRecordView = (BidRecordView) findViewById(R.id.detail_BidRecordView);
    }

    private void initAuctionView() {
        mAuctionView = (AuctionView) findViewById(R.id.detail_AuctionView);
        mAuctionView.setListener(new AuctionView.OnAuctionOperateViewListener() {
            @Override
            public void onBidSuccess(BidInfo bidInfo) {
                // Bids made from this screen go through the same merge as bids received over
                // EventBus.
                handleOnBidResult(bidInfo);
            }
        });
    }

    private void initInformationView() {
        mInfoParentView = findViewById(R.id.detail_info_parent);
        mAuctionNameTv = (TextView) findViewById(R.id.detail_name_tv);
        mExpressTv = (TextViewWithDivider) findViewById(R.id.detail_express_tv);
        mPriceRangeTv = (TextViewWithDivider) findViewById(R.id.detail_price_range_tv);
        mStartPriceTv = (TextViewWithDivider) findViewById(R.id.detail_auction_start_price_tv);
        mPriceStatusTv = (TextView) findViewById(R.id.detail_price_state_tv);
        mPriceTv = (TextView) findViewById(R.id.detail_price_tv);
    }

    private void initDescView() {
        mDescRoot = findViewById(R.id.detail_desc_root_lv);
        mDescWebView = (WebView) findViewById(R.id.detail_desc_WebView);
        mDescWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside the same WebView; returning true marks the navigation as
                // handled by the app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initOffShelfView() {
        mOffShelfViewParentView = findViewById(R.id.detail_offShelfView_parent);
        mOffShelfView = (OffShelfView) findViewById(R.id.detail_offShelfView);
        mOffShelfView.setListener(new OffShelfView.OnOffShelfListener() {
            @Override
            public void onSkipOtherPage() {
                // Moving on from the off-shelf page closes this activity.
                finish();
            }
        });
    }

    @Override
    public void showProgress(String message) {
        // During a pull-to-refresh the pull header already shows progress, so no dialog is opened.
        if (!(mPullToRefreshScrollView.isRefreshing())) {
            mDialog.show(message);
        }
    }

    @Override
    public void hideProgress() {
        // If no dialog is showing, the progress must have come from a pull-to-refresh, and that
        // refresh is completed instead.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }else{
            mPullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void showMsg(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showShelfView() {
        showOffShelfView(true);
        showDetailView(false);
    }

    @Override
    public void setData(AuctionDetail detail) {
        // An incomplete result is ignored and the previously shown data stays.
        if (null == detail || null == detail.getInfo())
            return;
        mDetail = detail;
        mInfo = detail.getInfo();
        ensureCountdownTimer();
        showView();
    }

    private void ensureCountdownTimer() {
        // Off-shelf auctions get no countdown. Each time info arrives, the timer is started again
        // and synced to the server time.
        if (mInfo != null && !mInfo.isOffShelf()) {
            mTimer.start();
            mTimer.update(mInfo.getServerTime());
        }
    }

    /**
     * Merges partial results: a null argument leaves the existing part untouched, so the three
     * load callbacks can arrive in any order and still build one object.
     */
    private void ensureAuctionDetailObject(AuctionInfo info,
                                           List<BidRecord> bidRecords, CurrencyMoney balance) {
        if (mDetail == null) mDetail = new AuctionDetail();
        if (info != null) mDetail.setInfo(info);
        if (bidRecords != null) mDetail.setRecords(bidRecords);
        if (balance != null) mDetail.setMoney(balance);
    }

    @Override
    public void onAuctionInfoLoaded(AuctionInfo info) {
        Log.d(TAG, "onAuctionInfoLoaded: " + info);
        collectPerformanceLoadingResponse1();
        if (info != null) {
            ensureAuctionDetailObject(info, null, null);
            // mInfo and mDetail's info are the same object, so later in-place changes show up in
            // both.
            mInfo = info;
            ensureCountdownTimer();
            showView();

            collectPerformanceLoadingComplete();
        }
    }

    @Override
    public void onBidRecordsLoaded(List<BidRecord> bidRecords) {
        Log.d(TAG, "onBidRecordsLoaded: " + bidRecords);
        collectPerformanceLoadingResponse1();
        if (bidRecords != null) {
            ensureAuctionDetailObject(null, bidRecords, null);
            // Records that arrive before the info are only stored; they are drawn when the info
            // arrives, because showView reads them from mDetail.
            if (mInfo != null) {
                showView();
            }

            collectPerformanceLoadingComplete();
        }
    }

    @Override
    public void onBalanceLoaded(CurrencyMoney balance) {
        Log.d(TAG, "onBalanceLoaded: " + balance);
        collectPerformanceLoadingResponse1();
        if (balance != null) {
            ensureAuctionDetailObject(null, null, balance);
            // Unlike the records callback, this redraws even when mInfo is null, which shows the
            // detail pane with empty values.
            showView();

            collectPerformanceLoadingComplete();
        }
    }

    private void showView() {
        // A null mInfo counts as "not off shelf", so the detail pane is shown.
        if (mInfo != null) {
            if (mInfo.isOffShelf()) {
                showOffShelfView(true);
                showDetailView(false);
            } else {
                showOffShelfView(false);
                showDetailView(true);
            }
        } else {
            showOffShelfView(false);
            showDetailView(true);
        }
    }

    private void showOffShelfView(boolean show) {
        if (!show) {
            mOffShelfViewParentView.setVisibility(View.GONE);
        } else {
            mOffShelfViewParentView.setVisibility(View.VISIBLE);
            // The off-shelf layout's own toolbar (R.id.toolbar, not detail_toolbar) becomes the
            // action bar; the back arrow is shown only when the page is not a first-grade page.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(!mIsFirstGradePage);
            getSupportActionBar().setTitle(getPageTitle());
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleOnTitleBack();
                }
            });
        }
    }

    private void showDetailView(boolean show) {
        if (!show) {
            mNavigationView.setVisibility(View.GONE);
            mAuctionView.setVisibility(View.GONE);
            // The refreshable inner ScrollView is hidden, not its pull-to-refresh wrapper.
            mScrollView.setVisibility(View.GONE);
        } else {
            mNavigationView.setVisibility(View.VISIBLE);
            mAuctionView.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);

            // These calls fill each section from mInfo and mDetail.
            showCycleView();
            showStatusView();
            showInformationView();
            showBidRecordView();
            showDescView();
            showAuctionView();
        }
    }

    private void showCycleView() {
        if (mInfo != null) {
            List<String> descPicIds = mInfo.getDescPicIds();
            // A null or empty picture list keeps the pictures already shown, which is the
            // placeholder on the first load.
            if (descPicIds != null && descPicIds.size() != 0) {
                List<CycleModel> models = new ArrayList<>();
                int size = descPicIds.size();
                for (int i = 0; i < size; i++) {
                    // Each picture id is turned into a download URL through CsManager.
                    CycleModel cycleModel = new CycleModel(CsManager.getDownCsUrlByRangeDen(descPicIds
                            .get(i)));
                    models.add(cycleModel);
                }
                mCycleView.setData(models, new CycleView.CycleViewListener() {
                    @Override
                    public void onItemClick(int position) {
                    }

                    @Override
                    public void onPageScrollToLeft() {
                        // A scroll to the left reports true and a scroll to the right reports
                        // false.
                        StatisticsHelper.statsDetailImgScrollDirection(true);
                    }

                    @Override
                    public void onPageScrollToRight() {
                        StatisticsHelper.statsDetailImgScrollDirection(false);
                    }
                });
            }
        }
    }

    private void showStatusView() {
        mStatusView.setData(mInfo);
    }

    private void showInformationView() {
        mInfoParentView.setVisibility(View.VISIBLE);
        //  名称
        mAuctionNameTv.setText(null == mInfo ? "" : mInfo.getName());
        //  快递
        String expressResult = null;
        // Both checks run, so if both flags are true the mail-free text wins because it is set
        // last.
        if (mInfo != null && mInfo.isExpressNotMail()) {
            expressResult = getString(R.string.auction_express_not_mail);
        }
        if (mInfo != null && mInfo.isExpressMailFree()) {
            expressResult = getString(R.string.auction_express_mail_free);
        }
        if (TextUtils.isEmpty(expressResult)) {
            mExpressTv.setVisibility(View.GONE);
        } else {
            mExpressTv.setVisibility(View.VISIBLE);
            mExpressTv.setText(expressResult);
        }
        //  拍品价格区间
        String priceRange = String.format(Locale.US, getResources().getString(R.string.auction_detail_price_range),
                null == mInfo ? "" : mInfo.getPriceRange() + mInfo.getPriceUnit());
        mPriceRangeTv.setText(priceRange);
        //  拍品起拍价
        if (mInfo != null && mInfo.isBeBid()) {
            mStartPriceTv.setVisibility(View.VISIBLE);
            String startPrice = String.format(Locale.US, getResources().getString(R.string.auction_detail_start_price),
                    mInfo.getStartPrice() + mInfo.getPriceUnit());
            mStartPriceTv.setText(startPrice);
        } else {
            mStartPriceTv.setVisibility(View.INVISIBLE);
        }
        //  当前价格、成交价等
        showAuctionPriceView();
    }

    private void showAuctionPriceView() {
        if (mInfo != null) {
            StringBuilder price = new StringBuilder();
            String priceUnit = mInfo.getPriceUnit();
            int color = R.color.auction_detail_state_willStart_textColor;
            // Status 0 uses the will-start colour, 1 the auctioning colour, and 2 and 3 the ended
            // colour; any other value keeps the will-start default.
            switch (mInfo.getStatus()) {
                case 0:
                    color = R.color.auction_detail_state_willStart_textColor;
                    break;
                case 1:
                    color = R.color.auction_detail_state_auctioning_textColor;
                    break;
                case 2:
                case 3:
                    color = R.color.auction_detail_state_end_textColor;
                    break;
            }
            mPriceTv.setTextColor(getResources().getColor(color));
            // Label and price follow a fixed priority: strike price for a deal, otherwise the
            // current price once bid, otherwise the start price.
            if (mInfo.isDeal()) {
                mPriceStatusTv.setText(getResources().getString(R.string.auction_price_deal));
                price.append(mInfo.getStrikePrice());
                price.append(priceUnit);
                mPriceTv.setText(price.toString());
            } else if (mInfo.isBeBid()) {
                mPriceStatusTv.setText(getResources().getString(R.string.auction_price_current));
                price.append(mInfo.getCurPrice());
                price.append(priceUnit);
                mPriceTv.setText(price.toString());
            } else {
                mPriceStatusTv.setText(getResources().getString(R.string.auction_price_start));
                price.append(mInfo.getStartPrice());
                price.append(priceUnit);
                mPriceTv.setText(price.toString());
            }
        }
    }

    private void showBidRecordView() {
        mBidRecordView.setVisibility(View.VISIBLE);
        // mDetail is non-null here, because every caller runs only after mInfo or mDetail was
        // assigned.
        mBidRecordView.setData(mInfo, mDetail.getRecords());
    }

    private void showDescView() {
        String descData = null == mInfo ? "" : mInfo.getDescription();
        if (TextUtils.isEmpty(descData)) {
            mDescRoot.setVisibility(View.GONE);
        } else {
            mDescRoot.setVisibility(View.VISIBLE);
            // The description is wrapped by HtmlUtils and loaded with an about:blank base and
            // UTF-8 encoding.
            mDescWebView.loadDataWithBaseURL("about:blank", HtmlUtils.getHtmlContent(descData), "text/html",
                    "utf-8", null);
        }
    }

    private void showAuctionView() {
        // isShown also checks the ancestors, so the view is made visible only when it is not
        // already on screen.
        if (!mAuctionView.isShown()) {
            mAuctionView.setVisibility(View.VISIBLE);
        }
        mAuctionView.setAuctionInfo(mInfo, mDetail.getMoney());
    }

    /**
     * A status change affects only the price colour and label and the bidding controls.
     */
    private void refreshViewByStatus() {
        showAuctionPriceView();
        showAuctionView();
    }

    /**
     * A sign-up changes the record list state and the bidding controls, not the price.
     */
    private void refreshViewBySignUp() {
        showBidRecordView();
        showAuctionView();
    }

    /**
     * A new bid changes the price, the start-price line, the bidding controls and the records.
     */
    private void refreshViewByBidInfo() {
        showInformationView();
        showAuctionView();
        showBidRecordView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SignUpResult ev) {
        // A successful sign-up is applied locally: the user state becomes 1 and the apply count
        // goes up by one, with no reload.
        if (mInfo != null && ev.isSuccess()) {
            mInfo.setUserAuctionState(1);
            mInfo.setApplyCount(mInfo.getApplyCount() + 1L);
            refreshViewBySignUp();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AuctionLiuPaiEvent ev) {
        // Only an event for this auction is applied; status 3 gives the ended colour in
        // showAuctionPriceView.
        if (mInfo != null && mInfo.getId() == ev.getGoodId()) {
            mInfo.setStatus(3);
            showStatusView();
            showBidRecordView();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BidInfo info) {
        // Live bids are dropped during a pull-to-refresh, since that reload replaces the data;
        // bids for other auctions are ignored.
        if (!mPullToRefreshScrollView.isRefreshing() && mInfo != null && info.getAuctionId() == mInfo.getId()) {
            handleOnBidResult(info);
        }
    }

    private void handleOnBidResult(BidInfo info) {
        if (info == null || mInfo == null) {
            return;
        }
        String bidPrice = info.getPrice();
        String curPrice = mInfo.getCurPrice();
        // A bid is taken only when there is no current price yet or when it is strictly higher. A
        // repeated delivery of the same bid, for example through both the view listener and
        // EventBus, has an equal price and is dropped.
        if (TextUtils.isEmpty(curPrice) || CurrencyRule.isGraterThan(bidPrice, curPrice)) {
            List<BidRecord> oldRecords = mDetail.getRecords();
            // An empty list is replaced with a new one; a non-empty list is changed in place.
            List<BidRecord> newRecords = (oldRecords == null || oldRecords.size() == 0) ? new ArrayList<BidRecord>() : oldRecords;
            BidRecord record = new BidRecord();
            record.setInfo(info);
            newRecords.add(0, record);
            int limit = mBidRecordSize;
            // At most one record is added per call, so removing the single entry at index limit
            // keeps the list at the cap. Example: with a limit of 10, 10 records plus the new one
            // become 11, and the oldest one at index 10 is removed.
            if (newRecords.size() > limit) {
                newRecords.remove(limit);
            }
            // Mark every older record with the outbid status
            for (int i = 1; i < newRecords.size(); i++) {
                BidRecord oldRecord = newRecords.get(i);
                oldRecord.getInfo().setStatus(2);
            }
            mInfo.setCurPrice(info.getPrice());
            mInfo.setOfferCount(mInfo.getOfferCount() + 1L);
            // If the bid came from the current user, the state becomes 2. Otherwise it becomes 3,
            // but only when mInfo.isBidUser() is true.
            if (info.getUid() == GlobalHelper.getUid()) {
                mInfo.setUserAuctionState(2);
            } else if (mInfo.isBidUser()) {
                mInfo.setUserAuctionState(3);
            }
            // Stores the list back, which is needed when a new list was created above.
            mDetail.setRecords(newRecords);

            refreshViewByBidInfo();
        }
    }

    private void doStatsScrollToBottom() {
        final View contentView = mScrollView.getChildAt(0);
        // The bottom is reached when the content height is at most scrollY plus the viewport
        // height. Example: content 2000, viewport 800 and scrollY 1200 give 2000 <= 2000, so the
        // statistic fires, and it fires again on every further scroll event at the bottom.
        if (contentView != null && contentView.getMeasuredHeight() <= mScrollView.getScrollY() + mScrollView.getHeight()) {
            StatisticsHelper.statsDetailScrollToBottom();
        }
    }
}
