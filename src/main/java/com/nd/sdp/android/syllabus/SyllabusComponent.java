/*
 * Connects the syllabus pages to the app factory. onInit copies the server_url_prefix property of
 * this component's service config into SyllabusConfig. getPage turns a cmp page URI into an Intent
 * for one of three activities. goPage builds the page through getPage and starts it, and does
 * nothing when getPage returns null.
 */
package com.nd.sdp.android.syllabus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.syllabus.view.activity.MySyllabusActivity;
import com.nd.sdp.android.syllabus.view.activity.SyllabusDetailActivity;
import com.nd.sdp.android.syllabus.view.activity.SyllabusSetActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 课程表组件：读取服务地址，并把页面 syllabus（我的课程表）、detail（课程详情，参数 planId）、
 * setting（提醒设置）映射到对应的 Activity
 */
public class SyllabusComponent extends ComponentBase {

    @Override
    public void onInit() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        // Without a config manager or a service bean, the base URL stays unset.
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(getId());
            if (configBean != null) {
                // The default is null; SyllabusConfig adds a trailing slash only to a non-null
                // value.
                SyllabusConfig.getInstance().setBaseUrl(configBean.getProperty("server_url_prefix", null));
            }
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper pageWrapper = getPage(context, pageUri);
        if (pageWrapper == null) {
            return;
        }
        Intent intent = pageWrapper.getIntent();
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Any other protocol returns null, which makes goPage a no-op.
        if (pageUri == null || !"cmp".equals(pageUri.getProtocol())) {
            return null;
        }
        Class<?> page;
        switch (pageUri.getPageName()) {
            case "syllabus":
                page = MySyllabusActivity.class;
                break;
            case "detail":
                page = SyllabusDetailActivity.class;
                break;
            case "setting":
                page = SyllabusSetActivity.class;
                break;
            default:
                return null;
        }
        PageWrapper pageWrapper = new PageWrapper(page.getName(), pageUri);
        Intent intent = new Intent(context, page);
        // planId is copied for whichever page the URI names, not only detail; other parameters are
        // not passed on.
        if (pageUri.getParam().containsKey("planId")) {
            intent.putExtra("planId", pageUri.getParam().get("planId"));
        }
        pageWrapper.setIntent(intent);
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }
}
