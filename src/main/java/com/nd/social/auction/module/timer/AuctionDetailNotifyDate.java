/*
 * Empty NotifyCurDate subtype; as an AuctionTimer type argument, its class tells EventBus
 * subscribers which timer ticked.
 */
package com.nd.social.auction.module.timer;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 详情通知时间
 */
public class AuctionDetailNotifyDate extends NotifyCurDate {
    public AuctionDetailNotifyDate() {
    	if (Boolean.FALSE) {
    		System.out.println(Hack.class);
    	}
    }
}
