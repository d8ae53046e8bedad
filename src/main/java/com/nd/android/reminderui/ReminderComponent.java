/*
 * Acts as the reminder component inside the app factory. afterInit installs a configuration
 * delegate, which takes the user id from GlobalSetting and the server URL from this component's
 * "dynamic_url" service property. It then fills two static widget managers, each with a parallel
 * list of type keys, for notice and chat views. goPage and getPage map page names to activities.
 * receiveEvent dispatches lazy-load handler events to chat view creation, contact selection, and
 * birthday-wish clicks. Birthday views collected by registerView are updated together and then
 * released when a birthday-wish click arrives.
 */
package com.nd.android.reminderui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.android.contentwidget.ContentWidgetManager;
import com.nd.android.reminder.IReminderConfigInterface;
import com.nd.android.reminderui.activity.ForbidListActivity;
import com.nd.android.reminderui.activity.ReminderMainActivity;
import com.nd.android.reminderui.activity.ReminderPrivacySetting;
import com.nd.android.reminderui.activity.SendLuckAcitivty;
import com.nd.android.reminderui.utils.ReminderUtils;
import com.nd.android.reminderui.widget.ReminderIMShowView;
import com.nd.sdp.android.dynamicwidget.view.ReminderAlbum2View;
import com.nd.sdp.android.dynamicwidget.view.ReminderAlbumView;
import com.nd.sdp.android.dynamicwidget.view.ReminderBirthdayView;
import com.nd.sdp.android.dynamicwidget.view.ReminderChatBirthdayView;
import com.nd.sdp.android.dynamicwidget.view.ReminderMicroblogView;
import com.nd.sdp.android.dynamicwidget.view.ReminderMutilPictureView;
import com.nd.sdp.android.dynamicwidget.view.ReminderTestingView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.datalayer.manager.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import utils.LogUtils;

public class ReminderComponent extends ComponentBase {
    public static final String TAG = "ReminderComponent";

    public static final String PAGE_REMINDER_MAIN = "list";
    public static final String PAGE_REMINDER_USERSET = "userSet";
    public static final String PAGE_REMINDER_SENDLUCK = "sendLuck";
    public static final String PAGE_REMINDER_CHATSETTING = "chatSetting";

    public static final String EVENT_SOCIAL_DYNAMIC_CHAT_VIEW = "event_social_dynamic_chat_view";

    private static final String LAZY_LOAD_HANDLER = "reminderHandler";


    /**
     * Filled from the "onClickAvatar" component property in onInit. It stays empty until then.
     */
    public static String PROPERTY_ON_CLICK_AVATAR = "";

    /**
     * Maps notice type keys to view classes. sDynamicNoticeType lists the same keys in
     * registration order.
     */
    public static ContentWidgetManager sWidgetManagerDynamicNotice = ContentWidgetManager.createWithConfig(null);
    public static List<String> sDynamicNoticeType = new ArrayList<String>();

    /**
     * Maps chat type keys to view classes. Here "birthday" and "pre_birthday" use the chat
     * birthday view rather than the notice one.
     */
    public static ContentWidgetManager sWidgetManagerDynamicChat = ContentWidgetManager.createWithConfig(null);
    public static List<String> sDynamicChatType = new ArrayList<String>();

    /**
     * Created lazily by registerView and cleared after each birthday-wish click. It is null until
     * the first view registers.
     */
    public static List<ReminderChatBirthdayView> sViews;

    @Override
    public void onInit() {
        PROPERTY_ON_CLICK_AVATAR = getProperty("onClickAvatar");
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // The delegate must be set before the views are registered. Setting it binds the base URL,
        // and a null from getServerUrl makes ReminderConfigInterface fall back to its default URL.
        ReminderExtendConfig.initConfig(SdkManager.sharedManager().getApp().getApplicationContext(), new IReminderConfigInterface() {

            @Override
            public long getCurrentUid() {
                return GlobalSetting.getUid();
            }

            @Override
            public String getRemindergUrl() {
                return getServerUrl("dynamic_url");
            }
        });

        registerDynamicReminderView();
        registerDynamicChatView();
    }

    /**
     * Both "weibo" and "weibo_rank" use the microblog view. The type list is appended to, not
     * reset, so each call adds the six keys again.
     */
    private void registerDynamicReminderView() {
        sWidgetManagerDynamicNotice.addContentView("album", ReminderAlbumView.class);
        sWidgetManagerDynamicNotice.addContentView("birthday", ReminderBirthdayView.class);
        sWidgetManagerDynamicNotice.addContentView("weibo", ReminderMicroblogView.class);
        sWidgetManagerDynamicNotice.addContentView("weibo_rank", ReminderMicroblogView.class);
        sWidgetManagerDynamicNotice.addContentView("testing", ReminderTestingView.class);
        sWidgetManagerDynamicNotice.addContentView("album_less_four", ReminderAlbum2View.class);

        sDynamicNoticeType.add("album");
        sDynamicNoticeType.add("birthday");
        sDynamicNoticeType.add("weibo");
        sDynamicNoticeType.add("weibo_rank");
        sDynamicNoticeType.add("testing");
        sDynamicNoticeType.add("album_less_four");

    }

    /**
     * Registers the chat variants. This set differs from the notice set: it adds "mutil_picture"
     * and "pre_birthday" and leaves out "weibo_rank" and "testing".
     */
    private void registerDynamicChatView() {
        sWidgetManagerDynamicChat.addContentView("album", ReminderAlbumView.class);
        sWidgetManagerDynamicChat.addContentView("weibo", ReminderMicroblogView.class);
        sWidgetManagerDynamicChat.addContentView("album_less_four", ReminderAlbum2View.class);
        sWidgetManagerDynamicChat.addContentView("mutil_picture", ReminderMutilPictureView.class);
        sWidgetManagerDynamicChat.addContentView("birthday", ReminderChatBirthdayView.class);
        sWidgetManagerDynamicChat.addContentView("pre_birthday", ReminderChatBirthdayView.class);

        sDynamicChatType.add("album");
        sDynamicChatType.add("weibo");
        sDynamicChatType.add("album_less_four");
        sDynamicChatType.add("mutil_picture");
        sDynamicChatType.add("birthday");
        sDynamicChatType.add("pre_birthday");
    }


    /**
     * Reads a property from this component's service bean. It returns null when the key is empty,
     * the config manager is absent, the bean is absent, or the property is unset.
     */
    private String getServerUrl(String keyName) {
        if (!TextUtils.isEmpty(keyName)) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if (configManager != null) {
                IConfigBean serviceBean = configManager.getServiceBean(getId());
                if (serviceBean != null) {
                    return serviceBean.getProperty(keyName, null);
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Unknown page names do nothing. Any exception thrown while starting an activity is caught and
     * printed, so navigation failures never reach the caller.
     */
    @Override
    public void goPage(Context context,PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Map<String, String> param = pageUri.getParam();
        LogUtils.d(TAG, "onGoPage pageName:"+pageName);
        try {
            if (PAGE_REMINDER_MAIN.equals(pageName)) {
                ReminderMainActivity.start(context);
            } else if (PAGE_REMINDER_USERSET.equals(pageName)) {
                // The forbid-list page takes its title from the "title" page parameter. The
                // sendLuck page receives the whole parameter map.
                ForbidListActivity.start(context, param.get("title"));
            } else if(PAGE_REMINDER_SENDLUCK.equals(pageName)){
                SendLuckAcitivty.start(context, param);
            } else if(PAGE_REMINDER_CHATSETTING.equals(pageName)){
                ReminderPrivacySetting.start(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "list" page is available as a wrapper, and it is marked as a first-grade page.
     * Every other name returns null.
     */
    @Override
    public PageWrapper getPage(Context context,PageUri pageUri) {
        String pageName = pageUri.getPageName();
        LogUtils.d(TAG, "onGoPage pageName:"+pageName);
        PageWrapper pageWrapper = null;
        if (PAGE_REMINDER_MAIN.equals(pageName)) {
            pageWrapper = new PageWrapper(ReminderMainActivity.class.getName());
        }
        if(pageWrapper != null){
            pageWrapper.setParam("is_first_grade_page","is_first_grade_page");
        }
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    /**
     * Only the "reminderHandler" method is handled. Each event name is checked independently, and
     * only the chat view event yields a non-null result.
     */
    @Override
    protected MapScriptable receiveEvent(final SmcContext context, String methodName, MapScriptable param)
    {
        MapScriptable paramOut = null;
        if ( !TextUtils.isEmpty( methodName ) )
        {
            if ( LAZY_LOAD_HANDLER.equals( methodName ) )
            {
                String eventName = context.getEventName();

                if ( EVENT_SOCIAL_DYNAMIC_CHAT_VIEW.equals( eventName ) )
                {
                    try
                    {
                        // Returns a map whose "dynamicView" entry holds the created view. If
                        // creation fails, the error is logged and null is returned.
                        paramOut = generateView(context.getContext(), param);
                    }
                    catch (Exception ex )
                    {
                        LogUtils.e(TAG, "receiveEvent: " + ex.getMessage());
                    }
                }

                if ("reminder_contact_choose_event".equals(eventName)) {
                    contactChooseCallback(context.getContext(), param);
                }

                if ("birthdaywishes_onclick".equals(eventName)) {
                    birthdayWishesOnClickDealWith(context.getContext(), param);
                }

            }
        }
        return paramOut;
    }

    private MapScriptable  generateView( Context context, MapScriptable param)
    {

        ReminderIMShowView showView = ReminderIMShowView.createView( context, param );

        MapScriptable returnParam = new MapScriptable<>();
        returnParam.put("dynamicView", showView);
        return  returnParam;
    }

    /**
     * Does nothing unless the parameters contain a "uids" ArrayList and the context is an
     * Activity. In that case the ids are passed on to be stored as forbidden users.
     */
    public void contactChooseCallback(final Context context, MapScriptable javaScriptParam) {
        if (javaScriptParam == null || javaScriptParam.isEmpty()) {
            return;
        }

        Object uids = javaScriptParam.get("uids");

        if (uids instanceof ArrayList) {

            if (context instanceof Activity) {
                ReminderUtils.setForbidUsersUid((Activity) context, (ArrayList) uids);
            }
        }

    }

    /**
     * Views accumulate here until the next birthday-wish click handles them.
     */
    public static void registerView(ReminderChatBirthdayView view) {
        if (sViews == null) {
            sViews = new ArrayList<ReminderChatBirthdayView>();
        }

        sViews.add(view);
    }
    /**
     * Calls changeViewShowStatus once on every registered view, then empties the list. A view must
     * register again to be updated by a later click.
     */
    public void birthdayWishesOnClickDealWith(final Context context, MapScriptable javaScriptParam) {
        if (sViews != null && !sViews.isEmpty()) {
            LogUtils.d("dynamic_log", "birthdayWishesOnClickDealWith");
            for (ReminderChatBirthdayView view : sViews) {
                view.changeViewShowStatus();
            }

            sViews.clear();
        }
    }
}
