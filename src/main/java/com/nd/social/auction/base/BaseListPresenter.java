/*
 * Drives paged list loading for a list view. load works out the start offset, shows progress and
 * asks the subclass's loadList for one page. The callback then replaces the held list on refresh
 * or appends to it on load-more, and pushes the result to the view. The presenter and the view end
 * up sharing the same list object.
 */
package com.nd.social.auction.base;

import com.nd.social.auction.AuctionErrorHelper;
import com.nd.social.auction.model.IRequestCallback;

import java.util.List;

/**
 * Paging presenter. mStart is the number of items already held, and mPageSize is the page size.
 */
public abstract class BaseListPresenter<K extends IListView, T> extends BasePresenter {
    protected K mView; // view层，调用view的一些操作
    protected List<T> mList; //数据列表
    protected int mStart = 0; //起始下标，相当于分页的index
    protected int mPageSize = 20; //每页大小

    public BaseListPresenter(K view) {
        mView = view;
    }

    /**
     * 获取列表
     * @param isRefresh
     */
    public void load(boolean isRefresh) {
        // Example: with 40 items held, load(false) sets mStart to 40 and asks for items 40–59 with
        // mPageSize 20; a refresh, or an empty or null list, starts again at 0.
        if (isRefresh || mList == null || mList.size() == 0) {
            mStart = 0;
        } else {
            mStart = mList.size();
        }

        mView.showProgress(null);
        // The callback captures isRefresh, so the reply is handled in the mode the request was
        // made in.
        loadList(mStart, mPageSize, getCallback(isRefresh));
    }

    /**
     * 获取加载列表时的回调
     * @return
     */
    protected IRequestCallback<List<T>> getCallback(final boolean isRefresh) {
        return new IRequestCallback<List<T>>() {
            @Override
            public void onCompleted(boolean success, List<T> data, Exception ex) {
                // Nothing is shown if the view has been cleared by the time the reply arrives.
                if (mView != null) {
                    mView.hideProgress();

                    if (!success) {
                        mView.showMsg(AuctionErrorHelper.getExceptionErrorMsg(ex));
                    } else {
                        if (isRefresh) { //刷新
                            // On refresh the returned list object becomes the held list as it is,
                            // even if it is null or empty.
                            mList = data;
                            mView.setList(mList);
                        } else {  //加载更多
                            if (data != null && data.size() != 0) {
                                if (mList != null) {
                                    // addAll changes the very list the view was already given, and
                                    // setList then passes that same object again.
                                    mList.addAll(data);
                                } else {
                                    mList = data;
                                }

                                mView.setList(mList);
                            } else {
                                // An empty or null page on load-more shows the subclass message
                                // and keeps the current list.
                                mView.showMsg(getMsgForNoDataOnLoadMore());
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * 加载更多获取不到数据的提示
     * @return
     */
    protected abstract String getMsgForNoDataOnLoadMore();

    /**
     * 刷新获取不到数据的提示
     * @return
     */
    protected abstract String getMsgForNoDataOnRefresh();
    //=================== protected abstract =========================

    /**
     * 加载列表
     * @param start 起始下标
     * @param pageSize 每页大小
     * @param callback 回调函数
     */
    protected abstract void loadList(int start, int pageSize, IRequestCallback<List<T>> callback);
}
