/*
 * Callback that receives a BaseVideoLiveError together with an untyped extra value.
 */
package com.nd.sdp.liveplay.common.event;

import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

public interface VideoLiveErrorListener {
    void onError(BaseVideoLiveError error, Object extra);
}
