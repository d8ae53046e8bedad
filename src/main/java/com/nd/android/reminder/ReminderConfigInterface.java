/*
 * Holds the reminder SDK's configuration delegate in one enum instance and forwards user id and
 * base URL lookups to it, supplying fallbacks when no delegate or URL is set.
 */
package com.nd.android.reminder;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * 获取reminder sdk对外的配置
 */
public enum  ReminderConfigInterface implements IReminderConfigInterface{

    INSTANCE;
    private IReminderConfigInterface mConfigInterface;

    public  void setReminderConfig(IReminderConfigInterface configInterface)
    {
        mConfigInterface = configInterface;
        // Binds the URL as resolved at this moment as the ReminderUrl global argument, which
        // request paths reference as ${ReminderUrl}.
        ClientResource.bindGlobalArgument("ReminderUrl", getRemindergUrl());
    }

    @Override
    public long getCurrentUid(){
        return mConfigInterface == null ? 0 : mConfigInterface.getCurrentUid();
    }

    @Override
    public String getRemindergUrl(){
        String url;
        if(null != mConfigInterface && !TextUtils.isEmpty(mConfigInterface.getRemindergUrl())){
            url = mConfigInterface.getRemindergUrl();
            // Adds a trailing slash, so "api/v1" becomes "api/v1/" and relative paths can be
            // appended.
            if (!url.endsWith("/")) {
                url += "/";
            }
        }else {
            url = "http://dynamic-debug.example/v0.1/";
        }
        return url;
    }
}
