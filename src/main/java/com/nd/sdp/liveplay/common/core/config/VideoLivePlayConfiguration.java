package com.nd.sdp.liveplay.common.core.config;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * A player's play configuration: the play path and the options by key (KEY_MEDIA_TPYE, KEY_ALLOW_MOBILE_NET,
 * KEY_MAX_BUFFER_DURATION, KEY_DEFAULT_DECODER, KEY_ALLOW_AUTO_CONNECTION).
 */
public abstract class VideoLivePlayConfiguration extends HashMap<String, Object> {
    private String playPath;

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    /** Valid once it has a play path. */
    public boolean isValid() {
        return !TextUtils.isEmpty(playPath);
    }
}
