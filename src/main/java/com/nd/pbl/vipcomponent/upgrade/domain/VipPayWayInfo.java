package com.nd.pbl.vipcomponent.upgrade.domain;

import java.util.List;

/**
 * The pay ways that the payment component supports (its support_payment_channel provider), with the name
 * and balance of the wallet's coin (the wallet's coin provider) for the way that pays in coin.
 */
public class VipPayWayInfo {
    private List<PayWay> pay_ways;
    private String coinName;
    private Integer coin;

    public List<PayWay> getPay_ways() {
        return pay_ways;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public Integer getCoin() {
        return coin;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public static class PayWay {
        private String channel;
        private String name;
        private boolean coin;

        /** The code of the way, sent as the order's channel. */
        public String getChannel() {
            return channel;
        }

        public String getName() {
            return name;
        }

        /** True for the way that pays from the wallet's coin. */
        public boolean isCoin() {
            return coin;
        }
    }
}
