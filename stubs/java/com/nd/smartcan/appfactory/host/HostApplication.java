package com.nd.smartcan.appfactory.host;

import android.app.Application;

import com.nd.smartcan.appfactory.AppFactory;

/** Part of the framework stand-in: the app's Application, which starts the framework over the generated config. */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppFactory.instance().init(this);
    }
}
