/*
 * Component entry of the emotion mall. onInit binds the configured service base to the
 * ClientResource global argument EMOTIONMALL_ENVKEY, which fills the ${...} base of
 * EmotionSdkApi's URLs, and registers for the payment result event. getPage maps a page name to
 * one of three activities and copies the URI's parameters onto the page, and goPage starts that
 * page's intent. receiveEvent shows a toast for payment results aimed at this component.
 */
package com.nd.module_emotionmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.module_emotionmall.ui.activity.EmotionCategoryActivity;
import com.nd.module_emotionmall.ui.activity.EmotionPaymentActivity;
import com.nd.module_emotionmall.ui.activity.EmotionShowActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;

/**
 * Emotion mall component. Its service base, EMOTIONMALL_ENVKEY, becomes the REST argument of the same name, and
 * its pages are the category list, one package and the payment screen of a package.
 */
public class EmotionMallComponent extends ComponentBase {
    public static final String COMPONENT_ID = "com.nd.social.emotionmall";
    public static final String ENV_KEY = "EMOTIONMALL_ENVKEY";
    public static final String PAGE_CATEGORY = "category";
    public static final String PAGE_PACKAGE = "package";
    public static final String PAGE_PAYMENT = "payment";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_PACKAGE_ID = "packageId";
    public static final String EVENT_PAY_ORDER = "payment_event_consume_pay_order";
    private static final String EVENT_PAY_RESULT = "payment_event_pay_result";
    private static final String PAY_RESULT_HANDLER = "emotionPayHandler";

    @Override
    public void onInit() {
        IConfigBean bean = getComponentConfigBean();
        // With no config bean, or no such property, the argument is bound to null. onInit must run
        // before any request built on BASE_URL.
        ClientResource.bindGlobalArgument(ENV_KEY, bean == null ? null : bean.getProperty(ENV_KEY, null));
        // Results come back through receiveEvent under the handler name emotionPayHandler.
        AppFactory.instance().registerEvent(getContext(), EVENT_PAY_RESULT, getId(), PAY_RESULT_HANDLER, false);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        PageWrapper page = getPage(context, pageUri);
        // An unknown page name gives null from getPage, and the call does nothing.
        if (page == null) {
            return;
        }
        Intent intent = page.getIntent();
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        Class<?> screen;
        // A null page name makes this string switch throw NullPointerException. Any name other
        // than the three constants gives null.
        switch (pageUri.getPageName()) {
            case PAGE_CATEGORY:
                screen = EmotionCategoryActivity.class;
                break;
            case PAGE_PACKAGE:
                screen = EmotionShowActivity.class;
                break;
            case PAGE_PAYMENT:
                screen = EmotionPaymentActivity.class;
                break;
            default:
                return null;
        }
        PageWrapper page = new PageWrapper(screen.getName(), pageUri);
        // Every URI parameter, such as type or packageId, is copied to the page. The Intent built
        // next gets no extras here; it only names the activity class.
        for (Map.Entry<String, String> param : pageUri.getParam().entrySet()) {
            page.setParam(param.getKey(), param.getValue());
        }
        page.setIntent(new Intent(context, screen));
        return page;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    /** The payment component's answer to a package bought on the payment screen. */
    @Override
    protected MapScriptable receiveEvent(Context context, String handlerName, MapScriptable param) {
        // Only results whose source_component_id equals this component's id are shown, so payments
        // started by other components are ignored. The toast text is the event's name value, or
        // the word null when it is missing.
        if (PAY_RESULT_HANDLER.equals(handlerName) && param != null && getId().equals(param.get("source_component_id"))) {
            Toast.makeText(AppFactory.instance().getCurrentActivityContext(), String.valueOf(param.get("name")),
                    Toast.LENGTH_SHORT).show();
        }
        // Returns null, giving no answer back to the event's sender.
        return null;
    }
}
