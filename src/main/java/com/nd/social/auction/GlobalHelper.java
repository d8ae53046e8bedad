/*
 * Holds the county code process-wide, as set by AuctionComponent, and offers static accessors for
 * the current account from UCManager. getInstance returns one shared instance, created lazily by
 * the holder class.
 */
package com.nd.social.auction;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.UCManager;

public class GlobalHelper {

    /**
     * Null until setCountyCode is called.
     */
    private String countyCode;

    /**
     * The instance is created on the first getInstance call, and JVM class initialization runs
     * that creation exactly once.
     */
    private static class SingletonHolder{
        public static final GlobalHelper INSTANCE = new GlobalHelper();
    }

    public static GlobalHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public GlobalHelper(){

    }

    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }

    /**
     * Returns 0 when there is no current user or it has no user object.
     */
    public static long getUid() {
        return UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null ?
                UCManager.getInstance().getCurrentUser().getUser().getUid() : 0;
    }

    /**
     * Falls back to the uid as text, which is "0" when no user is logged in.
     */
    public static String getDisplayName() {
        return UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null ?
                UserHelper.getUserDisplayName(UCManager.getInstance().getCurrentUser().getUser())
                : getUid() + "";
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }


}
