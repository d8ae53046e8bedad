package com.nd.social.trade.sdk.trade;

import com.nd.social.trade.sdk.trade.service.ITradeService;
import com.nd.social.trade.sdk.trade.service.TradeService;

/**
 * Stand-in (trade SDK): the SDK's entry. It keeps one config, the one of the latest init (a second init
 * replaces the first); the service reads the trade address from it at each call.
 */
public class TradeSdkManager {
    private static final TradeSdkManager INSTANCE = new TradeSdkManager();

    private volatile ITradeSdkConfig config;
    private final ITradeService service = new TradeService(this);

    public static TradeSdkManager getInstance() {
        return INSTANCE;
    }

    public TradeSdkManager init(ITradeSdkConfig config) {
        this.config = config;
        return this;
    }

    /** The trade service's address, or null before init. */
    public String getTradeUri() {
        ITradeSdkConfig c = config;
        return c == null ? null : c.getTradeUri();
    }

    public ITradeService getTradeService() {
        return service;
    }
}
