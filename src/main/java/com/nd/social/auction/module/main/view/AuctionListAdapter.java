package com.nd.social.auction.module.main.view;

import android.content.Context;

import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.sdk.bean.AuctionInfo;

/**
 *
 * 列表适配
 */
public class AuctionListAdapter extends BaseListAdapter<AuctionInfo> {
    public AuctionListAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<AuctionInfo> getProxy() {
        return new AuctionItemView(mContext);
    }
}
