/*
 * Shared singleton for requests that several pages need; getUser looks up one user by uid through
 * the user center's cached detail list inside a RequestCommand and reports the result to an
 * IRequestCallback.
 */
package com.nd.social.auction.model;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.List;

/**
 * Requests shared by the pages: the user information of a uid, read off the main thread from the user
 * center's cache.
 */
public class GeneralService {
    private static final GeneralService INSTANCE = new GeneralService();

    public static GeneralService getInstance() {
        return INSTANCE;
    }

    public void getUser(final long uid, final IRequestCallback<User> callback) {
        new RequestCommand<User>() {
            @Override
            public User execute() throws Exception {
                // The lookup takes an array of uids; only one is passed, so the first result is
                // the user.
                List<User> users = User.getUserInfoDetailCacheList(new long[]{uid});
                // A null or empty list still ends in onSuccess, so the caller gets success with
                // null data and must check the user for null.
                return users == null || users.isEmpty() ? null : users.get(0);
            }
        }.post(new CommandCallback<User>() {
            @Override
            public void onSuccess(User result) {
                callback.onCompleted(true, result, null);
            }

            @Override
            public void onFail(Exception e) {
                callback.onCompleted(false, null, e);
            }
        });
    }
}
