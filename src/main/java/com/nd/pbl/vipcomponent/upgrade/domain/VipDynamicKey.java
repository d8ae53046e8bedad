package com.nd.pbl.vipcomponent.upgrade.domain;

/**
 * The one-time key that the server issues for signing an order.
 */
public class VipDynamicKey {
    private String key;

    public String getKey() {
        return key;
    }
}
