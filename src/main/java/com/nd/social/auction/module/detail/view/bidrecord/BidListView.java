/*
 * Shows a list of bid records as a vertical stack of BidItemView rows that are created on demand
 * and kept for reuse. setList binds each record to the row at the same index. It creates rows only
 * when the list is longer than any seen before, and hides the surplus rows.
 */
package com.nd.social.auction.module.detail.view.bidrecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.social.auction.R;
import com.nd.social.auction.model.entity.BidRecord;

import java.util.ArrayList;
import java.util.List;

public class BidListView extends LinearLayout {
    private Context mContext;
    private List<BidRecord> mList;
    private List<BidItemView> mViews;
    /**
     * Shared layout params for every added row: full width, with the height wrapping the row's
     * content.
     */
    private LayoutParams mParams;

    public BidListView(Context context) {
        this(context, null);
    }

    public BidListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BidListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.auction_detail_bid_record_listview, this, true);
        mContext = context;
        mViews = new ArrayList<>();
        mParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setList(List<BidRecord> bidRecord) {
        // A null or empty list returns early, so the rows from the previous call stay visible and
        // unchanged.
        if (bidRecord == null || bidRecord.size() == 0) {
            return;
        }

        mList = bidRecord;
        // Rows left from a longer earlier list are hidden, and shown again when reused.
        for (int i = 0; i < mList.size(); i++) {
            BidRecord record = mList.get(i);
            BidItemView view = getView(i);

            view.setVisibility(VISIBLE);
            view.setData(record, i, mList.size(), null);
        }
        for (int i = mList.size(); i < mViews.size(); i++) {
            mViews.get(i).setVisibility(GONE);
        }
    }

    private BidItemView getView(int position) {
        BidItemView view;
        // Rows are requested in index order, so a missing row is always the next one. For example,
        // with 2 rows held, position 2 creates and appends a third.
        if (mViews.size() < position + 1) {
            view = new BidItemView(mContext);
            addView(view, mParams);
            mViews.add(view);
        } else {
            view = mViews.get(position);
        }
        return view;
    }
}
