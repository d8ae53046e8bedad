package com.nd.sdp.live;

import android.content.Context;

import com.nd.liveplay.VideoLivePlayKitImp;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.base.model.comppage.CompPageFactory;
import com.nd.sdp.liveplay.common.SdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The live video component: its settings and server from the config, its pages through CompPageFactory. */
public class SmartLiveComponent extends ComponentBase {
    private static VideoLivePlayKit sVideoLivePlayKit;

    /** The one play kit of the app. */
    public static synchronized VideoLivePlayKit getVideoLivePlayKit() {
        if (sVideoLivePlayKit == null) {
            sVideoLivePlayKit = new VideoLivePlayKitImp();
        }
        return sVideoLivePlayKit;
    }

    @Override
    public void onInit() {
        SmartLiveComConfig.initConfig(getComponentConfigBean());
        SmartLiveEnvironment.setBaseURL(getId());
        SdkDebugUtils.getInstance().setDebug(SmartLiveComConfig.isSmartLiveDebug());
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        CompPageFactory.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return CompPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        CompPageFactory.getInstance().goPageForResult(pageUri, callBackListener);
    }
}
