package com.nd.social.auction.base;

import android.view.View;

/**
 * One row of a BaseListAdapter: the view and how it binds an item.
 */
public interface IViewProxy<T> {
    View getView();

    void setData(T data, int position, int total, Object extraData);
}
