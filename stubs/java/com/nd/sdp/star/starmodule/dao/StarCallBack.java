package com.nd.sdp.star.starmodule.dao;

import android.util.Log;

/** Stand-in (star module SDK): the result of a request; a failure is only logged unless overridden. */
public abstract class StarCallBack<T> {

    public abstract void onSuccess(T result);

    public void onFail(Exception exception) {
        Log.w("StarCallBack", "request failed", exception);
    }
}
