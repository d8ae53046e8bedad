package com.nd.pbl.vipcomponent.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VIP页面基类: onCreate runs onBasicCreate then afterCreate. A page registers for framework events with
 * {@link #registerEvent}; VipComponent hands them to {@link #onEvent} on the UI thread until the page is destroyed.
 */
public abstract class BaseActivity extends Activity {

    private static final List<BaseActivity> receivers = new CopyOnWriteArrayList<>();

    private final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBasicCreate(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    protected abstract void onBasicCreate(Bundle savedInstanceState);

    protected void afterCreate(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    protected int getIntentInt(String key, int defaultValue) {
        return getIntent().getIntExtra(key, defaultValue);
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void registerEvent(String eventName) {
        AppFactory.instance().registerEvent(this, eventName, VipComponent.COMPONENT_ID, VipComponent.EVENT_HANDLER, false);
        events.add(eventName);
        if (!receivers.contains(this)) {
            receivers.add(this);
        }
    }

    protected void onEvent(String type, Map value) {
    }

    /** Hands an event to each live page that registered for it. */
    static void dispatchEvent(final String type, final Map value) {
        for (final BaseActivity activity : receivers) {
            if (activity.events.contains(type)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.onEvent(type, value);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        receivers.remove(this);
        super.onDestroy();
    }
}
