package com.nd.android.mycontact.common;

import com.nd.smartcan.accountclient.core.User;

/** Stand-in (contact SDK): the name to show for a user: the nick name, else the real name, else the id. */
public final class UserHelper {
    private UserHelper() {
    }

    public static String getUserDisplayName(User user) {
        if (user == null) {
            return "";
        }
        if (user.getNickName() != null && !user.getNickName().isEmpty()) {
            return user.getNickName();
        }
        if (user.getRealName() != null && !user.getRealName().isEmpty()) {
            return user.getRealName();
        }
        return String.valueOf(user.getUid());
    }
}
