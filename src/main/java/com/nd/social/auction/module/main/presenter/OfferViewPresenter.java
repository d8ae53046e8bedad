/*
 * Loads a user by uid and passes that user's display name to an IAuctionBidView.
 */
package com.nd.social.auction.module.main.presenter;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.core.User;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.model.GeneralService;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.module.main.view.IAuctionBidView;

public class OfferViewPresenter extends BasePresenter {

    private IAuctionBidView mView;
    /**
     * Uid of the latest request; replies are checked against it.
     */
    private long mUid;

    public OfferViewPresenter(IAuctionBidView view) {
        mView = view;
    }

    public void loadUser(long uid) {
        mUid = uid;
        GeneralService.getInstance().getUser(uid, new IRequestCallback<User>() {
            @Override
            public void onCompleted(boolean isSuccess, User user, Exception e) {
                // Failures, null users and stale replies are dropped. After loadUser(1) then
                // loadUser(2), a reply for user 1 finds mUid is 2 and sets nothing.
                if (mView != null && isSuccess && user != null && mUid == user.getUid()) {
                    String name = UserHelper.getUserDisplayName(user);
                    mView.setUserName(name);
                }
            }
        });
    }

}
