package com.nd.smartcan.appfactory.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the framework stand-in: the plain answers of components that are not in this app (payment, wallet,
 * address-manage, ...) where the app's code waits on them.
 */
public final class AbsentComponents {
    /** What billing answers: this app can't take payments. */
    public static final String PAY_FAIL_MESSAGE = "Payment is not available in this app";

    /** The payment component's currencies: the app's one coin. */
    static final String CURRENCIES = "{\"currencies\":[{\"code\":\"EMONEY\",\"unit\":\"Gold\"}]}";

    private AbsentComponents() {
    }

    public static void register(final AppFactory host) {
        // billing (the payment component): every pay order ends unpaid, told later through payment_event_pay_result
        host.setAbsentAnswer("payment_event_consume_pay_order", new AppFactory.EventAnswer() {
            @Override
            public MapScriptable answer(final Context context, MapScriptable param) {
                final MapScriptable<String, Object> result = new MapScriptable<>();
                result.put("source_component_id", param == null ? null : param.get("source_component_id"));
                result.put("code", "PAYMENT/PAY_FAIL");
                result.put("name", PAY_FAIL_MESSAGE);
                result.put("result", Boolean.FALSE);
                new Handler(Looper.getMainLooper()).post(() -> host.triggerEvent(context, "payment_event_pay_result", result));
                return null;
            }
        });
        // payment: the pay ways it supports, for any payment channel asked (key: {source_component_id, payment_channel})
        host.getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            @Override
            public String getProviderName() {
                return "com.nd.sdp.component.payment:support_payment_channel";
            }

            @Override
            public String getString(String key) {
                return "{\"pay_ways\":[{\"channel\":\"CHANNEL_CASH\",\"name\":\"Cash\"},"
                        + "{\"channel\":\"CHANNEL_EMONEY\",\"name\":\"Gold\",\"coin\":true}]}";
            }
        });
        // payment: its currencies, for any request key; observers of the key hear the answer too
        host.getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            @Override
            public String getProviderName() {
                return "com.nd.sdp.component.payment:currency";
            }

            @Override
            public String getString(String key) {
                notifyChange(key, CURRENCIES);
                return CURRENCIES;
            }
        });
        // wallet: the coin's name, and every user's balance from the setting smartcan.wallet (5000 by default)
        host.getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            @Override
            public String getProviderName() {
                return "com.nd.sdp.component.wallet:coin";
            }

            @Override
            public String getString(String key) {
                return "emoneyname".equals(key) ? "Gold" : System.getProperty("smartcan.wallet", "5000");
            }
        });
        // address-manage: the default address from the setting smartcan.address ("consignee|mobile|address";
        // empty: the user has none)
        host.setAbsentAnswer("address.manage.event.default.address.request", new AppFactory.EventAnswer() {
            @Override
            public MapScriptable answer(Context context, MapScriptable param) {
                String[] parts = System.getProperty("smartcan.address", "Lin Yue|13800000000|1 Example Road, Fuzhou").split("\\|");
                if (parts.length < 3) {
                    return null;
                }
                Map<String, Object> address = new HashMap<>();
                address.put("address.id", "1");
                address.put("consignee", parts[0]);
                address.put("mobile", parts[1]);
                address.put("address", parts[2]);
                MapScriptable<String, Object> result = new MapScriptable<>();
                result.put("consignee.info.selected", address);
                return result;
            }
        });
        // IM: this app sends no IM messages; a notice asked for (send luck) is logged
        host.setAbsentAnswer("im_send_notice", (context, param) -> {
            Log.i("AbsentComponents", "IM is not in this app; notice not sent: " + param);
            return null;
        });
        // cloud album: no user's photos can be had in this app, which its callers take as a failure
        host.setAbsentAnswer("cloudalbum_get_user_photos", (context, param) -> {
            MapScriptable<String, Object> result = new MapScriptable<>();
            result.put("result", "The cloud album is not in this app");
            return result;
        });
    }
}
