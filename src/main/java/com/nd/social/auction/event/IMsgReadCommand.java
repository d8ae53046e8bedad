package com.nd.social.auction.event;

/**
 * Marks the messages of a class read.
 */
public interface IMsgReadCommand {
    void onCompletedRead(Class clazz);
}
