package com.nd.sdp.liveplay.common.core.view;

import android.view.View;

/** The view that a player shows its video in. */
public abstract class VideoLiveDisplay {

    public abstract View getDisplayView();

    public abstract void destory();
}
