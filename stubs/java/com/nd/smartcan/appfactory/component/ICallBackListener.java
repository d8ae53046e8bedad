package com.nd.smartcan.appfactory.component;

import android.app.Activity;

/** Stand-in (framework): the caller of goPageForResult, which gets the result in its onActivityResult. */
public interface ICallBackListener {
    Activity getActivityContext();

    int getRequestCode();
}
