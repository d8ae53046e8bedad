/*
 * Page handler registered as "live" that opens SmartLivePlayActivity. It opens the same way for
 * every URI and wraps that activity's class name for getPage. Result requests are not handled.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public final class CompPage_LivePlay extends CompPage_Base {

    /**
     * This name is the lookup key CompPageFactory uses for this handler.
     */
    public static final String PAGE_LIVE_PLAY = "live";
    private static final String PAGE_LIVE_PLAY_ID = "cmp://com.nd.sdp.component.videolive/live";

    @Override
    public String getPageName() {
        return PAGE_LIVE_PLAY;
    }


    @Override
    public void goPage(Context context, final PageUri pageUri) {
        // The page URI is not read here; the activity is always started with a null second
        // argument.
        SmartLivePlayActivity.start(context, null);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackList) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(SmartLivePlayActivity.class.getName());
    }
}
