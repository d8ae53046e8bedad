/*
 * Abstract entry point for a playback SDK: subclasses set up the kit, then play, stop, pause,
 * resume, reset or destroy players picked out by a play name, and preview one into a view
 * container with a given configuration. The only shared state is the player manager field, which
 * subclasses must assign; until then getVideoLiveMediaPlayer returns null. The type parameters tie
 * a kit to its manager and configuration types.
 */
package com.nd.sdp.liveplay.common;

import android.content.Context;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayerManager;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

import org.json.JSONObject;

public abstract class VideoLivePlayKit<VMPM extends VideoLiveMediaPlayerManager, PLAY extends VideoLivePlayConfiguration> {
        protected VMPM mVideoLiveMediaPlayerManager;

        public VideoLivePlayKit() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public abstract void initKit(Context context);

        public abstract void destory(final String playName) throws BaseVideoLiveError;

        /*
         * 播放*/

        public abstract void play(String playName) throws BaseVideoLiveError;

        public abstract void stop(final String playName) throws BaseVideoLiveError;

        public abstract void pause(String playName) throws BaseVideoLiveError;

        public abstract void resume(String playName) throws BaseVideoLiveError;

        public abstract void reset(String playName) throws BaseVideoLiveError;

        public abstract void preview(final Context context,final String playName, PLAY playConfig, final ViewGroup displayViewContainer);

        public abstract void preInitKit(final Context context);

        public VideoLiveMediaPlayer getVideoLiveMediaPlayer(String playName){
            // Delegates to the manager's lookup, which yields null for a name it does not hold,
            // just as this method does while the manager is unset.
            return mVideoLiveMediaPlayerManager != null ? mVideoLiveMediaPlayerManager.getPlayer(playName) : null;
        }

        public abstract JSONObject getSdkVersion();

    }
