/*
 * Starts the live video component and hands all page routing to CompPageFactory. onInit loads the
 * settings from the component's config bean and passes the component id to
 * SmartLiveEnvironment.setBaseURL. It then sets SDK debug output from the settings, makes sure the
 * shared image loader is ready, and fetches the product list in the background into
 * SmartLiveListActivity's static field. The play kit is created on first request and then shared.
 */
package com.nd.sdp.live;

import android.content.Context;

import com.nd.liveplay.VideoLivePlayKitImp;
import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.base.model.Product;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.base.model.comppage.CompPageFactory;
import com.nd.sdp.live.impl.list.SmartLiveListActivity;
import com.nd.sdp.liveplay.common.SdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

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
        // The config must load first, because the debug flag read two lines later comes from it.
        SmartLiveComConfig.initConfig(getComponentConfigBean());
        SmartLiveEnvironment.setBaseURL(getId());
        SdkDebugUtils.getInstance().setDebug(SmartLiveComConfig.isSmartLiveDebug());
        // The image loader is a process-wide singleton that may already be set up elsewhere; in
        // that case init is skipped.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getContext()));
        }
        // the watch types that the play page names and offers, however it is opened
        new ProductDao().get()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                        // subscribeOn runs the fetch on the io scheduler and observeOn brings the
                        // result here on the main thread. The field is set only when the fetch
                        // succeeds.
                        SmartLiveListActivity.sProducts = products;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only printed; the product list stays as it was and init
                        // carries on.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Routing is passed on unchanged to the shared page factory.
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
