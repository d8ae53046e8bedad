package com.nd.android.contentwidget.interfacer;

/**
 * A view that shows one content item of a registered type.
 */
public interface IContentView {
    void bindViewModelWithPayload(Object data);
}
