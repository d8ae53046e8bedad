package com.nd.liveplay.core.config;

import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;

/** The play configuration of the Alibaba player. */
public class VideoLivePlayConfigurationImp extends VideoLivePlayConfiguration {
}
