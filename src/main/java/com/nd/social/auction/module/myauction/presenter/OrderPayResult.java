package com.nd.social.auction.module.myauction.presenter;

import com.nd.social.trade.sdk.trade.bean.OrderInfo;

/**
 * The code of a pay result with the order read again after it.
 */
public class OrderPayResult {
    private final String code;
    private final OrderInfo info;

    public OrderPayResult(String code, OrderInfo info) {
        this.code = code;
        this.info = info;
    }

    public String getCode() {
        return code;
    }

    public OrderInfo getInfo() {
        return info;
    }
}
