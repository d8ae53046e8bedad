package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Stand-in (account SDK) and the sign-in stand-in: the current user is the one the setting {@code smartcan.uid}
 * names (none when it is unset). Signing in and out tells the components through the framework.
 */
public class UCManager {
    private static final UCManager INSTANCE = new UCManager();

    private volatile CurrentUser currentUser;

    public static UCManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public CurrentUser getCurrentUser() {
        return currentUser;
    }

    public boolean isGuest() {
        return currentUser == null;
    }

    /** The signed-in user's id, or 0. */
    public long getCurrentUid() {
        CurrentUser user = currentUser;
        return user == null ? 0 : user.getUser().getUid();
    }

    /** Host only: signs in the user of the setting smartcan.uid, if any. */
    public void signInFromSetting() {
        currentUser = null;
        String uid = System.getProperty("smartcan.uid", "");
        if (!uid.isEmpty()) {
            signIn(Long.parseLong(uid.trim()));
        }
    }

    public void signIn(final long uid) {
        currentUser = new CurrentUser(uid);
        new Thread(() -> {
            try {
                User.getUserInfo(uid); // into the cache, for getUser()
            } catch (Exception e) {
                // the id stands for the name until the user center answers
            }
        }, "sign-in").start();
        MapScriptable<String, Object> param = new MapScriptable<>();
        param.put("uid", uid);
        AppFactory.instance().login(param);
    }

    public void signOut() {
        currentUser = null;
        AppFactory.instance().logout(new MapScriptable<String, Object>());
    }
}
