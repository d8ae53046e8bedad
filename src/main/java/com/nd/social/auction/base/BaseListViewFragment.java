/*
 * Fragment version of the pull-to-refresh list base, and it serves as the IListView a presenter
 * drives. initViews first runs the subclass hook, then creates the loading dialog, then wires the
 * list. The list is wired so that pulling down refreshes and pulling up loads more through
 * loadData. lazyLoad starts the first refresh unless a pull is already in progress. setList
 * switches pull modes by whether items exist and installs an empty view whose tap refreshes.
 */
package com.nd.social.auction.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.social.auction.R;
import com.nd.social.auction.utils.DialogUtil;
import com.nd.social.auction.utils.ToastUtils;
import com.nd.social.auction.widget.dialog.GeneralLoadDialog;
import com.nd.social.auction.widget.view.EmptyView;

import java.util.List;

/**
 * 竞拍(带listView的基础Fragment)
 */
public abstract class BaseListViewFragment<T> extends BaseLazyFragment implements IListView<T> {
    protected PullToRefreshListView mListView; //回弹listView
    protected EmptyView mEmptyView; //空白视图
    protected List<T> mList; //拍卖列表
    protected GeneralLoadDialog mDialog; //加载框


    @Override
    public void onDestroy() {
        DialogUtil.release(mDialog);

        super.onDestroy();
    }

    @Override
    protected void initViews(View contentView) {
        // The subclass hook runs first, before the dialog and the list exist.
        onPreInitViews(contentView);
        initLoadDialog();
        initListView(contentView);
    }

    protected abstract void onPreInitViews(View contentView);

    private void initLoadDialog() {
        // Built without the cancel handling that the activity version adds.
        mDialog = new GeneralLoadDialog.Builder().build(mContext);
    }
    /**
     * 初始化ListView
     */
    protected void initListView(View contentView) {
        mListView = (PullToRefreshListView) contentView.findViewById(getPullToRefreshListViewId());
        mListView.setAdapter(getAdapter()); //设置listview的adapter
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

    @Override
    protected void lazyLoad() {
        try {
            // Skipped while a pull refresh is already running, so the same page is not requested
            // twice.
            if (!mListView.isRefreshing()) {
                loadData(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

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
        // The dialog is skipped while the pull-to-refresh indicator is already showing progress.
        if (!mListView.isRefreshing()) {
            mDialog.show(msg);
        }
    }

    @Override
    public void hideProgress() {
        // Ends the dialog if it is showing, otherwise the pull-refresh animation.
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
            // Pull-up load-more is available only while the list holds items.
            mListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mListView.setEmptyView(getEmptyView());
            mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        // The list shows the new data only if getAdapter returns the adapter that was set on it in
        // initListView.
        getAdapter().setList(mList);
        doOnAfterSetList(mList);
    }

    /**
     * 判断空白的视图listview
     * @return
     */
    private EmptyView getEmptyView() {
        // Unlike the activity version, a new EmptyView is built and stored on each call.
        mEmptyView = new EmptyView(mContext);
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
