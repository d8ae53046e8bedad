package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.host.AbsentComponents;
import com.nd.smartcan.appfactory.host.ConfigManager;
import com.nd.smartcan.appfactory.host.DataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.LocalServer;

/**
 * Stand-in for the app framework that hosts the components (the real one can't be had). It also does the
 * host's part: {@link #init} reads the generated G_ config, creates each component of G_app_components whose
 * class is present, runs onInit, afterInit and afterInitByAsyn in list order, routes {@code cmp://} pages by
 * the component id in the URI, delivers events to the registered handlers, holds the KV data providers and
 * tracks the activities. Absent components answer through {@link AbsentComponents}.
 */
public class AppFactory {
    private static final String TAG = "AppFactory";
    private static final String GENERATED = "com.nd.smartcan.appfactory.generate.";
    private static final AppFactory INSTANCE = new AppFactory();

    /** An answer given for a component that is not in this app, when one of its events is triggered. */
    public interface EventAnswer {
        MapScriptable answer(Context context, MapScriptable param);
    }

    private Application application;
    private ConfigManager configManager;
    private DataCenter dataCenter = new DataCenter();
    private final Map<String, ComponentBase> components = new LinkedHashMap<>();
    /** event name -> (component id, handler name) */
    private final Map<String, List<String[]>> events = new LinkedHashMap<>();
    private final Map<String, EventAnswer> absentAnswers = new LinkedHashMap<>();
    private final List<Activity> activities = new CopyOnWriteArrayList<>();
    private Activity currentActivity;

    public static AppFactory instance() {
        return INSTANCE;
    }

    /** Host only: starts the app over the generated config. Each call starts it afresh. */
    public synchronized void init(Application app) {
        application = app;
        components.clear();
        events.clear();
        absentAnswers.clear();
        activities.clear();
        currentActivity = null;
        dataCenter = new DataCenter();
        app.registerActivityLifecycleCallbacks(new ActivityTracker());

        // the setting that points the service hosts at a server; "local" starts the local stand-in server
        String server = System.getProperty("smartcan.server", "");
        if ("local".equals(server)) {
            server = LocalServer.start();
        }
        configManager = new ConfigManager(((IJsonListCreator) generated("G_app_service")).createList(), server);
        AbsentComponents.register(this);

        for (Object entry : ((IJsonListCreator) generated("G_app_components")).createList()) {
            Map<?, ?> map = (Map<?, ?>) entry;
            Map<?, ?> component = (Map<?, ?>) map.get("component");
            Map<?, ?> android = (Map<?, ?>) map.get("native-android");
            String className = android == null ? null : (String) android.get("class");
            if (component == null || className == null || className.isEmpty()) {
                continue;
            }
            String id = component.get("namespace") + "." + component.get("name");
            try {
                ComponentBase instance = (ComponentBase) Class.forName(className).getDeclaredConstructor().newInstance();
                instance.attach(id, app, null);
                components.put(id, instance);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // a component that is not part of this app
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "can't create " + className + ": " + e);
            }
        }
        for (ComponentBase c : components.values()) {
            c.onInit();
        }
        for (ComponentBase c : components.values()) {
            c.afterInit();
        }
        // the real host runs this part off the main thread; it is over before any page opens
        Thread async = new Thread(() -> {
            for (ComponentBase c : components.values()) {
                c.afterInitByAsyn();
            }
        }, "afterInitByAsyn");
        async.start();
        try {
            async.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // handlers that the components expect but that no G_ file declares
        registerEvent(app, "payment_event_pay_result", "com.nd.social.playingreward", "rewardHandler", false);
        for (String event : new String[]{"event_social_dynamic_chat_view", "reminder_contact_choose_event",
                "birthdaywishes_onclick"}) {
            registerEvent(app, event, "com.nd.social.socialreminder", "reminderHandler", false);
        }
        UCManager.getInstance().signInFromSetting();
    }

    private static Object generated(String name) {
        try {
            return Class.forName(GENERATED + name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("generated config " + name + " missing", e);
        }
    }

    public IConfigManager getConfigManager() {
        return configManager;
    }

    public IDataCenter getDataCenter() {
        return dataCenter;
    }

    public Context getApplicationContext() {
        return application;
    }

    /** The activity on top, or the application when none is shown. */
    public Context getCurrentActivityContext() {
        return currentActivity != null ? currentActivity : application;
    }

    /** Host only: the live activities, oldest first. */
    public List<Activity> getActivities() {
        return Collections.unmodifiableList(activities);
    }

    /** The live component of that id, or null when it is not part of this app. */
    public ComponentBase getComponent(String componentId) {
        return components.get(componentId);
    }

    /** Host only: the components created, in config order. */
    public Map<String, ComponentBase> getComponents() {
        return Collections.unmodifiableMap(components);
    }

    public void goPage(Context context, String url) {
        PageUri uri = new PageUri(url);
        ComponentBase component = target(uri);
        if (component != null) {
            component.goPage(context, uri);
        }
    }

    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        ComponentBase component = target(uri);
        if (component != null) {
            component.goPageForResult(uri, listener);
        }
    }

    private ComponentBase target(PageUri uri) {
        ComponentBase component = uri.getComponentId() == null ? null : components.get(uri.getComponentId());
        if (component == null) {
            Log.i(TAG, "no component in this app for page " + uri.getPageUrl());
        }
        return component;
    }

    public void registerEvent(Context context, String event, String componentId, String handlerName, boolean sync) {
        List<String[]> list = events.computeIfAbsent(event, k -> new CopyOnWriteArrayList<>());
        for (String[] r : list) {
            if (r[0].equals(componentId) && r[1].equals(handlerName)) {
                return;
            }
        }
        list.add(new String[]{componentId, handlerName});
    }

    /** Host only: the answer of an absent component to an event; it replaces any earlier one. */
    public void setAbsentAnswer(String event, EventAnswer answer) {
        absentAnswers.put(event, answer);
    }

    public void triggerEvent(Context context, String event, MapScriptable param) {
        deliver(context, event, param);
    }

    /** The handlers' non-null answers, or null when nobody answers. */
    public MapScriptable[] triggerEventSync(Context context, String event, MapScriptable param) {
        List<MapScriptable> results = deliver(context, event, param);
        return results.isEmpty() ? null : results.toArray(new MapScriptable[0]);
    }

    private List<MapScriptable> deliver(Context context, String event, MapScriptable param) {
        List<MapScriptable> results = new ArrayList<>();
        List<String[]> list = events.get(event);
        if (list != null) {
            for (String[] r : list) {
                ComponentBase component = components.get(r[0]);
                if (component != null) {
                    MapScriptable result = component.deliverEvent(new SmcContext(context, event), r[1], param);
                    if (result != null) {
                        results.add(result);
                    }
                }
            }
        }
        EventAnswer answer = absentAnswers.get(event);
        if (answer != null) {
            MapScriptable result = answer.answer(context, param);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    /** Host only: the sign-in tells every component of a login. */
    public void login(MapScriptable param) {
        for (ComponentBase c : components.values()) {
            c.loginEvent(param);
            c.loginInEvent(param);
        }
    }

    /** Host only: the sign-in tells every component of a logout. */
    public void logout(MapScriptable param) {
        for (ComponentBase c : components.values()) {
            c.logOutEvent(param);
        }
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
