/*
 * Places bids and loads bid history through the auction service obtained once from
 * AuctionSdkManager. doBid and the callback form of getBidRecords wrap their work in a
 * RequestCommand and turn onSuccess and onFail into IRequestCallback.onCompleted. The synchronous
 * getBidRecords does the history work itself. It fetches bids by price, looks up cached user
 * details for the bidders and pairs each bid with its user in a BidRecord.
 */
package com.nd.social.auction.model;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.auction.model.entity.BidRecord;
import com.nd.social.auction.sdk.AuctionSdkManager;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.sdk.bean.BidInfoList;
import com.nd.social.auction.sdk.bean.request.BidRequest;
import com.nd.social.auction.sdk.service.IAuctionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BidManager {
    private IAuctionService mAuctionService;

    public BidManager() {
        mAuctionService = AuctionSdkManager.getInstance().getAuctionService();
    }

    /**
     * The price string goes into the BidRequest as it is, with no parsing or checks here, and the
     * service's BidInfo is passed on as the success result.
     */
    public void doBid(final long id, final String price, final IRequestCallback<BidInfo> callback) {

        RequestCommand<BidInfo> command = new RequestCommand<BidInfo>() {
            @Override
            public BidInfo execute() throws Exception {
                BidRequest request = new BidRequest();
                request.setAuctionId(id);
                request.setPrice(price);

                return mAuctionService.doBid(request);
            }
        };

        command.post(new CommandCallback<BidInfo>() {
            @Override
            public void onSuccess(BidInfo result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    public void getBidRecords(final long id, final String startPrice, final int limit, final IRequestCallback<List<BidRecord>> callback) {

        RequestCommand<List<BidRecord>> command = new RequestCommand<List<BidRecord>>() {

            @Override
            public List<BidRecord> execute() throws Exception {

                // Calls the synchronous overload, so both forms give the same list, and any
                // exception it throws reaches onFail.
                return getBidRecords(id, startPrice, limit);
            }
        };

        command.post(new CommandCallback<List<BidRecord>>() {
            @Override
            public void onSuccess(List<BidRecord> result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });

    }

    /**
     * Synchronous, so service exceptions reach the caller. Returns null when the response or its
     * item list is null; otherwise it returns one BidRecord per bid, in service order.
     */
    public List<BidRecord> getBidRecords(final long id, final String startPrice, final int limit) throws Exception {
        // Offset is fixed at 0 and the "lt" operator is sent with startPrice, so startPrice and
        // limit decide which bids come back, not an offset.
        BidInfoList infoList = mAuctionService.getBidListByPrice(id, 0, limit, startPrice,"lt");

        List<BidRecord> data = null;

        if (infoList != null && infoList.getItems() != null) {

            List<BidInfo> items = infoList.getItems();

            // Lines up with items by index, and bids whose uid is not positive keep 0 in their
            // slot.
            long[] uids = new long[items.size()];
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getUid() > 0)
                    uids[i] = items.get(i).getUid();
            }

            List<User> users = User.getUserInfoDetailCacheList(uids);
            Map<Long, User> userMap = new HashMap<>();
            if (users != null && users.size() > 0) {
                for (int i = 0; i < users.size(); i++) {
                    User user = users.get(i);
                    userMap.put(user.getUid(), user);
                }
            }

            data = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                BidInfo info = items.get(i);
                BidRecord record = new BidRecord();
                // A bid whose uid is missing from the cached lookup still gives a record, with its
                // BidInfo but without a user.
                if (userMap.containsKey(info.getUid())) {
                    record.setUser(userMap.get(info.getUid()));
                }
                record.setInfo(info);

                data.add(record);
            }
        }

        return data;
    }
}
