package com.nd.android.playingreward;

import com.nd.social.trade.sdk.trade.ITradeSdkConfig;

/** What the reward component tells the trade SDK on init: the address of the trade service, its trade_url. */
public class TradeSdkListener implements ITradeSdkConfig {
    private final RewardComponent component;

    public TradeSdkListener(RewardComponent component) {
        this.component = component;
    }

    @Override
    public String getTradeUri() {
        return component.mTradeURL;
    }
}
