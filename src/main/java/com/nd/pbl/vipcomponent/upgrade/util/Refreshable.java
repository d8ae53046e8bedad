package com.nd.pbl.vipcomponent.upgrade.util;

/**
 * Told when a choice on the page changes.
 */
public interface Refreshable {
    void refresh();
}
