/*
 * Loads the winner of a finished-auction row through GeneralService and passes the user to the row
 * view. Since a reused row can ask for another uid, mUid keeps the latest request, and replies for
 * earlier uids never reach the row.
 */
package com.nd.social.auction.module.myauction.presenter;

import com.nd.smartcan.accountclient.core.User;
import com.nd.social.auction.base.BasePresenter;
import com.nd.social.auction.model.GeneralService;
import com.nd.social.auction.model.IRequestCallback;
import com.nd.social.auction.module.myauction.view.IAuctionEndItemView;

/**
 * Loads the user of a row; only the latest requested user reaches the row.
 */
public class EndItemPresenter extends BasePresenter {
    private IAuctionEndItemView mView;
    private long mUid;

    public EndItemPresenter(IAuctionEndItemView view) {
        mView = view;
    }

    public void loadUser(long uid) {
        mUid = uid;
        GeneralService.getInstance().getUser(uid, new IRequestCallback<User>() {
            @Override
            public void onCompleted(boolean isSuccess, User user, Exception e) {
                // Failures and a null user are ignored, which leaves the row unchanged.
                if (mView != null && isSuccess && user != null && mUid == user.getUid()) {
                    mView.setUser(user);
                }
            }
        });
    }
}
