/*
 * Checked exception that carries only a message and is passed to VideoLiveErrorListener.onError.
 */
package com.nd.sdp.liveplay.common.exception;

public class BaseVideoLiveError extends Exception {
    public BaseVideoLiveError(String message) {
        super(message);
    }
}
