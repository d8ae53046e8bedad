package com.nd.social.auction.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.social.auction.event.entity.AddressDeleteEvent;
import com.nd.social.auction.module.payment.PayManager;

import de.greenrobot.event.EventBus;

/**
 * Routes this component's host-app events: pay results and address deletes are handled here, and
 * every other method name goes to PushManager.
 */
public class EventManager {


    public static EventManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private EventManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void registerEvent(Context context, String componentId) {
        // This method name must match the case label in receiveEvent exactly, trailing space
        // included, or pay results fall through to the default branch.
        AppFactory.instance().registerEvent(context, "payment_event_pay_result", componentId, "payment_event_pay_result_method ", true);
        AppFactory.instance().registerEvent(context, "address.manage.event.delete.address.request", componentId, "address.manage.event.delete.address.request.method", true);
        PushManager.getInstance().registerEvent(context, componentId);
    }


    /**
     * A null context or empty method name is ignored. The result is always null.
     */
    public MapScriptable receiveEvent(Context context, String methodName, MapScriptable scriptable) {

        if (context != null && !TextUtils.isEmpty(methodName)) {
            switch (methodName) {
                case "payment_event_pay_result_method ":
                    PayManager.getInstance().OnHandelPayResult(scriptable);
                    break;
                case "address.manage.event.delete.address.request.method":
                    handleOnAddressDeleteEvent(scriptable);
                    break;

                default:
                    PushManager.getInstance().handlePushEvent(context, methodName, scriptable);
                    break;
            }
        }

        return null;
    }


    private void handleOnAddressDeleteEvent(MapScriptable scriptable) {
        // A non-String address_id throws inside the try and is dropped without posting.
        if (scriptable != null && scriptable.containsKey("address.manage.event.delete.address_id")) {
            try {
                String addressId = (String) scriptable.get("address.manage.event.delete.address_id");
                AddressDeleteEvent event = new AddressDeleteEvent(addressId);
                EventBus.getDefault().post(event);
            } catch (Exception ignored) {

            }
        }

    }

    /**
     * INSTANCE is built on the first getInstance call, and class initialization makes that
     * thread-safe.
     */
    private static class SingletonHolder {
        public static final EventManager INSTANCE = new EventManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }


    }
}
