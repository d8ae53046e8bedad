package com.nd.sdp.live.core.list.model;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

/** A page of broadcasts, with the count of all of them. */
public class VideoBroadcastList {
    public List<VideoLiveBroadcast> items;
    public int count;
}
