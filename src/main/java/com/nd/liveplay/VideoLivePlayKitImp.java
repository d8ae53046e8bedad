/*
 * Play kit that drives named video players through a manager it creates lazily. initKit must run
 * first, because it builds the manager that every other call goes through. preview creates or
 * reconfigures a player by name and moves its display view into the given container. play, stop,
 * pause, resume and reset look the player up by name and throw BaseVideoLiveError when none
 * exists, while destory asks the manager to remove it.
 */
package com.nd.liveplay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.liveplay.core.VideoLiveMediaPlayerManagerImp;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.liveplay.common.SdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import org.json.JSONObject;

import java.util.Collections;

/** The play kit over the Alibaba player: players by name, created by the manager, shown in the given container. */
public class VideoLivePlayKitImp extends VideoLivePlayKit<VideoLiveMediaPlayerManagerImp, VideoLivePlayConfigurationImp> {
    private static final String SDK_VERSION = "1.0";

    @Override
    public void initKit(Context context) {
        // preInitKit runs only when the manager is first built, but init runs on every call. A
        // second initKit therefore re-inits the existing manager without the pre-init step.
        if (mVideoLiveMediaPlayerManager == null) {
            mVideoLiveMediaPlayerManager = new VideoLiveMediaPlayerManagerImp();
            preInitKit(context);
        }
        mVideoLiveMediaPlayerManager.init(context);
    }

    @Override
    public void preInitKit(Context context) {
        // Needs the manager already built; initKit calls this right after creating it.
        mVideoLiveMediaPlayerManager.preInitKit(context);
    }

    /** Creates the player (or gives an existing one the new configuration and plays it again) and shows it. */
    @Override
    public void preview(Context context, String playName, VideoLivePlayConfigurationImp playConfig, ViewGroup displayViewContainer) {
        try {
            // Checked before createPlayer, so it tells whether this name had a player before this
            // call. Only such a player is reset and played again.
            boolean existed = getVideoLiveMediaPlayer(playName) != null;
            VideoLiveMediaPlayer player = mVideoLiveMediaPlayerManager.createPlayer(context, playName, playConfig);
            View view = player.getVideoLiveDisplay().getDisplayView();
            // An Android view can have only one parent, so the view is detached from any old
            // container before it is added at full size. If it is already in this container,
            // nothing moves.
            if (view.getParent() != displayViewContainer) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                displayViewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (existed) {
                player.reset();
                player.play();
            }
        } catch (BaseVideoLiveError e) {
            // The error is logged and not rethrown, so a caller of preview gets no sign of the
            // failure.
            SdkDebugUtils.getInstance().loges(getClass().getSimpleName(), "preview", e);
        }
    }

    /**
     * Turns an unknown name into BaseVideoLiveError, so the control methods fail with a message
     * naming the player rather than with a NullPointerException.
     */
    private VideoLiveMediaPlayer player(String playName) throws BaseVideoLiveError {
        VideoLiveMediaPlayer player = getVideoLiveMediaPlayer(playName);
        if (player == null) {
            throw new BaseVideoLiveError("no player " + playName);
        }
        return player;
    }

    @Override
    public void play(String playName) throws BaseVideoLiveError {
        player(playName).play();
    }

    @Override
    public void stop(String playName) throws BaseVideoLiveError {
        player(playName).stop();
    }

    @Override
    public void pause(String playName) throws BaseVideoLiveError {
        player(playName).pause();
    }

    @Override
    public void resume(String playName) throws BaseVideoLiveError {
        player(playName).resume();
    }

    @Override
    public void reset(String playName) throws BaseVideoLiveError {
        player(playName).reset();
    }

    @Override
    public void destory(String playName) throws BaseVideoLiveError {
        // Before initKit this does nothing, unlike the other control methods, which need the
        // player to exist.
        if (mVideoLiveMediaPlayerManager != null) {
            mVideoLiveMediaPlayerManager.removePlayer(playName);
        }
    }

    @Override
    public JSONObject getSdkVersion() {
        // Wraps the fixed constant, giving {"version": "1.0"}.
        return new JSONObject(Collections.singletonMap("version", SDK_VERSION));
    }
}
