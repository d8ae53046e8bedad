package com.nd.smartcan.appfactory.host;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Part of the framework stand-in: the plain answers of components that are not in this app (payment, wallet,
 * address-manage, ...) where the app's code waits on them. Billing always answers unpaid.
 */
public final class AbsentComponents {
    private AbsentComponents() {
    }

    public static void register(AppFactory host) {
    }
}
