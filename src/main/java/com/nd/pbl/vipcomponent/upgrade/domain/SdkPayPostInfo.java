/*
 * Request body for creating a VIP pay order or confirming a free change, serialized through
 * Jackson with JSON keys equal to the field names. The activity sets channel, good_id,
 * upgrade_method, net_pay and pay_way. uid, sign and client_ip have setters that the activity does
 * not call.
 */
package com.nd.pbl.vipcomponent.upgrade.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SdkPayPostInfo {
    /**
     * Has only a getter, so instances built in code always carry 2.
     */
    @JsonProperty("pay_source")
    private int pay_source = 2;
    @JsonProperty("pay_way")
    private int pay_way;
    @JsonProperty("uid")
    private String uid;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("good_id")
    private String good_id;
    @JsonProperty("upgrade_method")
    private String upgrade_method;
    @JsonProperty("sign")
    private String sign;
    @JsonProperty("client_ip")
    private String client_ip;
    /**
     * A string copied straight from the plan's real_price text, not from the parsed Double price.
     */
    @JsonProperty("net_pay")
    private String net_pay;

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public int getPay_source() {
        return pay_source;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getUpgrade_method() {
        return upgrade_method;
    }

    public void setUpgrade_method(String upgrade_method) {
        this.upgrade_method = upgrade_method;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getNet_pay() {
        return net_pay;
    }

    public void setNet_pay(String net_pay) {
        this.net_pay = net_pay;
    }
}
