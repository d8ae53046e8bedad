package com.nd.social.auction.base;

import java.util.List;

/**
 * A page that shows a list loaded by a BaseListPresenter.
 */
public interface IListView<T> {
    void showProgress(String msg);

    void hideProgress();

    void showMsg(String msg);

    void setList(List<T> list);
}
