package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

/** Stand-in (account SDK): the signed-in user. */
public class CurrentUser {
    private final long uid;

    CurrentUser(long uid) {
        this.uid = uid;
    }

    /** The user as cached; only the id when the user center was not read yet. */
    public User getUser() {
        User user = User.getCached(uid);
        return user != null ? user : new User(uid);
    }

    /** The user as the user center has it. */
    public User getUserInfo() throws DaoException, AccountException {
        return User.getUserInfo(uid);
    }
}
