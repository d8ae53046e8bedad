/*
 * Holds the Bundle keys and values that carry routing parameters into the auction pages: entry
 * level, auction id, mail need and order target.
 */
package com.nd.social.auction.config;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 拍卖组件可路由的常量
 */
public class Constant {

    /**是否来自第一级页面*/
    public static final String FIRST_GRADE_PAGE_KEY = "firsPage";
    /**
     * This is the string "true", not a boolean, so a receiver compares it as text against what is
     * stored under FIRST_GRADE_PAGE_KEY.
     */
    public static final String FIRST_GRADE_PAGE_VALUE = "true";

    /**  拍卖id 路由字段*/
    public static final String BUNDLE_KEY_AUCTION_ID = "auctionId";

    /**是否需要邮寄 (路由时用)*/
    public static final String BUNDLE_KEY_IS_NEED_MAIL = "isNeedMail";

    /**路由至订单页*/
    public static final String BUNDLE_KEY_TO_ORDER = "myOrder";

    public Constant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
