/*
 * Binds a list of items to rows built by IViewProxy objects that subclasses supply from getProxy.
 * setList replaces the list and refreshes the rows; getView reuses the proxy stored in a recycled
 * row's tag, or creates one and tags its view, then hands it the item, the position and the total
 * count.
 */
package com.nd.social.auction.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows are IViewProxy views; a recycled row keeps its proxy in the view's tag.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mList;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public abstract IViewProxy<T> getProxy();

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that was never set, or was set to null, shows as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view whose tag holds no proxy also gets a new proxy.
        IViewProxy<T> proxy = convertView == null ? null : (IViewProxy<T>) convertView.getTag();
        if (proxy == null) {
            proxy = getProxy();
            proxy.getView().setTag(proxy);
        }
        proxy.setData(getItem(position), position, getCount(), null);
        return proxy.getView();
    }
}
