/*
 * Page handler for the live list. goPage starts SmartLiveListActivity and lets it navigate back
 * only when the page URI's parameters contain a "pagelevel" key. getPage wraps the activity's
 * class name, and result requests are not handled.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_LiveList extends CompPage_Base {

    private static final String PAGE_LIVE_LIST = "live_list";
    private static final String PAGE_LIVE_LIST_ID = "cmp://com.nd.sdp.component.videolive/live_list";
    private static final String PAGE_LEVEL = "pagelevel";

    @Override
    public String getPageName() {
        return PAGE_LIVE_LIST;
    }


    @Override
    public void goPage(Context context, final PageUri pageUri) {
        boolean isCanBack = false;
        // Only the key's presence matters, not its value; params {pagelevel: "2"} give true, while
        // a null URI or null params give false.
        if (pageUri != null && pageUri.getParam() != null && pageUri.getParam().containsKey(PAGE_LEVEL)) {
            isCanBack = true;
        }
        SmartLiveListActivity.start(context, isCanBack);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackList) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper names the activity class only; no URI parameters are passed to it.
        return new PageWrapper(SmartLiveListActivity.class.getName());
    }
}
