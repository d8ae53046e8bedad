package com.nd.social.auction.model;

/**
 * The result of an asynchronous request: (true, data, null) or (false, null, exception).
 */
public interface IRequestCallback<T> {
    void onCompleted(boolean isSuccess, T data, Exception exception);
}
