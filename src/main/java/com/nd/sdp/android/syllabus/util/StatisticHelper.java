/*
 * Sends analytics events through the app factory as a single-element enum. Both overloads build
 * one MapScriptable and trigger appfactory_data_analytics_event with it.
 */
package com.nd.sdp.android.syllabus.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

/**
 * 统计事件：经框架的数据分析事件发出
 */
public enum StatisticHelper {
    INSTANCE;

    /**
     * Passes null params, so the event goes out as onevent with no map.
     */
    public void sendCustomEvent(Context context, String eventId) {
        sendCustomEvent(context, eventId, null);
    }

    /**
     * With params sends "oneventvalue" and the map, without them "onevent" and the id alone.
     */
    public void sendCustomEvent(Context context, String eventId, Map<String, Object> params) {
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put("operate_name", params != null ? "oneventvalue" : "onevent");
        data.put("operate_param", eventId);
        if (params != null) {
            data.put("operate_param_map", params);
        }
        // Fires the event on the given context; handling it is up to whatever the app factory
        // routes it to.
        AppFactory.instance().triggerEvent(context, "appfactory_data_analytics_event", data);
    }
}
