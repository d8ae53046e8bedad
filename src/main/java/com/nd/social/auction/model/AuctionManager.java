/*
 * Wraps the auction service from AuctionSdkManager for auction lists, auction detail, sign-up and
 * the agreement. Each callback method builds a RequestCommand whose execute() makes one service
 * call, then posts it with a CommandCallback. That callback turns onSuccess into onCompleted(true,
 * result, null) and onFail into onCompleted(false, null, e). getTerminatedList also matches each
 * auction's winner uid against cached user details before it reports. getAuctionInfo is the only
 * method that runs straight on the caller's thread and throws, with no callback.
 */
package com.nd.social.auction.model;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.social.auction.model.entity.AddressInfo;
import com.nd.social.auction.model.entity.TerminatedAuction;
import com.nd.social.auction.sdk.AuctionSdkManager;
import com.nd.social.auction.sdk.bean.Agreement;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.AuctionInfoList;
import com.nd.social.auction.sdk.bean.request.SignUpRequest;
import com.nd.social.auction.sdk.service.IAuctionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionManager {
    /**
     * Set once in the constructor and shared by every command this instance creates; a null
     * service would throw NullPointerException as soon as any call used it.
     */
    private IAuctionService mAuctionService;

    public AuctionManager() {
        mAuctionService = AuctionSdkManager.getInstance().getAuctionService();
    }

    /**
     * Synchronous: the service exception goes to the caller instead of to an IRequestCallback.
     */
    public AuctionInfo getAuctionInfo(long id) throws Exception {
        return mAuctionService.getAuctionInfo(id);
    }

    /**
     * offset and limit go to the service unchanged. A null response or item list is reported as a
     * successful null result, not as a failure.
     */
    public void getAuctionList(final int offset, final int limit, final IRequestCallback<List<AuctionInfo>> callback) {

        RequestCommand<List<AuctionInfo>> command = new RequestCommand<List<AuctionInfo>>() {
            @Override
            public List<AuctionInfo> execute() throws Exception {
                AuctionInfoList infoList = mAuctionService.getAuctionList(offset, limit);

                List<AuctionInfo> data =
                        infoList != null && infoList.getItems() != null ? infoList.getItems() : null;

                return data;
            }
        };

        command.post(new CommandCallback<List<AuctionInfo>>() {
            @Override
            public void onSuccess(List<AuctionInfo> result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    /**
     * Same flow as getAuctionList but reads the sign-up list, so a null response or item list also
     * comes back as a successful null result.
     */
    public void getAppliedList(final int offset, final int limit, final IRequestCallback<List<AuctionInfo>> callback) {

        RequestCommand<List<AuctionInfo>> command = new RequestCommand<List<AuctionInfo>>() {
            @Override
            public List<AuctionInfo> execute() throws Exception {
                AuctionInfoList infoList = mAuctionService.getSignUpList(offset, limit);

                List<AuctionInfo> data =
                        infoList != null && infoList.getItems() != null ? infoList.getItems() : null;

                return data;
            }
        };

        command.post(new CommandCallback<List<AuctionInfo>>() {
            @Override
            public void onSuccess(List<AuctionInfo> result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    /**
     * Pairs each terminated auction with its winner's cached user details when they can be found.
     * A null response or item list gives a successful null result, and an empty item list gives an
     * empty list.
     */
    public void getTerminatedList(final int offset, final int limit, final IRequestCallback<List<TerminatedAuction>> callback) {

        RequestCommand<List<TerminatedAuction>> command = new RequestCommand<List<TerminatedAuction>>() {
            @Override
            public List<TerminatedAuction> execute() throws Exception {
                AuctionInfoList infoList = mAuctionService.getTerminatedList(offset, limit);

                List<TerminatedAuction> data = null;

                if (infoList != null && infoList.getItems() != null) {

                    List<AuctionInfo> items = infoList.getItems();

                    // uids lines up with items by index, and a slot stays 0 when the winner is not
                    // positive. Winners [5, 0, 7] become [5, 0, 7], and winners [-1, 8] become [0,
                    // 8].
                    long[] uids = new long[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getWinner() > 0)
                            uids[i] = items.get(i).getWinner();
                    }


                    // A winner missing from the cached lookup simply gets no user, and a null or
                    // empty lookup result leaves userMap empty.
                    List<User> users = User.getUserInfoDetailCacheList(uids);
                    Map<Long, User> userMap = new HashMap<>();
                    if (users != null && users.size() > 0) {
                        for (int i = 0; i < users.size(); i++) {
                            User user = users.get(i);
                            // Keyed by uid, so if the lookup returns a uid twice, the later user
                            // replaces the earlier one.
                            userMap.put(user.getUid(), user);
                        }
                    }

                    // Each item yields exactly one entry, in the original order, whether or not a
                    // user was found.
                    data = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        AuctionInfo info = items.get(i);
                        TerminatedAuction terminatedAuction = new TerminatedAuction();
                        // When no user matches, the TerminatedAuction is still added with its info
                        // but with no user set.
                        if (userMap.containsKey(info.getWinner())) {
                            terminatedAuction.setUser(userMap.get(info.getWinner()));
                        }
                        terminatedAuction.setInfo(info);

                        data.add(terminatedAuction);
                    }
                }

                return data;
            }
        };

        command.post(new CommandCallback<List<TerminatedAuction>>() {
            @Override
            public void onSuccess(List<TerminatedAuction> result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    public void getAgreement(final IRequestCallback<Agreement> callback) {
        RequestCommand<Agreement> command = new RequestCommand<Agreement>() {

            @Override
            public Agreement execute() throws Exception {
                return mAuctionService.getAgreement();
            }
        };

        command.post(new CommandCallback<Agreement>() {
            @Override
            public void onSuccess(Agreement result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

    /**
     * Raw types are used, so the result is untyped. On success it is always null because execute()
     * returns null after the sign-up call.
     */
    public void doSignAuction(final long auctionId, final AddressInfo info, final IRequestCallback callback) {
        RequestCommand command = new RequestCommand() {

            @Override
            public Object execute() throws Exception {
                SignUpRequest request = new SignUpRequest();

                request.setAuctionId(auctionId);

                // With a null info, only the auction id is sent; consignee, address and mobile
                // stay unset.
                if (info != null) {
                    request.setConsignee(info.getName());
                    request.setAddress(info.getAddress());
                    request.setMobile(info.getMobile());
                }

                mAuctionService.doSignUpAuction(request);
                return null;
            }
        };

        command.post(new CommandCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }

}
