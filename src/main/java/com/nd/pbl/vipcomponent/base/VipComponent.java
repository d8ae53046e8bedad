/*
 * Plugs the VIP feature into the app framework. onInit passes the envVipHost property to URLParam,
 * or null when there is no config bean, and registers three key-value data providers. goPage opens
 * VipUpgradeActivity for the openVip and upgradeVip page names with page style 0 or 1 and ignores
 * other names, while getPage and goPageForResult offer nothing. Events sent to vipPageEventHandler
 * go by name to BaseActivity.dispatchEvent, which hands them to the pages that registered for
 * them.
 */
package com.nd.pbl.vipcomponent.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.pbl.vipcomponent.base.provider.VipIconProvider;
import com.nd.pbl.vipcomponent.base.provider.VipProvider;
import com.nd.pbl.vipcomponent.base.provider.VipSyncProvider;
import com.nd.pbl.vipcomponent.command.URLParam;
import com.nd.pbl.vipcomponent.upgrade.VipUpgradeActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * VIP组件: the VIP server address, the grade providers, the open and upgrade pages, and the events that its
 * pages register.
 */
public class VipComponent extends ComponentBase {

    public static final String COMPONENT_ID = "com.nd.pbl.vip-component";

    /** The handler of the events that the pages register (BaseActivity.registerEvent). */
    public static final String EVENT_HANDLER = "vipPageEventHandler";

    /** Page names: open VIP (page style 0) and upgrade or renew VIP (page style 1). */
    public static final String PAGE_OPEN_VIP = "openVip";
    public static final String PAGE_UPGRADE_VIP = "upgradeVip";

    @Override
    public void onInit() {
        IConfigBean bean = getComponentConfigBean();
        // Without a config bean the host is null, so the _url argument that
        // URLParam.getGlobalParam puts into later requests is null too.
        URLParam.setUrl(bean == null ? null : bean.getProperty("envVipHost", null));

        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        dataCenter.addKvDataProvider(new VipProvider());
        dataCenter.addKvDataProvider(new VipIconProvider());
        dataCenter.addKvDataProvider(new VipSyncProvider());
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        int style;
        if (PAGE_OPEN_VIP.equals(pageUri.getPageName())) {
            style = 0;
        } else if (PAGE_UPGRADE_VIP.equals(pageUri.getPageName())) {
            style = 1;
        } else {
            // Any other page name opens nothing.
            return;
        }
        Intent intent = new Intent(context, VipUpgradeActivity.class);
        intent.putExtra(VipUpgradeActivity.PROPERTY_PAGE_STYLE, style);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String handlerName, MapScriptable param) {
        if (EVENT_HANDLER.equals(handlerName)) {
            BaseActivity.dispatchEvent(context.getEventName(), param);
        }
        // No reply map is returned for any handler.
        return null;
    }
}
