/*
 * Registers the "test_tab" page. Going to it starts SmartLiveTestTabActivity, while getPage
 * describes the same activity by its class name instead of starting it.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.temp.SmartLiveTestTabActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_TestTab extends CompPage_Base {

    /**
     * The name getPageName returns for this page.
     */
    private static final String PAGE_TEST_TAB = "test_tab";

    @Override
    public String getPageName() {
        return PAGE_TEST_TAB;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        SmartLiveTestTabActivity.start(context);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackList) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // The wrapper holds the activity's fully qualified class name, which identifies the page
        // to the host.
        return new PageWrapper(SmartLiveTestTabActivity.class.getName());
    }
}
