package com.nd.social.auction.sdk.util;

import com.nd.smartcan.accountclient.UCManager;

/**
 * The signed-in user, for the SDK's requests.
 */
public class UserHelper {

    /** The signed-in user's id, or 0. */
    public static long getUid() {
        return UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null
                ? UCManager.getInstance().getCurrentUser().getUser().getUid() : 0;
    }
}
