/*
 * Base for presenters. It takes the application context from AppFactory and leaves it null if that
 * lookup throws, and it gives onDestroy as an empty hook.
 */
package com.nd.social.auction.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public class BasePresenter {
    protected Context mContext;

    protected BasePresenter() {
        try {
            mContext = AppFactory.instance().getApplicationContext();
        } catch (Exception ex) {
        }
    }


    public void onDestroy() {

    }
}
