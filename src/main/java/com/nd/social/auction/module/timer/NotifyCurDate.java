/*
 * Carries the current server time that the timer posts; the date is null until it is set.
 */
package com.nd.social.auction.module.timer;

import java.util.Date;

/**
 * 计时器通知的当前(服务器)时间
 */
public class NotifyCurDate {
    private Date date;

    public NotifyCurDate() {
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
