package com.alivc.player;

/** Stand-in (Alibaba player SDK, can't be had): the access key that the SDK asks its callback for. */
public class AccessKey {
    private final String accessKeyId;
    private final String accessKeySecret;

    public AccessKey(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
