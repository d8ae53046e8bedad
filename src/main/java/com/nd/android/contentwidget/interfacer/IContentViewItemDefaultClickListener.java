package com.nd.android.contentwidget.interfacer;

import java.util.Map;

/**
 * Told before and after a content view handles a click on its item.
 */
public interface IContentViewItemDefaultClickListener {
    void OnContentViewItemBeforeClickListener(Map<String, Object> map);

    void OnContentViewItemAfterClickListener(Map<String, Object> map);
}
