package com.nd.sdp.live.core.base.dao;

import rx.functions.Func2;

/** Retries a failed request up to maxRetries more times. */
public class Retry implements Func2<Integer, Throwable, Boolean> {
    private final int maxRetries;

    public Retry(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Boolean call(Integer attempt, Throwable throwable) {
        return attempt <= maxRetries;
    }
}
