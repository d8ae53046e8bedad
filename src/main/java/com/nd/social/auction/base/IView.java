package com.nd.social.auction.base;

/**
 * A view that shows one model loaded by its presenter.
 */
public interface IView<T> {
    void showProgress(String msg);

    void hideProgress();

    void showMsg(String msg);

    void setModel(T data);
}
