package com.nd.android.playingreward.config;

import android.text.TextUtils;

import com.nd.android.playingreward.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The reward component's settings from its config bean: the reward types it supports (a comma list, properties
 * reward_type; "emoney", the wallet's coin, by default) and the feedback shown after a paid reward
 * (reward_success_icon, an image address, none by default; reward_success_hint, a thank-you by default).
 */
public enum RewardConfig {
    INSTANCE;

    public static final String TYPE_EMONEY = "emoney";

    private String supportedTypes = TYPE_EMONEY;
    private String feedbackImg = "";
    private String feedbackTxt = "";

    public void initRewardWithConfig(IConfigBean configBean) {
        supportedTypes = property(configBean, "reward_type", TYPE_EMONEY);
        feedbackImg = property(configBean, "reward_success_icon", "");
        feedbackTxt = property(configBean, "reward_success_hint",
                AppFactory.instance().getApplicationContext().getString(R.string.reward_success_hint));
    }

    private static String property(IConfigBean configBean, String key, String defaultValue) {
        return configBean == null ? defaultValue : configBean.getProperty(key, defaultValue);
    }

    public static String getSupportedTypeStr() {
        return INSTANCE.supportedTypes;
    }

    public String getFeedbackImg() {
        return feedbackImg;
    }

    public String getFeedbackTxt() {
        return feedbackTxt;
    }

    /** The supported types among the comma list asked for, each once, in the order asked; "" for none. */
    public static String adjustShowType(String type) {
        List<String> supported = Arrays.asList(getSupportedTypeStr().split(","));
        Set<String> shown = new LinkedHashSet<>();
        for (String t : TextUtils.isEmpty(type) ? new String[0] : type.split(",")) {
            if (supported.contains(t.trim())) {
                shown.add(t.trim());
            }
        }
        return TextUtils.join(",", shown);
    }
}
