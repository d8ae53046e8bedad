/*
 * Resolves the live server host. It starts from a built-in URL, and setBaseURL can replace it with
 * the VIDEO_LIVE_SER_URL property of the given service's config bean. Callers read the current
 * value through getLiveServerHost.
 */
package com.nd.sdp.live.core.base.model;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.commons.util.language.StringUtils;

public class SmartLiveEnvironment {
    private static final String TAG = "SmartLiveEnvironment";

    /**
     * Used until setBaseURL finds a non-empty configured value, and kept after any call that finds
     * none.
     */
    private static String liveServerHost = "https://live-server.example".trim();
    private static String PROPERTY_LIVE_SERVER = "VIDEO_LIVE_SER_URL";

    /**
     * An empty or missing property leaves the previous host in place. A missing manager or bean is
     * only logged, so the final debug line always prints whichever host is now in effect.
     */
    public static void setBaseURL(String serviceId) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            IConfigBean configBean = configManager.getServiceBean(serviceId);
            if (configBean != null) {
                String tempLiveServer = configBean.getProperty(PROPERTY_LIVE_SERVER, null);
                if (!StringUtils.isEmpty(tempLiveServer)) {
                    liveServerHost = tempLiveServer;
                }
            } else {
                AppDebugUtils.loges(TAG, "getServiceBean return null");
            }
        } else {
            AppDebugUtils.loges(TAG, "setBaseURL configManager is null");
        }
        AppDebugUtils.logd(TAG, "liveServer : " + liveServerHost);
    }

    public static String getLiveServerHost() {
        return  liveServerHost;
    }
}
