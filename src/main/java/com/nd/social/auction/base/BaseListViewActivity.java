/*
 * Base activity for pull-to-refresh list screens, and it also acts as the IListView a presenter
 * talks to. Pulling down calls loadData(true) and pulling up calls loadData(false). The presenter
 * then calls showProgress, hideProgress, setList and showMsg on it. The list starts in
 * pull-down-only mode and allows pull-up only while it holds items. When the list is empty, a
 * cached empty view is installed, and tapping it starts a refresh.
 */
package com.nd.social.auction.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.social.auction.R;
import com.nd.social.auction.utils.ToastUtils;
import com.nd.social.auction.widget.view.EmptyView;

import java.util.List;

/**
 * 竞拍(带listView的基础Activity)
 */
public abstract class BaseListViewActivity<T> extends BaseAuctionActivity implements IListView<T> {
    protected PullToRefreshListView mListView; //回弹listview
    protected EmptyView mEmptyView; //空白视图
    protected List<T> mList; //拍卖列表

    @Override
    protected void onInit() {
        initListView();
    }

    /**
     * 初始化ListView
     */
    protected void initListView() {
        mListView = (PullToRefreshListView) findViewById(getPullToRefreshListViewId());
        mListView.setAdapter(getAdapter()); //设置listview的adapter
        // Load-more is off until setList receives a non-empty list.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                doOnListViewItemClick(parent, view, position, id);
            }
        });
    }

    /**
     * 填充数据(由子类来实现逻辑)
     */
    protected abstract void loadData(boolean isRefresh);

    /**
     * 定义获取listAdapter
     * @return
     */
    protected abstract BaseListAdapter<T> getAdapter();


    /**
     * 获取listView的id值
     * @return
     */
    protected abstract int getPullToRefreshListViewId();

    /**
     * 当listView的item被点击后的事件处理，由实体类来实现
     */
    protected void doOnListViewItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void showProgress(String msg) {
        // While a pull gesture is refreshing, the list's own indicator shows progress, so the
        // dialog is not opened as well.
        if (!mListView.isRefreshing()) {
            mDialog.show(msg);
        }
    }

    @Override
    public void hideProgress() {
        // Ends whichever indicator showProgress started: the dialog if it is showing, otherwise
        // the pull-to-refresh animation.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mListView.onRefreshComplete();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void setList(List<T> list) {
        mList = list;

        if (mList != null && mList.size() > 0) {
            // BOTH turns on pull-up load-more only while there is at least one item.
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mListView.setEmptyView(getEmptyView());
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // getAdapter must return the same adapter that was passed to setAdapter in initListView,
        // or the displayed list is not updated.
        getAdapter().setList(mList);
        doOnAfterSetList(mList);
    }

    /**
     * 判断空白的视图listview
     * @return
     */
    private EmptyView getEmptyView() {
        // Built on the first call and reused afterwards.
        if (mEmptyView != null) {
            return mEmptyView;
        }

        mEmptyView = new EmptyView(this);
        mEmptyView.setListener(new EmptyView.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadData(true);
            }
        });
        mEmptyView.setMainTip(R.string.auction_list_empty_content);
        return mEmptyView;
    }
    /**
     * 当设置拍卖列表后的处理
     * @param list
     */
    protected void doOnAfterSetList(List<T> list) {}
}
