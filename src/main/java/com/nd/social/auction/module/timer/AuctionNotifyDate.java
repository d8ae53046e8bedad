/*
 * Adds nothing to NotifyCurDate; its distinct class routes one timer's ticks on EventBus.
 */
package com.nd.social.auction.module.timer;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 拍卖列表通知时间
 */
public class AuctionNotifyDate extends NotifyCurDate {

    public AuctionNotifyDate() {
    	if (Boolean.FALSE) {
    		System.out.println(Hack.class);
    	}
    }
}
