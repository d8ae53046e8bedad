package com.nd.social.auction.event;

/**
 * Told by MsgReadManager of unread messages of the classes a subscriber registered.
 */
public interface IMsgReadCallback {
    void setCommand(IMsgReadCommand command);

    void notify(Class msgClass);

    void notifyAllRead();
}
