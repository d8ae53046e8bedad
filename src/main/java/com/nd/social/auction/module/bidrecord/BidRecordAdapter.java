/*
 * Binds BidRecord items to list rows. Each row view comes from getProxy, which returns a new
 * BidRecordItemView built with the adapter's context.
 */
package com.nd.social.auction.module.bidrecord;

import android.content.Context;

import com.nd.social.auction.base.BaseListAdapter;
import com.nd.social.auction.base.IViewProxy;
import com.nd.social.auction.model.entity.BidRecord;

/**
 * 竞拍记录的ListView的adapter
 */

public class BidRecordAdapter extends BaseListAdapter<BidRecord> {
    public BidRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<BidRecord> getProxy() {
        return new BidRecordItemView(mContext);
    }
}
