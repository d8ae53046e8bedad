package com.nd.social.trade.sdk.trade.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 * Stand-in (trade SDK): an order. status: 0 unpaid, 1 paid, 2 shipped, 3 received, 5 closed (not paid in
 * time); deliveryType: 0 not mailed, 1 mailed.
 */
public class OrderInfo {
    @JsonProperty("order_id")
    private String orderId;
    @JsonProperty("status")
    private int status;
    @JsonProperty("items")
    private List<ChildOrder> items;
    @JsonProperty("server_time")
    private Date serverTime;
    @JsonProperty("expired_time")
    private Date expiredTime;
    @JsonProperty("delivery_type")
    private int deliveryType;
    @JsonProperty("delivery")
    private DeliverInfo delivery;
    @JsonProperty("pay")
    private PayInfo pay;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ChildOrder> getItems() {
        return items;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public Date getExpiredTime() {
        return expiredTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public DeliverInfo getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliverInfo delivery) {
        this.delivery = delivery;
    }

    public PayInfo getPay() {
        return pay;
    }
}
