package com.nd.social.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.social.auction.module.payment.CurrencyManager;
import com.nd.social.auction.sdk.config.AuctionConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The component's start-up by the framework. */
@RunWith(RobolectricTestRunner.class)
public class AuctionComponentTest {

    /** The auction SDK points at the configured service, images load, and the sign-in loaded the currencies. */
    @Test
    public void startUpSetsTheSdkAndLoadsTheCurrencies() {
        assertTrue(AuctionConfig.BASE_URL, AuctionConfig.BASE_URL.matches("http://127\\.0\\.0\\.1:\\d+/auction-server\\.platform\\.example/v0\\.1"));
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("Gold", CurrencyManager.getInstance().queryCurrency("EMONEY").getUnit());
    }
}
