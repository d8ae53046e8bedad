package com.nd.social.auction.module.myauction.msg;

/**
 * A tab of my auction (0 applied, 1 orders, 2 finished) showed a fresh list: its messages are read.
 */
public class MsgReadEvent {
    private final int tabIndex;

    public MsgReadEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
