/*
 * Runs the reward feature as an app-factory component and ties its lifecycle hooks to reward setup
 * and page launching. onInit loads RewardConfig from the component's config bean. afterInit
 * records the component id in a static field, reads the trade server URL and starts the trade SDK.
 * afterInitByAsyn sets up the shared image loader and registers a query data provider.
 * goPageForResult turns "rewardPanel" page parameters into a RewardInfo and opens RewardActivity.
 * receiveEvent forwards payment results to the event bus, and the login and logout hooks notify or
 * close the component's screens.
 */
package com.nd.android.playingreward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.playingreward.config.RewardConfig;
import com.nd.android.playingreward.view.activity.RewardActivity;
import com.nd.android.playingreward.view.activity.RewardEmoneyActivity;
import com.nd.android.playingreward.view.bean.RewardInfo;
import com.nd.android.playingreward.view.provider.RewardQueryProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.trade.sdk.trade.TradeSdkManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Map;

import utils.ListenerUtils.SocialLoginListenerUtils;
import utils.StackManager;

public class RewardComponent extends ComponentBase {
    private static final String EVENT_PAY_RESULT = "payment_event_pay_result";
    private static final String REWARD_LAZY_HANDLER = "rewardHandler";
    private static final String REWARD_PANEL = "rewardPanel";
    /**
     * Stays null until afterInit runs, so static readers that run earlier see no id.
     */
    public static String sComponentId;
    private static final String TRADE_URL = "trade_url";
    /**
     * Null when the config bean lacks the trade_url property.
     */
    String mTradeURL;

    public RewardComponent() {
        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    /**
     * Only empty fields get values, from RewardConfig defaults; the same object is changed and
     * returned.
     */
    private RewardInfo defaultTypeOrIconOrHintAdd(RewardInfo info) {
        if(TextUtils.isEmpty(info.getType())) {
            info.setType(RewardConfig.getSupportedTypeStr());
        }

        if(TextUtils.isEmpty(info.getSuccessIcon())) {
            info.setSuccessIcon(RewardConfig.INSTANCE.getFeedbackImg());
        }

        if(TextUtils.isEmpty(info.getSuccessHint())) {
            info.setSuccessHint(RewardConfig.INSTANCE.getFeedbackTxt());
        }

        return info;
    }

    /**
     * Returns null for an empty property name, a missing config manager, a missing service bean
     * for this component's id, or an absent property.
     */
    final String getServerUrl(String property) {
        String serverUrl = null;
        if(!TextUtils.isEmpty(property)) {
            IConfigManager configManager = AppFactory.instance().getConfigManager();
            if(configManager != null) {
                IConfigBean configBean = configManager.getServiceBean(this.getId());
                if(configBean != null) {
                    serverUrl = configBean.getProperty(property, null);
                }
            }
        }

        return serverUrl;
    }

    /**
     * The isInited check makes later calls a no-op, so the shared loader is set up only once. The
     * memory cache is capped at 4194304 bytes (4 MiB), and LIFO order serves the newest requests
     * first.
     */
    private void initImageLoader(Context context) {
        if(!ImageLoader.getInstance().isInited()) {
            // Create global configuration and initialize ImageLoader with this configuration
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .memoryCache(new LRULimitedMemoryCache(4194304))
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * The provider is registered under this component's id and answers the single query-reward
     * filter.
     */
    private void registerQueryReward() {
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        String componentId = this.getId();
        ArrayList filterList = new ArrayList();
        filterList.add("com.nd.social.playingreward.filter.query_reward");
        dataCenter.addKvDataProvider(new RewardQueryProvider(componentId, filterList));
    }

    public void afterInit() {
        super.afterInit();
        sComponentId = this.getId();
        SocialLoginListenerUtils.getInstance();
        mTradeURL = getServerUrl(TRADE_URL);
        // The trade SDK gets a listener holding this component, so it should start after mTradeURL
        // is read.
        TradeSdkManager.getInstance().init(new TradeSdkListener(this));
    }

    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        this.initImageLoader(this.getContext().getApplicationContext());
        this.registerQueryReward();
    }

    /**
     * Both page hooks do nothing; this component opens pages only through goPageForResult.
     */
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    public void goPage(Context context, PageUri pageUri) {
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        // Other page names, or a missing listener, are ignored, because the result needs the
        // listener's activity context and request code.
        if(REWARD_PANEL.equals(pageUri.getPageName()) && callBackListener != null) {
            Map param = pageUri.getParam();
            if(param != null) {
                String bizType = (String)param.get("reward_biz_type");
                String rewardType = (String)param.get("reward_type");
                String recvUserId = (String)param.get("reward_recv_user_id");
                String recvUserName = (String)param.get("reward_recv_user_name");
                String feedbackImg = (String)param.get("reward_success_icon");
                String feedbackTxt = (String)param.get("reward_success_hint");
                String rewardId = (String)param.get("reward_id");
                String summary = (String)param.get("reward_summary");
                // Biz type, receiver id, reward id and summary are required. Type, receiver name,
                // icon and hint may be missing and are filled with defaults later.
                if(!TextUtils.isEmpty(bizType) && !TextUtils.isEmpty(recvUserId) && !TextUtils.isEmpty(rewardId) && !TextUtils.isEmpty(summary)) {
                    bizType = Uri.decode(bizType);
                    rewardType = Uri.decode(rewardType);
                    recvUserId = Uri.decode(recvUserId);
                    recvUserName = Uri.decode(recvUserName);
                    feedbackImg = Uri.decode(feedbackImg);
                    feedbackTxt = Uri.decode(feedbackTxt);
                    rewardId = Uri.decode(rewardId);
                    summary = Uri.decode(summary);
                    RewardInfo info = new RewardInfo(bizType, rewardType, recvUserId, recvUserName, feedbackImg, feedbackTxt, rewardId, summary);
                    info = this.defaultTypeOrIconOrHintAdd(info);
                    // If adjustShowType leaves the type empty, no activity opens and the listener
                    // never receives a result.
                    info.setType(RewardConfig.adjustShowType(info.getType()));
                    if(!TextUtils.isEmpty(info.getType())) {
                        RewardActivity.startActivityForResult(callBackListener.getActivityContext(), callBackListener.getRequestCode(), info);
                    }
                }

            }
        }
    }

    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        // Other components are told of the logout through a broadcast before this component closes
        // its own activities.
        AppFactory.instance().getApplicationContext().sendBroadcast(new Intent("com.nd.android.store.LOGOUT"));

        try {
            // Any failure while closing is printed and swallowed, so the logout hook still returns
            // normally.
            StackManager.closeActivities();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loginInEvent(MapScriptable mapScriptable) {
        super.loginInEvent(mapScriptable);
        SocialLoginListenerUtils.getInstance().notifyLoginSuccess("store_login_logout_broadcast");
    }

    public void onDestroy() {
    }

    public void onInit() {
        RewardConfig.INSTANCE.initRewardWithConfig(this.getComponentConfigBean());
    }

    protected MapScriptable receiveEvent(SmcContext smcContext, String lazyHandlerId, MapScriptable inputMap) {
        // Acts only when the handler id and the event name both match; it always returns null, so
        // the sender gets no reply map.
        if(!TextUtils.isEmpty(lazyHandlerId) && "rewardHandler".equals(lazyHandlerId) && "payment_event_pay_result".equals(smcContext.getEventName())) {
            Logger.i(RewardEmoneyActivity.TAG, "接收到支付结果事件");
            EventBus.postEvent("eventbus_key_payresult", inputMap);
        }

        return null;
    }
}
