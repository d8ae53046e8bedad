/*
 * Adds no members to NotifyCurDate; its own class keys which EventBus subscribers get these ticks.
 */
package com.nd.social.auction.module.timer;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 业务申请通知时间
 */
public class ApplyNotifyDate extends NotifyCurDate {
    public ApplyNotifyDate() {
    	if (Boolean.FALSE) {
    		System.out.println(Hack.class);
    	}
    }
}
