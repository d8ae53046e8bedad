/*
 * Adapter for the finished-auction list: each getProxy call builds a new AuctionEndItemView from
 * the adapter's context to bind and show one TerminatedAuction row.
 */
package com.nd.social.auction.module.myauction.view;

import android.content.Context;

import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.model.entity.TerminatedAuction;

/**
 * 已结束的拍卖列表Adapter
 * 
 */
public class AuctionEndAdapter extends BaseListAdapter<TerminatedAuction> {

    public AuctionEndAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<TerminatedAuction> getProxy() {
        return new AuctionEndItemView(mContext);
    }
}
