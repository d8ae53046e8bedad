package com.alivc.player;

/** Stand-in (Alibaba player SDK, can't be had): gives the SDK its access key. */
public interface AccessKeyCallback {
    AccessKey getAccessToken();
}
