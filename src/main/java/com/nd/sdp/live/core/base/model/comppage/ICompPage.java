/*
 * Contract for one named page of the component: open it, open it waiting for a result, or hand
 * back a PageWrapper that describes it.
 */
package com.nd.sdp.live.core.base.model.comppage;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/** One page of the component, by its name. */
public interface ICompPage {
    String getPageName();

    void goPage(Context context, PageUri pageUri);

    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    PageWrapper getPage(Context context, PageUri pageUri);
}
