package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** Stand-in (trade SDK): one goods of an order. */
public class ChildOrder {
    @JsonProperty("goods_title")
    private String goodsTitle;
    @JsonProperty("goods_icon")
    private String goodsIcon;

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }
}
