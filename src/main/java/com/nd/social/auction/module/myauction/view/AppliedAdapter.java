/*
 * Adapter for the applied-auction list: each getProxy call builds a new AppliedItemView from the
 * adapter's context to bind and show one AuctionInfo row.
 */
package com.nd.social.auction.module.myauction.view;

import android.content.Context;

import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.sdk.bean.AuctionInfo;

/**
 * 已参与的拍卖列表Adapter
 * 
 */
public class AppliedAdapter extends BaseListAdapter<AuctionInfo> {

    public AppliedAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<AuctionInfo> getProxy() {
        return new AppliedItemView(mContext);
    }
}
