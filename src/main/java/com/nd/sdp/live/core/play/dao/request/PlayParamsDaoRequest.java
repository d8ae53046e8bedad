package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The body of a watch request: the watch type to watch in. */
public class PlayParamsDaoRequest {
    @JsonProperty("watch_type")
    private final int watch_type;

    public PlayParamsDaoRequest(int watch_type) {
        this.watch_type = watch_type;
    }
}
