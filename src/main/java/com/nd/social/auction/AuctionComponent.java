/*
 * Wires the auction feature into the app-factory component framework. In onInit it stores the
 * component id and, when a config manager and service bean exist, configures the auction and trade
 * SDKs with API hosts read from that bean. afterInit stores the county code property in
 * GlobalHelper and registers events, and the asynchronous init sets up image loading. Page
 * requests with the "cmp" protocol are resolved by getPage into a PageWrapper holding an Intent
 * for one of three activities, which goPage then starts. Incoming events go to EventManager first
 * and fall back to the base class, and a login triggers a currency reload.
 */
package com.nd.social.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.social.auction.config.AuctionConfig;
import com.nd.social.auction.config.ImageLoaderConfig;
import com.nd.social.auction.event.EventManager;
import com.nd.social.auction.module.detail.view.DetailActivity;
import com.nd.social.auction.module.main.view.AuctionMainActivity;
import com.nd.social.auction.module.myauction.view.MyAuctionActivity;
import com.nd.social.auction.module.payment.CurrencyManager;
import com.nd.social.auction.sdk.AuctionSdkManager;
import com.nd.social.auction.sdk.IAuctionSdkConfig;
import com.nd.social.auction.utils.StringUtil;
import com.nd.social.trade.sdk.trade.ITradeSdkConfig;
import com.nd.social.trade.sdk.trade.TradeSdkManager;

import java.util.Map;

public class AuctionComponent extends ComponentBase{

    /**
     * Type tags passed by getPage to the fill helpers, telling them how to convert a string URI
     * parameter before storing it as an Intent extra.
     */
    private static final int PARAM_TYPE_INTEGER = 1;
    private static final int PARAM_TYPE_LONG = 2;
    private static final int PARAM_TYPE_STRING = 3;
    private static final int PARAM_TYPE_BOOLEAN = 4;

    public AuctionComponent(){
        super();
    }

    @Override
    public void onInit() {
        // Copies this component's id into AuctionConfig.COMPONENT_ID so code outside the component
        // can read it.
        AuctionConfig.COMPONENT_ID = getId();

        // Without a config manager neither SDK is initialized; with one, initSDK still does
        // nothing if no service bean exists for this id.
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            final IConfigBean configBean = configManager.getServiceBean(getId());
            initSDK(configBean);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Reads the county code from the component property, using
        // AuctionConfig.COUNTY_CODE_DEFAULT when it is unset, and keeps it in the GlobalHelper
        // singleton.
        GlobalHelper.getInstance().setCountyCode(getProperty(AuctionConfig.PROPERTY_COUNTY_CODE_KEY, AuctionConfig.COUNTY_CODE_DEFAULT));
        EventManager.getInstance().registerEvent(getContext(), getId());
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Image loader setup runs in the asynchronous init path rather than in onInit or
        // afterInit.
        ImageLoaderConfig.getInstance().init(getContext());
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Each SDK gets an anonymous config whose getter reads the host from the bean on every call,
     * so a missing "auction_api_host" or "trade_api_host" key yields null at the time of the call.
     */
    private void initSDK(final IConfigBean configBean) {
        if (configBean != null) {
            AuctionSdkManager.getInstance().init(new IAuctionSdkConfig() {

                @Override
                public String getAuctionApiHost() {
                    return configBean.getProperty("auction_api_host", null);
                }
            });
            TradeSdkManager.getInstance().init(new ITradeSdkConfig() {

                @Override
                public String getTradeUri() {
                    return configBean.getProperty("trade_api_host", null);
                }
            });
        }
    }


    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Nothing is started for a null URI, a non-"cmp" protocol, an unknown page name or a
        // wrapper without an Intent.
        if(pageUri==null||!pageUri.getProtocol().equals("cmp")){
            return;
        }
        PageWrapper pageWrapper = getPage(context, pageUri);
        if (pageWrapper == null) {
            return;
        }
        Intent intent = pageWrapper.getIntent();
        if (intent == null) {
            return;
        }
        // Sets "firsPage" to an empty string on the Intent just before launch; getPage sets the
        // same key to "true" only in the wrapper params.
        intent.putExtra("firsPage", "");
        context.startActivity(intent);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    /**
     * Maps the page name to an activity. For example, "AuctionDetail" with auctionId=42 yields a
     * DetailActivity Intent carrying the long extra 42 and wrapper params auctionId="42" and
     * firsPage="true".
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null || !pageUri.getProtocol().equals("cmp")) {
            return null;
        }
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return null;
        }

        Map<String, String> params = pageUri.getParam();
        Intent intent;
        PageWrapper resWrapper = null;
        switch (pageName) {
            case "AuctionHome":
                resWrapper = new PageWrapper(AuctionMainActivity.class.getName(), pageUri);
                intent = new Intent(context, AuctionMainActivity.class);
                resWrapper.setIntent(intent);
                break;
            case "AuctionDetail":
                resWrapper = new PageWrapper(DetailActivity.class.getName(), pageUri);
                intent = new Intent(context, DetailActivity.class);
                // If the URI has no auctionId, the value is null and fillWrapperForBundle returns
                // early, so the Intent carries no auctionId extra.
                fillWrapperForBundle(resWrapper, intent, "auctionId",
                        params.get("auctionId"), PARAM_TYPE_LONG);
                resWrapper.setIntent(intent);
                break;
            case "MyOrder":
                resWrapper = new PageWrapper(MyAuctionActivity.class.getName(), pageUri);
                intent = new Intent(context, MyAuctionActivity.class);
                // The "myOrder" value does not come from the URI: it is always the integer 1.
                fillWrapperForBundle(resWrapper, intent, "myOrder",
                        "1", PARAM_TYPE_INTEGER);
                resWrapper.setIntent(intent);
                break;
            // An unknown page name leaves resWrapper null, so null is returned and goPage starts
            // nothing.
            default:
                break;
        }

        if (resWrapper != null) {
            resWrapper.setParam("firsPage", "true");
        }

        return resWrapper;
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);
        // After a login the currency data is reloaded, passing null as the argument.
        CurrencyManager.getInstance().loadCurrency(null);
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String method, MapScriptable parameter) {
        MapScriptable res = null;

        // EventManager gets the first chance at each event; a null result means it did not handle
        // the method, so the base class is asked instead.
        res = EventManager.getInstance().receiveEvent(context, method, parameter);

        if (res == null) {
            res = super.receiveEvent(context, method, parameter);
        }

        return res;
    }

    /**
     * Records the raw string in the wrapper params and puts the converted value directly on the
     * Intent, using the same conversions and defaults as fillWrapperForBundle.
     */
    private void fillWrapper(PageWrapper wrapper, Intent intent,
                                           String key, String value, int paramType) {
        if (wrapper == null || intent == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }

        wrapper.setParam(key, value);
        switch (paramType) {
            case PARAM_TYPE_INTEGER:
                intent.putExtra(key, StringUtil.parseStringToInt(value, -1));
                break;
            case PARAM_TYPE_LONG:
                intent.putExtra(key, StringUtil.parseStringToLong(value, -1l));
                break;
            case PARAM_TYPE_STRING:
                intent.putExtra(key, value);
                break;
            case PARAM_TYPE_BOOLEAN:
                intent.putExtra(key, StringUtil.parseStringToBoolean(value, false));
                break;
            default:
                break;
        }
    }

    /**
     * The raw string is always recorded in the wrapper params, and the typed value goes into the
     * Intent through a Bundle. Unparsable numbers become -1 and unparsable booleans become false
     * (for example, "abc" as PARAM_TYPE_LONG gives -1L). An unknown type records the param but
     * adds no extra.
     */
    private void fillWrapperForBundle(PageWrapper wrapper, Intent intent,
                                           String key, String value, int paramType) {
        if (wrapper == null || intent == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }

        wrapper.setParam(key, value);
        Bundle bundle = new Bundle();
        switch (paramType) {
            case PARAM_TYPE_INTEGER:
                bundle.putInt(key, StringUtil.parseStringToInt(value, -1));
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_LONG:
                bundle.putLong(key, StringUtil.parseStringToLong(value, -1l));
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_STRING:
                bundle.putString(key, value);
                intent.putExtras(bundle);
                break;
            case PARAM_TYPE_BOOLEAN:
                bundle.putBoolean(key, StringUtil.parseStringToBoolean(value, false));
                intent.putExtras(bundle);
                break;
            default:
                break;
        }
    }

}
