package com.nd.smartcan.datalayer.manager;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;

/** Stand-in (data layer SDK): gives the application. */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager sharedManager() {
        return INSTANCE;
    }

    public Application getApp() {
        return (Application) AppFactory.instance().getApplicationContext();
    }
}
