/*
 * Renders one finished auction as a row: name, cover image, an ended or no-deal badge and, only
 * for auctions that closed with a deal, the strike price and the winner's name. setData ignores
 * null and binds the TerminatedAuction. When that item carries no User yet, setData asks
 * EndItemPresenter to load the winner. setUser is the way back: it caches the User on the
 * TerminatedAuction and redraws the winner line. Until a User is present, the winner line shows
 * the raw winner id.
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

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.content.CsManager;
import com.nd.social.auction.R;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.config.ImageLoaderConfig;
import com.nd.social.auction.model.entity.TerminatedAuction;
import com.nd.social.auction.module.myauction.presenter.EndItemPresenter;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.widget.view.RoundTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.Locale;

/**
 * 已结束的拍卖列表Item
 * 
 */
public class AuctionEndItemView extends RelativeLayout implements IViewProxy<TerminatedAuction>,
        IAuctionEndItemView {

    private Context mContext;
    private ImageView mAuctionIv;
    private TextView mAuctionNameTv;
    private RoundTextView mAuctionStatusTv;
    private View mPriceParentView;
    private TextView mPriceTv;
    private TextView mWinnerTv;

    private DisplayImageOptions mOptions;
    private TerminatedAuction mData;
    /**
     * The AuctionInfo inside mData, cached so that the show methods read it directly.
     */
    private AuctionInfo mInfo;

    private EndItemPresenter mPresenter;

    public AuctionEndItemView(Context context) {
        this(context, null);
    }

    public AuctionEndItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuctionEndItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mPresenter = new EndItemPresenter(this);
        mOptions = ImageLoaderConfig.getInstance().getListItemImageOptions();
        LayoutInflater.from(context).inflate(R.layout.auction_my_auction_end_list_item, this, true);
        mAuctionIv = (ImageView) findViewById(R.id.end_item_img_iv);
        mAuctionNameTv = (TextView) findViewById(R.id.end_item_name_tv);
        mAuctionStatusTv = (RoundTextView) findViewById(R.id.applied_item_state_tv);
        mPriceParentView = findViewById(R.id.end_item_price_root);
        mPriceTv = (TextView) findViewById(R.id.end_item_price_tv);
        mWinnerTv = (TextView) findViewById(R.id.item_auction_winner_tv);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(TerminatedAuction data, int position, int total, Object extraData) {
        if (data == null) {
            return;
        }
        mData = data;
        mInfo = mData.getInfo();
        // Loading is skipped once a User is cached on the data, so rebinding the same item does
        // not request the winner again.
        if (mData.getUser() == null) {
            mPresenter.loadUser(mInfo.getWinner());
        }

        showView();
    }

    @Override
    public void setUser(User user) {
        // Storing the user on mData rather than on the view lets it carry over when this data
        // object is bound again.
        mData.setUser(user);
        showWinnerView(user);
    }

    private void showView() {
        if (mInfo == null) {
            return;
        }

        mAuctionNameTv.setText(mInfo.getName());
        String picUrl = CsManager.getDownCsUrlByRangeDen(mInfo.getCoverPicId());
        // The image is requested only when a non-empty URL was produced; an empty one clears the
        // last auction's picture from the reused row.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageAware imageAware = new ImageViewAware(mAuctionIv, false);
            ImageLoader.getInstance().displayImage(picUrl, imageAware, mOptions);
        } else {
            ImageLoader.getInstance().displayImage(null, mAuctionIv, mOptions);
        }

        showStatus();
        showPriceView();
        showWinnerView(mData.getUser());
    }

    private void showStatus() {
        int oldStatus = mInfo.getStatus();
        String status = null;
        // Only ended (2) and no-deal (3) get a label; any other status leaves status null, and the
        // badge is hidden.
        switch (oldStatus) {
            case 2: // ended
                status = mContext.getString(R.string.auction_state_end);
                break;
            case 3: // no deal
                status = mContext.getString(R.string.auction_state_liupai);
                break;
        }

        if (TextUtils.isEmpty(status)) {
            mAuctionStatusTv.setVisibility(GONE);
        } else {
            mAuctionStatusTv.setVisibility(VISIBLE);
            mAuctionStatusTv.setText("" + status);
        }
    }

    private void showPriceView() {
        // Auctions without a deal hide the whole price block, so a no-deal row shows no price.
        if (!mInfo.isDeal()) {
            mPriceParentView.setVisibility(GONE);
            return;
        }

        mPriceParentView.setVisibility(VISIBLE);

        StringBuilder sb = new StringBuilder();
        sb.append(mInfo.getStrikePrice())
          .append(mInfo.getPriceUnit());
        mPriceTv.setText(sb.toString());
    }

    private void showWinnerView(User user) {
        // The winner line follows the same deal rule as the price block.
        if (!mInfo.isDeal()) {
            mWinnerTv.setVisibility(GONE);
            return;
        }

        mWinnerTv.setVisibility(VISIBLE);

        String userName = null;
        // A loaded user supplies a display name; otherwise the winner id is shown as text, so a
        // winner id of 42 shows as 42.
        if (user != null) {
            userName = UserHelper.getUserDisplayName(user);
        } else {
            userName = "" + mInfo.getWinner();
        }

        // An empty name hides the line rather than showing the winner text with nothing in it.
        if (TextUtils.isEmpty(userName)) {
            mWinnerTv.setVisibility(GONE);
        } else {
            mWinnerTv.setVisibility(VISIBLE);
            String format = mContext.getResources()
                    .getString(R.string.auction_my_auction_winner_name);
            // Locale.US fixes the formatting rules regardless of the device locale; userName fills
            // the resource string's placeholder.
            String text = String.format(Locale.US, format, userName);
            mWinnerTv.setText(text);
        }
    }

}
