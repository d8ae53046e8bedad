/*
 * Holds three values through plain getters and setters with no defaults, so each getter gives null
 * until its setter runs; the map is stored by reference, so later changes to it show through
 * getContentViewMap.
 */
package com.nd.android.contentwidget;

import android.support.v4.util.ArrayMap;

import com.nd.android.contentwidget.interfacer.IContentView;

/**
 * The registry's configuration: the component and page it serves, and its content view classes by type.
 */
public class ContentConfig {
    private String mComponentId;
    private String mPageId;
    /**
     * Maps a type string to a class implementing IContentView.
     */
    private ArrayMap<String, Class<? extends IContentView>> mContentViewMap;

    public String getComponentId() {
        return mComponentId;
    }

    public void setComponentId(String componentId) {
        mComponentId = componentId;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public ArrayMap<String, Class<? extends IContentView>> getContentViewMap() {
        return mContentViewMap;
    }

    public void setContentViewMap(ArrayMap<String, Class<? extends IContentView>> contentViewMap) {
        mContentViewMap = contentViewMap;
    }
}
