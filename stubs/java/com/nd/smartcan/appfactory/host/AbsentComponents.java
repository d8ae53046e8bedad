package com.nd.smartcan.appfactory.host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Part of the framework stand-in: the plain answers of components that are not in this app (payment, wallet,
 * address-manage, ...) where the app's code waits on them.
 */
public final class AbsentComponents {
    /** What billing answers: this app can't take payments. */
    public static final String PAY_FAIL_MESSAGE = "Payment is not available in this app";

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
                        + "{\"channel\":\"CHANNEL_EMONEY\",\"name\":\"Coins\",\"coin\":true}]}";
            }
        });
        // wallet: the coin's name ("emoneyname"), and the balance of a user (key: the uid), which is none
        host.getDataCenter().addKvDataProvider(new KvDataProviderBase() {
            @Override
            public String getProviderName() {
                return "com.nd.sdp.component.wallet:coin";
            }

            @Override
            public String getString(String key) {
                return "emoneyname".equals(key) ? "Coins" : key != null && key.matches("\\d+") ? "0" : null;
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
