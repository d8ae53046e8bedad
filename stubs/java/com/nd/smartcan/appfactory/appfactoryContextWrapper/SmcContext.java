package com.nd.smartcan.appfactory.appfactoryContextWrapper;

import android.content.Context;

/** Stand-in (framework): what an event handler is told: the context the trigger passed in and the event's name. */
public class SmcContext {
    private final Context context;
    private final String eventName;

    public SmcContext(Context context, String eventName) {
        this.context = context;
        this.eventName = eventName;
    }

    public Context getContext() {
        return context;
    }

    public String getEventName() {
        return eventName;
    }
}
