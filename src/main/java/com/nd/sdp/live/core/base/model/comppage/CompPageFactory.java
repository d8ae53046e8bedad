/*
 * Lazily created singleton that maps page names to ICompPage handlers and routes page requests to
 * them. The constructor registers the live list, test tab and live play pages. goPage, getPage and
 * goPageForResult each lower-case the request's page name, look up the handler and delegate to it.
 * An unknown name is logged, returns null or is ignored, depending on the method.
 */
package com.nd.sdp.live.core.base.model.comppage;

import android.content.Context;

import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_LiveList;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_LivePlay;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_TestTab;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * component_page工厂类
 */
public final class CompPageFactory {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed factory,
     * with its map filled, to other threads.
     */
    private static volatile CompPageFactory sInstance = null;

    /**
     * 得到实例
     *
     * @return 实例
     */
    public static CompPageFactory getInstance() {
        if (sInstance == null) {
            synchronized (CompPageFactory.class) {
                if (sInstance == null) {
                    sInstance = new CompPageFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keys are lower-cased page names, so lookups ignore case; it is filled only during
     * construction.
     */
    private Map<String, ICompPage> mCompPages;

    private CompPageFactory() {
        mCompPages = new HashMap<>();
        initCompPage();
    }

    private void initCompPage() {
        addCompPage(new CompPage_LiveList());
        addCompPage(new CompPage_TestTab());
        addCompPage(new CompPage_LivePlay());

    }

    /**
     * Null pages are skipped. Storing the lower-cased name lets a request for "LIVE_LIST" reach
     * the page named "live_list".
     */
    private void addCompPage(final ICompPage page) {
        if (page != null && !mCompPages.containsKey(page.getPageName())) {
            mCompPages.put(page.getPageName().toLowerCase(), page);
        }
    }

    /**
     * 直接跳转页面
     *
     * @param host    host
     * @param pageUri pageUri
     */
    public void goPage(final Context host, final PageUri pageUri) {

        // The page name from the URI must be non-null, or toLowerCase throws.
        ICompPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (compPage != null) {
            AppDebugUtils.logd(this.getClass().getSimpleName(), "PageUrl : " + pageUri.getPageUrl());
            compPage.goPage(host, pageUri);
        } else {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "goPage is not valid uri:" + pageUri.getPageUrl());
        }
    }

    /**
     * 获取完整页面.可以自己实现跳转逻辑。
     *
     * @param host    host
     * @param pageUri pageUri
     * @return PageWrapper实例
     */
    public PageWrapper getPage(final Context host, final PageUri pageUri) {
        ICompPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (compPage != null) {
            return compPage.getPage(host, pageUri);
        }
        // Null tells the caller that no page is registered under that name.
        return null;
    }

    /**
     * 直接跳转页面，需要获取数据的则执行回调。
     *
     * @param pageUri      pageUri
     * @param callBackList iCallBackListener
     */
    public void goPageForResult(final PageUri pageUri, final ICallBackListener callBackList) {
        ICompPage compPage = mCompPages.get(pageUri.getPageName().toLowerCase());
        if (compPage != null) {
            // For an unknown name nothing happens and the callback is never invoked.
            compPage.goPageForResult(pageUri, callBackList);
        }
    }
}
