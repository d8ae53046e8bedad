/*
 * Names the analytics events that the auction screens report, grouped by screen: main page, detail
 * page, bid record page, sign-up page and my-auctions page. Most event names follow a
 * social_auction_page_action pattern, while the my-auction list item, order pay and receive events
 * leave out the page part. Most parameter-key constants sit right after the event whose value they
 * label. Several keys share one string, so reports from different screens line up under the same
 * parameter name.
 */
package com.nd.social.auction.config;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 埋点统计key常量信息
 */
public class StatsConstant {

    /* 主页事件 */
    /** 主页进入我的竞拍 */
    public static final String MAIN_PAGE_MY_AUCTION_CLICK_EVENT = "social_auction_mainPage_myAuction_click";
    /**
     * Unread-message flag key sent with the my-auction click; the tab-click key at the end of the
     * class reuses this value.
     */
    public static final String MAIN_PAGE_MY_AUCTION_CLICK_EVENT_PARAM_UNREAD = "haveUnreadMessage";

    /** 主页下拉刷新列表 */
    public static final String MAIN_PAGE_PULL_REFRESH_EVENT = "social_auction_mainPage_auctionItem_refresh";
    /**
     * Parameter key sent with the main page pull-refresh event.
     */
    public static final String MAIN_PAGE_PULL_REFRESH_EVENT_PARAM_PAGE = "refreshType";

    /** 主页进入看拍卖详情 */
    public static final String MAIN_PAGE_TO_SEE_AUCTION_DETAIL = "social_auction_mainPage_auctionItem_click";
    /**
     * The main page detail click and the detail page increase, reduce and offer price events all
     * send the auction id under this one key, "auctionGoodId".
     */
    public static final String MAIN_PAGE_TO_SEE_AUCTION_DETAIL_PARAM_AUCTION_ID = "auctionGoodId";

    /** 主页进入消息系统 */
    public static final String MAIN_PAGE_MESSAGE_CLICK_EVENT = "social_auction_mainPage_message_click";

    /** 主页返回按钮点击 */
    public static final String MAIN_PAGE_RETURN_CLICK_EVENT = "social_auction_mainPage_return_click";

    /* 拍卖详情页 */
    /** 拍卖详情页加价 */
    public static final String DETAIL_PAGE_INCREASE_PRICE_EVENT = "social_auction_detailPage_increase_price";
    /**
     * Same string as the main page auction id key, kept as its own constant for this event.
     */
    public static final String DETAIL_PAGE_INCREASE_PRICE_EVENT_PARAM_AUCTION_ID = "auctionGoodId";

    /** 拍卖详情页减价 */
    public static final String DETAIL_PAGE_REDUCE_PRICE_EVENT = "social_auction_detailPage_reduce_price";
    /**
     * Same "auctionGoodId" string, sent with the reduce price event.
     */
    public static final String DETAIL_PAGE_REDUCE_PRICE_EVENT_PARAM_AUCTION_ID = "auctionGoodId";

    /** 拍卖详情页下拉刷新 */
    public static final String DETAIL_PAGE_PULL_DOWN_REFRESH_EVENT = "social_auction_detailPage_refresh";

    /** 拍卖详情页滑动到底部 */
    public static final String DETAIL_PAGE_SCROLL_TO_BOTTOM_EVENT = "social_auction_detailPage_scroll_to_bottom";

    /** 拍卖详情页报名 */
    public static final String DETAIL_PAGE_SIGN_UP_CLICK_EVENT = "social_auction_detailPage_signup_click";

    /** 拍卖详情页出价 */
    public static final String DETAIL_PAGE_OFFER_PRICE_EVENT = "social_auction_detailPage_offer_price";
    /**
     * Same "auctionGoodId" string, sent with the offer price event.
     */
    public static final String DETAIL_PAGE_OFFER_PRICE_EVENT_PARAM_AUCTION_ID = "auctionGoodId";

    /** 拍卖详情页出价记录 */
    public static final String DETAIL_PAGE_PRICE_RECORD_CLICK_EVENT = "social_auction_detailPage_priceRecord_click";

    /** 拍卖详情页图片滚动方向 */
    public static final String DETAIL_PAGE_IMAGES_SCROLL_DIRECTION_EVENT = "social_auction_detailPage_adviseImage_switch";
    /**
     * Key for the direction value, "orient", sent when the detail page images are switched.
     */
    public static final String DETAIL_PAGE_IMAGES_SCROLL_DIRECTION_EVENT_PARAM = "orient";

    /** 拍卖详情页点击报价记录中的用户 */
    public static final String DETAIL_PAGE_PRICE_RECORD_USERNAME_CLICK_EVENT = "social_auction_detailPage_username_click";

    /* 竞拍记录页 */
    /** 竞拍记录页点击报价记录中的用户 */
    public static final String BID_RECORD_ITEM_USERNAME_CLICK_EVENT = "social_auction_bidRecordPage_username_click";

    /* 报名页 */
    /** 报名页点击地址栏 */
    public static final String SIGN_UP_PAGE_ADDRESS_CLICK_EVENT = "social_auction_signupPage_address_click";

    /** 报名页点击拍卖规则 */
    public static final String SIGN_UP_PAGE_TO_SEE_PROTOCOL_CLICK_EVENT = "social_auction_signupPage_protocol_click";

    /** 报名页点击返回按钮 */
    public static final String SIGN_UP_PAGE_RETURN_CLICK_EVENT = "social_auction_signupPage_return_click";

    /** 报名页点击申请按钮 */
    public static final String SIGN_UP_PAGE_APPLY_BTN_CLICK_EVENT = "social_auction_signupPage_signup_click";
    /**
     * Key for whether the apply button could be used when it was tapped, sent with the sign-up
     * click.
     */
    public static final String SIGN_UP_PAGE_APPLY_BTN_CLICK_EVENT_PARAM_IS_CAN_APPLY= "enable";

    /* 我的竞拍页 */
    /** 我的竞拍已报名标签页点击 */
    public static final String MY_AUCTION_APPLIED_TAB_CLICK_EVENT = "social_auction_myAuctionPage_signup_click";

    /** 我的竞拍我的订单标签页点击 */
    public static final String MY_AUCTION_ORDER_TAB_CLICK_EVENT = "social_auction_myAuctionPage_order_click";

    /** 我的竞拍已结束标签页点击 */
    public static final String MY_AUCTION_FINISHED_TAB_CLICK_EVENT = "social_auction_myAuctionPage_finished_click";

    /** 我的竞拍报名列表Item点击 */
    public static final String MY_AUCTION_APPLIED_LIST_ITEM_CLICK = "social_auction_sign_up_list_item_click";

    /** 我的竞拍订单列表Item点击 */
    public static final String MY_AUCTION_ORDER_LIST_ITEM_CLICK = "social_auction_order_list_item_click";

    /** 我的竞拍已结束Item点击 */
    public static final String MY_AUCTION_FINISHED_LIST_ITEM_CLICK = "social_auction_finished_list_item_click";

    /** 我的竞拍订单支付事件 */
    public static final String MY_AUCTION_ORDER_PAY_EVENT = "social_auction_order_pay_event";
    /**
     * Key for the payment outcome sent with the order pay event.
     */
    public static final String MY_AUCTION_ORDER_PAY_EVENT_PARAM_PAY_RESULT = "pay_result";
    /**
     * Second key of the same pay event, reporting the remaining time next to pay_result.
     */
    public static final String MY_AUCTION_ORDER_PAY_EVENT_PARAM_RESIDUAL_TIME = "residual_time";

    /** 我的竞拍收货事件 */
    public static final String MY_AUCTION_ORDER_GOOD_RECEIVE_EVENT = "social_auction_order_good_receive_event";

    /**
     * Takes its value from the main page key, so both send "haveUnreadMessage". Both are
     * compile-time constants, so other classes embed the string when compiled and must be
     * recompiled if it changes.
     */
    public static final String MY_AUCTION_TAB_CLICK_EVENT_PARAM_UNREAD = MAIN_PAGE_MY_AUCTION_CLICK_EVENT_PARAM_UNREAD;

    public StatsConstant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
