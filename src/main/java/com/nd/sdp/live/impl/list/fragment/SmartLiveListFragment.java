/*
 * Shows live broadcasts in a two-column grid whose full-width rows hold the banner and the loading
 * indicator, with the data supplied by a presenter that calls back into this fragment. The first
 * load and each pull-to-refresh ask the presenter for the whole list, which comes back through
 * setListData and replaces the adapter. Scrolling near the end asks for the next page, which comes
 * back through addListData, or through setNoMoreData to stop paging. setRefreshing and
 * refreshComplete drive the refresh spinner, error shows a toast, and onDestroyView tells the
 * presenter to release its work.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.list.presenter.LiveListPresenterImpl;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.BroadcastListAdapter;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

/**
 * LiveListFragment of smart live
 */
public class SmartLiveListFragment extends BaseFragment implements ILiveListPresenter.View {

    /**
     * Built when the fragment object is created, with this fragment as the view it reports to, so
     * it exists before any view does.
     */
    @NonNull
    public ILiveListPresenter mLiveListPresenter = new LiveListPresenterImpl(this);

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    @Nullable
    private BroadcastListAdapter mBroadcastListAdapter;
    private GridLayoutManager mGridLayoutManager;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    public SmartLiveListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvBroadcast);
        mRecyclerView.setNestedScrollingEnabled(false); //关闭嵌套滚动
        // Two columns; the span lookup set below gives each row either one column or both.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The listeners must be set up before initData, because a presenter may answer at once and
        // setListData calls resetState on the scroll listener, which would still be null.
        initRefreshListener();
        initScrollEndless();
        initSpansizeLookup();

        initData();
    }

    /**
     * 监听RecyclerView滚动事件
     */
    private void initScrollEndless() {
        // The listener is only created here; setListData attaches it. Each page number it reports
        // goes straight to the presenter, and the reply arrives through addListData or
        // setNoMoreData.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mLiveListPresenter.getMoreBroadcast(page);
            }
        };
    }

    /**
     * 根据条目类型设置跨度，让banner占满一行
     */
    private void initSpansizeLookup() {
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A span of 2 fills the whole row, so the banner and the progress row stretch
                // across both columns, while each broadcast takes one cell.
                switch (mBroadcastListAdapter.getItemViewType(position)) {
                    case BroadcastListAdapter.TYPE_PROGRESS:
                    case BroadcastListAdapter.TYPE_BANNER:
                        return 2;
                    case BroadcastListAdapter.TYPE_BROADCAST:
                        return 1;
                }
                return -1;
            }
        });
    }

    /**
     * 下拉刷新监听
     */
    private void initRefreshListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole list; the spinner the gesture shows keeps spinning until the
                // presenter calls refreshComplete.
                mLiveListPresenter.getBroadcastList();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mLiveListPresenter.getBroadcastList();
    }

    @Override
    @UiThread
    public void setListData(@NonNull List<VideoLiveBroadcast> bannerData, @NonNull List<VideoLiveBroadcast> listData) {
        // A new adapter is built on every full load, so data from earlier pages is dropped. The
        // paging listener is reset before it is attached so that counting starts again from the
        // first page.
        mBroadcastListAdapter = new BroadcastListAdapter(getContext(), bannerData, listData);
        mRecyclerView.setAdapter(mBroadcastListAdapter);
        mEndlessRecyclerOnScrollListener.resetState(); //重置上拉分页滚动监听器状态
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }


    @Override
    @UiThread
    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    @UiThread
    public void addListData(List<VideoLiveBroadcast> listData) {
        mBroadcastListAdapter.addData(listData);
    }

    @Override
    @UiThread
    public void setNoMoreData() { //移除复用view并关闭监听器，不再允许上拉
        // The adapter may still be null if no list has loaded yet; the scroll listener is detached
        // in either case, so onLoadMore cannot fire again.
        if (mBroadcastListAdapter != null) {
            mBroadcastListAdapter.setHasMoreData(false);
            mBroadcastListAdapter.notifyDataSetChanged();
        }
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        Toast.makeText(act, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter cancel pending requests so that it does not call back into a view
        // that is gone.
        mLiveListPresenter.onDestroy();
    }
}
