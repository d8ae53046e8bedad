package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (framework): the base of a component. The host creates it by its class name from G_app_components,
 * attaches its id ("namespace.name") and context, then calls onInit, afterInit and afterInitByAsyn, routes its
 * pages and delivers its events and the login and logout hooks.
 */
public abstract class ComponentBase {
    private String id;
    private Context context;
    private final Map<String, String> properties = new HashMap<>();

    public ComponentBase() {
    }

    /** Host only: sets the id, the application context and the component-level properties. */
    public final void attach(String id, Context context, Map<String, String> properties) {
        this.id = id;
        this.context = context;
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public String getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public String getProperty(String key, String defaultValue) {
        String value = properties.get(key);
        return value == null ? defaultValue : value;
    }

    /** The component's service bean from G_app_service. */
    public IConfigBean getComponentConfigBean() {
        IConfigManager manager = AppFactory.instance().getConfigManager();
        return manager == null ? null : manager.getServiceBean(id);
    }

    public abstract void onInit();

    public void afterInit() {
    }

    public void afterInitByAsyn() {
    }

    public void onDestroy() {
    }

    public abstract void goPage(Context context, PageUri pageUri);

    public abstract PageWrapper getPage(Context context, PageUri pageUri);

    public abstract void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    public void loginEvent(MapScriptable param) {
    }

    public void loginInEvent(MapScriptable param) {
    }

    public void logOutEvent(MapScriptable param) {
    }

    protected MapScriptable receiveEvent(Context context, String handlerName, MapScriptable param) {
        return null;
    }

    protected MapScriptable receiveEvent(SmcContext context, String handlerName, MapScriptable param) {
        return receiveEvent(context.getContext(), handlerName, param);
    }

    /** Host only: delivers an event to the handler the component registered for it. */
    public final MapScriptable deliverEvent(SmcContext context, String handlerName, MapScriptable param) {
        return receiveEvent(context, handlerName, param);
    }
}
