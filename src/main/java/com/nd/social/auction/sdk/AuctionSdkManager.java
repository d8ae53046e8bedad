/*
 * Entry point of the auction SDK: init builds the shared API base URL from the host config, and
 * getAuctionService returns the service singleton that carries out every call.
 */
package com.nd.social.auction.sdk;

import com.nd.social.auction.sdk.config.AuctionConfig;
import com.nd.social.auction.sdk.service.IAuctionService;
import com.nd.social.auction.sdk.service.impl.AuctionService;

/**
 * 拍卖SDK入口类
 */

public class AuctionSdkManager {

    private static class SingletonHolder {
        static final AuctionSdkManager INSTANCE = new AuctionSdkManager();
    }

    public static AuctionSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AuctionSdkManager() {
    }

    /**
     * A null config leaves BASE_URL unchanged; host "H" gives "H/v0.1".
     */
    public AuctionSdkManager init(IAuctionSdkConfig config) {
        if (config != null) {
            AuctionConfig.BASE_URL = config.getAuctionApiHost() + "/" + AuctionConfig.VERSION;
        }
        return this;
    }

    public IAuctionService getAuctionService() {
        return AuctionService.getInstance();
    }

}
