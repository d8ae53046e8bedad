/*
 * Shows the bid-record section of an auction's details: a header with the offer count, which opens
 * the full bid-records page, and below it either the isLiuPai text or a short list of bids.
 * setData stores the auction and the records, then redraws the header and the body. Both parts
 * treat a null auction as empty.
 */
package com.nd.social.auction.module.detail.view.bidrecord;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.social.auction.R;
import com.nd.social.auction.StatisticsHelper;
import com.nd.social.auction.ToPageHelper;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.sdk.bean.AuctionInfo;

import java.util.List;
import java.util.Locale;

public class BidRecordView extends LinearLayout {
    private View mBidLabelView;
    private TextView mBidCountTv;
    private TextView mLiuPaiTv;
    private ImageView mArrowIv;
    private BidListView mListView;

    private Context mContext;
    /**
     * Null until setData is called; the click handler and both show methods check it.
     */
    private @Nullable AuctionInfo mAuctionInfo;
    private @Nullable List<BidRecord> mRecords;

    public BidRecordView(Context context) {
        this(context, null);
    }

    public BidRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.auction_detail_bid_record_layout, this, true);
        mBidLabelView = findViewById(R.id.detail_bid_label_view);
        mBidCountTv = (TextView) findViewById(R.id.detail_bid_count_tv);
        mArrowIv = (ImageView) findViewById(R.id.detail_bid_arrow_iv);
        mLiuPaiTv = (TextView) findViewById(R.id.detail_bid_fail_to_auction_tv);

        initListView();

        // setOnClickListener makes the label clickable, but showBidLabel later sets clickability
        // from the offer count, so the count decides whether the header responds.
        mBidLabelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAuctionInfo != null) {
                    ToPageHelper.toBidRecords(mContext, mAuctionInfo.getId());
                    StatisticsHelper.statsDetailToSeeBidRecords();
                }
            }
        });
    }

    private void initListView() {
        mListView = (BidListView) findViewById(R.id.detail_bid_listView);
    }

    public void setData(AuctionInfo auctionInfo, List<BidRecord> records) {
        mAuctionInfo = auctionInfo;
        mRecords = records;
        showView();
    }

    private void showView() {
        showBidLabel();
        showBidView();
    }

    private void showBidLabel() {
        long count = 0L;

        // A null auction counts as zero offers.
        if (mAuctionInfo != null) {
            count = mAuctionInfo.getOfferCount();
        }
        String formatStr = mContext.getResources().getString(R.string.auction_detail_price_record_with_count);
        // Locale.US keeps the count in ASCII digits whatever the device's locale.
        mBidCountTv.setText(String.format(Locale.US, formatStr, count));

        // With zero offers the header is not clickable and its arrow is hidden, so no records page
        // can be opened.
        if (count == 0) {
            mBidLabelView.setClickable(false);
            mArrowIv.setVisibility(GONE);
        } else {
            mBidLabelView.setClickable(true);
            mArrowIv.setVisibility(VISIBLE);
        }
    }

    private void showBidView() {
        if (mAuctionInfo == null) {
            mLiuPaiTv.setVisibility(GONE);
            mListView.setVisibility(GONE);
        } else {
            // When isLiuPai() is true, the text replaces the list even if records were passed.
            if (mAuctionInfo.isLiuPai()) {
                mLiuPaiTv.setVisibility(VISIBLE);
                mListView.setVisibility(GONE);
            } else {
                mLiuPaiTv.setVisibility(GONE);

                // The list is shown only when there is at least one record. An auction with an
                // empty record list hides both the text and the list.
                if (mRecords == null || mRecords.size() == 0) {
                    mListView.setVisibility(GONE);
                } else {
                    mListView.setVisibility(VISIBLE);
                    mListView.setList(mRecords);
                }
            }
        }
    }
}
