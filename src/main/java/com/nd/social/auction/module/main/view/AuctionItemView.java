package com.nd.social.auction.module.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.smartcan.content.CsManager;
import com.nd.social.auction.R;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.config.ImageLoaderConfig;
import com.nd.social.auction.event.entity.AuctionLiuPaiEvent;
import com.nd.social.auction.module.payment.CurrencyRule;
import com.nd.social.auction.module.timer.AuctionNotifyDate;
import com.nd.social.auction.module.timer.AuctionTimeHelper;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.widget.view.RoundTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Locale;

/**
 *
 * 首页item
 */
public class AuctionItemView extends RelativeLayout implements IViewProxy<AuctionInfo> {
    private ImageView mAuctionIv;
    private TextView mAuctionNameTv;
    private TextView mPriceTv;
    private TextView mPriceSateTv;
    private RoundTextView mStateTv;
    private TextView mTimeTv;

    private View mApplyAndOfferRootLv;
    private TextView mApplyNumTv;
    private TextView mOfferNumTv;
    private View mDividerInApplyAndOffer;

    private AuctionInfo mInfo;

    private DisplayImageOptions mOptions;

    private AuctionTimeHelper mAuctionTimeHelper;

    private AuctionTimeHelper.IAuctionTimeCallback mCallback;

    private Context mContext;
    private int mPosition;
    private int mTotal;

    private Date mCurDate;

    public AuctionItemView(Context context) {
        this(context, null);
    }

    public AuctionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.auction_main_list_item, this, true);
        mAuctionIv = (ImageView) findViewById(R.id.item_img_iv);
        mAuctionNameTv = (TextView) findViewById(R.id.item_name_tv);
        mPriceSateTv = (TextView) findViewById(R.id.item_price_tv);
        mPriceTv = (TextView) findViewById(R.id.item_price_gold_tv);
        mStateTv = (RoundTextView) findViewById(R.id.item_state_tv);
        mTimeTv = (TextView) findViewById(R.id.item_time_tv);

        mOptions = ImageLoaderConfig.getInstance().getListItemImageOptions();
        initApplyAndOfferView();
    }

    private void initApplyAndOfferView() {
        mApplyAndOfferRootLv = findViewById(R.id.item_apply_and_offer_lv);
        mDividerInApplyAndOffer = findViewById(R.id.item_divider_after_tv);
        mApplyNumTv = (TextView) findViewById(R.id.item_apply_tv);
        mOfferNumTv = (TextView) findViewById(R.id.item_offer_tv);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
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
    public void setData(AuctionInfo data, int position, int total, Object extraData) {
        mInfo = data;
        mPosition = position;
        mTotal = total;
        mAuctionTimeHelper = getAuctionTimeHelper();

        showView();
    }

    public void showView() {
        if(mInfo != null) {
            mAuctionNameTv.setText(mInfo.getName());

            try {
                String uri = CsManager.getDownCsUrlByRangeDen(mInfo.getCoverPicId());
                ImageLoader.getInstance().displayImage(uri, mAuctionIv, mOptions);
            } catch (Exception e) {}

            showPriceView();
            showApplyAndOfferView();
            showStatusView();
        }
    }

    private void showPriceView() {
        StringBuilder builder = new StringBuilder();
        String priceUnit = mInfo.getPriceUnit();

        int textColor = R.color.auction_detail_state_willStart_textColor;
        switch (mInfo.getStatus()) {
            case 0:
                textColor = R.color.auction_detail_state_willStart_textColor;
                break;
            case 1:
                textColor = R.color.auction_detail_state_auctioning_textColor;
                break;
            case 2:
                textColor = R.color.auction_detail_state_end_textColor;
                break;
            case 3:
                textColor = R.color.auction_detail_state_end_textColor;
                break;
            default:
                break;
        }

        mPriceTv.setTextColor(mContext.getResources().getColor(textColor));

        if(mInfo.isDeal()) {
            mPriceSateTv.setText(getResources().getString(R.string.auction_price_deal));

            builder.append(mInfo.getStrikePrice());
            builder.append(priceUnit);
            mPriceTv.setText(builder.toString());

        } else if(mInfo.isBeBid()) {
            mPriceSateTv.setText(getResources().getString(R.string.auction_price_current));

            builder.append(mInfo.getCurPrice());
            builder.append(priceUnit);
            mPriceTv.setText(builder.toString());

        } else {
            mPriceSateTv.setText(getResources().getString(R.string.auction_price_start));

            builder.append(mInfo.getStartPrice());
            builder.append(priceUnit);
            mPriceTv.setText(builder.toString());
        }
    }


    private void showApplyAndOfferView() {
        long applyCount = mInfo.getApplyCount();
        long offerCount = mInfo.getOfferCount();
        if(applyCount <= 0 && offerCount <= 0) {
            mApplyAndOfferRootLv.setVisibility(View.GONE);
            return;
        }

        mApplyAndOfferRootLv.setVisibility(View.VISIBLE);
        mDividerInApplyAndOffer.setVisibility(View.GONE);
        if (offerCount > 0) {
            mApplyNumTv.setVisibility(View.GONE);
            mOfferNumTv.setVisibility(View.VISIBLE);
            mOfferNumTv.setText(String.format(Locale.US, mContext.getResources().getString(R.string.auction_main_offer_num), offerCount));
        } else {
            mOfferNumTv.setVisibility(View.GONE);
            if (applyCount > 0) {
                mApplyNumTv.setVisibility(View.VISIBLE);
                mApplyNumTv.setText(String.format(Locale.US, mContext.getResources().getString(R.string.auction_main_apply_num), applyCount));
            } else {
                mApplyNumTv.setVisibility(View.GONE);
            }
        }
    }

    private void showStatusView() {
        String status = mContext.getString(R.string.auction_state_will_start);
        int color = R.color.auction_main_item_state_willStart_bgColor;


        switch (mInfo.getStatus()) {
            case 0:
                status = mContext.getString(R.string.auction_state_will_start);
                color = R.color.auction_main_item_state_willStart_bgColor;
                break;
            case 1:
                status = mContext.getString(R.string.auction_state_auctioning);
                color = R.color.auction_main_item_state_auctioning_bgColor;
                break;
            case 2:
                status = mContext.getString(R.string.auction_state_end);
                color = R.color.auction_main_item_state_end_bgColor;
                break;
            case 3:
                status = mContext.getString(R.string.auction_state_liupai);
                color = R.color.auction_main_item_state_end_bgColor;
                break;
            default:
                break;
        }

        mStateTv.setText(status);
        mStateTv.setBgColor(getResources().getColor(color));
    }

    /**
     * 显示倒计时
     */
    private void showCountDownView(String time) {
        if(mTimeTv == null || TextUtils.isEmpty(time)) {
            return;
        }

        mTimeTv.setText(time);
    }


    private AuctionTimeHelper getAuctionTimeHelper() {
        if(mAuctionTimeHelper == null) {
            mAuctionTimeHelper = new AuctionTimeHelper(getTimeCallback(), mInfo);
        } else {
            if(mCurDate != null) {
                mInfo.setServerTime(mCurDate);
            }
            mAuctionTimeHelper.setInfo(mInfo);
        }

        return mAuctionTimeHelper;
    }

    private AuctionTimeHelper.IAuctionTimeCallback getTimeCallback() {
        if (mCallback == null) {
            mCallback = new AuctionTimeHelper.IAuctionTimeCallback() {
                @Override
                public void onGetDefaultTime(String time) {
                    showCountDownView(time);
                }

                @Override
                public void onAuctionPre(boolean isCountDownStart, String time) {
                    if(isCountDownStart) {
                        showCountDownView(time);
                    }
                }

                @Override
                public void onAuctioning(boolean isCountDownEnd, String time) {
                    if(!mInfo.isStarted()) {
                        mInfo.setStatus(1);
                        showCountDownView(time);
                        updateViewByStatus();
                    }

                    if(isCountDownEnd) {
                        showCountDownView(time);
                    }
                }

                @Override
                public void onAuctionEnd(String time) {
                    if(!mInfo.isLiuPai()) {
                        mInfo.setStatus(2);
                    }
                    showCountDownView(time);
                    updateViewByStatus();
                }
            };
        }


        return mCallback;
    }

    public void onEventMainThread(AuctionInfo event) {
        if(mInfo.getId() == event.getId()) {
            mInfo = event;
            setData(event, mPosition, mTotal, null);
        }
    }

    public void onEventMainThread(AuctionNotifyDate event) {
        mCurDate = event.getDate();
        mInfo.setServerTime(mCurDate);
        mAuctionTimeHelper.notify(mCurDate);
    }

    public void onEventMainThread(AuctionLiuPaiEvent event) {
        if(mInfo != null && mInfo.getId() == event.getGoodId()) {
            mInfo.setStatus(3);
            updateViewByStatus();
        }
    }

    public void onEventMainThread(BidInfo info) {
        if(mInfo != null && mInfo.getId() == info.getAuctionId()) {
            String curPrice = mInfo.getCurPrice();
            String bidPrice = info.getPrice();

            mInfo.setOfferCount(mInfo.getOfferCount() + 1);

            if(CurrencyRule.isGraterThan(bidPrice, curPrice)
                    || TextUtils.isEmpty(curPrice)) {
                mInfo.setCurPrice(bidPrice);
            }

            if(info.isHold()) {
                mInfo.setStrikePrice(info.getPrice());
                mInfo.setStatus(2);
                mAuctionTimeHelper.setInfo(mInfo);
            }

            updateViewByBid();
        }
    }

    private void updateViewByStatus() {
        showApplyAndOfferView();
        showStatusView();
        showPriceView();
    }

    private void updateViewByBid() {
        showApplyAndOfferView();
        showPriceView();
        showStatusView();
    }
}
