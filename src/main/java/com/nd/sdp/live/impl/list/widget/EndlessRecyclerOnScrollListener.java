package com.nd.sdp.live.impl.list.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled near its end: once per page, the next ask only after the list
 * has grown. Pages count from 1 after resetState.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    /** Rows left below the last visible one when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 2;

    private final LinearLayoutManager mLayoutManager;
    private int mCurrentPage;
    private int mPreviousTotal;
    private boolean mLoading = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = mLayoutManager.getItemCount();
        if (mLoading && total > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = total;
        }
        if (!mLoading && mLayoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            mCurrentPage++;
            mLoading = true;
            onLoadMore(mCurrentPage, total, recyclerView);
        }
    }

    public void resetState() {
        mCurrentPage = 0;
        mPreviousTotal = 0;
        mLoading = true;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
