/*
 * Holds the auction component's shared string settings: its component id, page route names, the
 * event names and Bundle keys used to ask for, receive and delete shipping addresses and to
 * request and report payments, and the property keys for the stored service hosts and country
 * code. Every field is static, so callers read them straight from the class without creating an
 * instance.
 */
package com.nd.social.auction.config;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 拍卖组件配置类
 */
public class AuctionConfig {

    /**
     * Not final, so it can be reassigned at run time. PAY_SOURCE_COMPONENT_ID copies this value
     * once, when the class is initialized, and does not follow a later reassignment.
     */
    public static String COMPONENT_ID = "com.nd.social.component.auction";

    /**默认国家编号*/
    public static final String COUNTY_CODE_DEFAULT = "100000";

    /**页面路由协议*/
    public static final String PAGE_PROTOCOL = "cmp";

    /**拍卖活动业务类型*/
    public static final String AUCTION_BIZ_TYPE = "auction";

    /**拍卖主页路由*/
    public static final String AUCTION_MAIN_PAGE = "AuctionHome";

    /**拍卖详情页路由*/
    public static final String AUCTION_DETAIL_PAGE = "AuctionDetail";

    /**我的订单页路由*/
    public static final String AUCTION_MY_ORDER_PAGE = "MyOrder";

    /**服务业务id*/
    public static final String PAY_SERVICE_ID = "auction";

    /**用户信息领域*/
    public static final String AUCTION_USER_REALM = null;

    /**拉取用户配置的键值*/
    public static String PROPERTY_COUNTY_CODE_KEY = "countyCode";

    /**拍卖收货地址业务Biz.type*/
    public static final String ADDRESS_REQUEST_KEY_BIZ_TYPE  = "biz.type";

    /**拍卖收货地址请求bundle Key*/
    public static final String ADDRESS_REQUEST_KEY_COUNTRY  = "country";

    /**拍卖收货地址 返回结果*/
    public static final String ADDRESS_RESULT_CODE_VALUE_SUCCESS  = "200";
    /**拍卖收货地址 返回结果*/
    public static final String ADDRESS_RESULT_CODE_VALUE_FAIL  = "250";

    /**拍卖收货地址 返回结果*/
    public static final String ADDRESS_RESULT_KEY_ERROR_CODE = "error.code";
    /**拍卖收货地址 返回结果*/
    public static final String ADDRESS_RESULT_KEY_ERROR_MSG = "error.message";


    /**
     * Key for the selected consignee in the address result; the keys after it name its address,
     * address id, consignee and mobile fields.
     */
    public static final String ADDRESS_RESULT_KEY = "consignee.info.selected";
    /**返回给拍卖组件的Bundle 数据*/
    public static final String ADDRESS_RESULT_KEY_ADDRESS = "address";
    /**返回给拍卖组件的Bundle 数据*/
    public static final String ADDRESS_RESULT_KEY_ADDRESS_ID = "address.id";
    /**返回给拍卖组件的Bundle 数据*/
    public static final String ADDRESS_RESULT_KEY_CONSIGNEE = "consignee";
    /**
     * Mobile field key in the same result Bundle as the three keys above it.
     */
    public static final String ADDRESS_RESULT_KEY_MOBILE = "mobile";

    /**用户服务中心的获取地址服务事件*/
    public static final String ADDRESS_REQUEST_EVENT = "address.manage.event.default.address.request";

    /**用户服务中心的删除地址服务事件*/
    public static final String ADDRESS_DELETE_EVENT = "address.manage.event.delete.address.request";
    /**用户服务中心的删除地址服务事件参数键*/
    public static final String ADDRESS_DELETE_EVENT_METHOD = "address.manage.event.delete.address.request.method";
    /**
     * Key for the id of the address to remove, sent with ADDRESS_DELETE_EVENT alongside
     * ADDRESS_DELETE_EVENT_METHOD.
     */
    public static final String ADDRESS_EVENT_DELETE_ADDRESS_ID = "address.manage.event.delete.address_id";


    /**支付请求事件*/
    public static final String PAY_REQUEST_EVENT = "payment_event_consume_pay_order";
    /**支付结果请求时参数*/
    public static final String PAY_SOURCE_COMPONENT_ID = AuctionConfig.COMPONENT_ID;



    /**支付结果返回事件*/
    public static final String PAY_RESULT_EVENT = "payment_event_pay_result";
    public static final String PAY_RESULT_EVENT_METHOD = "payment_event_pay_result_method ";


    //交易服务地址的存储键
    public static final String PROPERTY_KEY_TRADE_API_HOST = "trade_api_host";




    /**拍卖服务请求地址的存储键*/
    public static final String PROPERTY_KEY_AUCTION_API_HOST = "auction_api_host";

    /**
     * Instances carry no state; every value is read through the class.
     */
    public AuctionConfig() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
