package com.nd.module_emotionmall.sdk.util;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

/** Hands an emotion to the IM component, whose page lets the user pick the chat to send it to. */
public enum EmotionForwardHelper {
    INSTANCE;

    private static final String IM_FORWARD_PAGE = "cmp://com.nd.social.im/forward_emotion?emotionId=";

    public void forwardEmotion(Context context, String emotionId) {
        AppFactory.instance().goPage(context, IM_FORWARD_PAGE + emotionId);
    }
}
