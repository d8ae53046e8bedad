/*
 * Binds order rows for the orders list. The base adapter asks getProxy for an item view, and each
 * call returns a new MyOrderItemView on the adapter's context.
 */
package com.nd.social.auction.module.myauction.view;

import android.content.Context;

import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.model.entity.AuctionOrder;

/**
 * 我的订单列表Adapter
 */
public class MyOrderAdapter extends BaseListAdapter<AuctionOrder> {

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<AuctionOrder> getProxy() {
        return new MyOrderItemView(mContext);
    }
}
