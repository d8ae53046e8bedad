package com.nd.sdp.live.core.play.dao;

import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.smartcan.frame.exception.DaoException;

/** The broadcast that the server recommends, for a play page opened without one. */
public class VideoLiveBroadcastRecommendDao extends IVideoLiveBroadcastDao<VideoLiveBroadcast> {

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts/recommend";
    }

    @Override
    protected VideoLiveBroadcast requestBroadcastBySynchronization() throws DaoException {
        return get();
    }
}
