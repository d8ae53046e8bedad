/*
 * Holds the live component's settings in static fields that start with built-in defaults;
 * initConfig overwrites them once from a config bean, and the static getters read them everywhere
 * else. The chat-room flag is finally true only when the bean enables it and the IM component is
 * registered with AppFactory.
 */
package com.nd.sdp.live.core.base.model;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public final class SmartLiveComConfig {

    public static final String PROPERTY_VLC_SERVER_VERSION = "component_version";
    public static String sSmartLiveServerVersion = "v1.0";
    private static int sSmartLiveChatMaxInput = 20;
    private static int sSmartLiveChatMessageLimit = 800;
    private static boolean sSmartLiveChatRoomEnable = true;
    /**
     * Intervals are in milliseconds: 120000 is two minutes and the 60000 floor below is one
     * minute.
     */
    private static int sSmartLiveMemberAccountRequestInterval = 120 * 1000;
    private static int sMinSmartLiveMemberAccountRequestInterval = 60 * 1000;
    private static boolean sSmartLiveDebug = false;
    private static final String COMPONENT_KEY_IM = "com.nd.social.im";
    private static final String PROPERTY_VLC_DEBUG = "vlc_debug";
    private static final String PROPERTY_VLC_CHATROOM_ENABLE = "vlc_chatroom_enable";
    private static final String PROPERTY_VLC_MESSAGE_COUNT_LIMIT = "vlc_chatroom_message_count_limit";
    private static final String PROPERTY_VLC_MEMBER_ACCOUNT_REQUEST_INTERVAL = "vlc_chatroom_member_account_interval";
    private static final String PROPERTY_VLC_MAX_TEXT_NUMBER = "vlc_max_text_number";



    /**
     * A null bean leaves every field at its initializer. If the interval property is absent, the
     * default passed is the 60000 floor, not the 120000 initializer. A configured 30000 is raised
     * to 60000 by the clamp, while 90000 is kept.
     */
    public static void initConfig(IConfigBean bean) {
        if (bean != null) {
            sSmartLiveChatMaxInput = bean.getPropertyInt(PROPERTY_VLC_MAX_TEXT_NUMBER, 20);
            sSmartLiveChatMessageLimit = bean.getPropertyInt(PROPERTY_VLC_MESSAGE_COUNT_LIMIT, 800);
            sSmartLiveMemberAccountRequestInterval = bean.getPropertyInt(PROPERTY_VLC_MEMBER_ACCOUNT_REQUEST_INTERVAL, sMinSmartLiveMemberAccountRequestInterval);
            if (sSmartLiveMemberAccountRequestInterval < sMinSmartLiveMemberAccountRequestInterval) {
                sSmartLiveMemberAccountRequestInterval = sMinSmartLiveMemberAccountRequestInterval;
            }
            sSmartLiveDebug = bean.getPropertyBool(PROPERTY_VLC_DEBUG, false);
            // The configured value is read first and then can only be turned off by the IM check,
            // never turned on.
            sSmartLiveChatRoomEnable = bean.getPropertyBool(PROPERTY_VLC_CHATROOM_ENABLE, true);
            // the chat room needs the IM component to be present
            if (!checkIM()) {
                sSmartLiveChatRoomEnable = false;
            }
        }
    }

    public static int getSmartLiveChatMaxInput() {
        return sSmartLiveChatMaxInput;
    }

    public static int getSmartliveChatMessageLimit() {
        return sSmartLiveChatMessageLimit;
    }

    /**
     * Returns milliseconds; after initConfig with a non-null bean, the value is at least 60000.
     */
    public static int getsSmartLiveMemberAccountRequestInterval() {
        return sSmartLiveMemberAccountRequestInterval;
    }

    public static boolean isSmartLiveDebug() {
        return sSmartLiveDebug;
    }

    public static boolean isSmartLiveChatRoomEnable() {
        return sSmartLiveChatRoomEnable;
    }


    /**
     * The IM component counts as present when AppFactory returns a non-null component for its key.
     */
    private static boolean checkIM() {
        return AppFactory.instance().getComponent(COMPONENT_KEY_IM) != null;
    }
}
