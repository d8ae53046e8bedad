/*
 * Wraps the SDK's AliVcMediaPlayer so that each lifecycle call is logged through SdkDebugUtils and
 * then delegated unchanged. It also keeps a configured flag: the owner sets it with
 * setConfigurationSuccess, and reset clears it.
 */
package com.nd.liveplay.core;

import android.content.Context;
import android.view.SurfaceView;

import com.alivc.player.AliVcMediaPlayer;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.liveplay.common.SdkDebugUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class AliVcMediaPlayerImp extends AliVcMediaPlayer {
    /**
     * Tells the owner whether listeners and options still need applying to this instance. It
     * starts false, becomes true in setConfigurationSuccess, and returns to false after reset.
     * AtomicBoolean makes each read and write visible across threads.
     */
    private AtomicBoolean hasConfiguration = new AtomicBoolean(false);

    public AliVcMediaPlayerImp(Context context, SurfaceView surfaceView) {
        super(context, surfaceView);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void prepareToPlay(String url) {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "prepareToPlay");
        super.prepareToPlay(url);
    }

    @Override
    public void play() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "play");
        super.play();
    }

    @Override
    public void pause() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "pause");
        super.pause();
    }

    @Override
    public void stop() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "stop");
        super.stop();
    }

    @Override
    public void reset() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "reset");
        // The flag is cleared only after super.reset returns. A throwing reset leaves the player
        // marked as configured.
        super.reset();
        hasConfiguration.set(false);
    }

    @Override
    public boolean isPlaying() {
        // The state is read first and then logged, so every status query, including the ones
        // inside pause and resume, writes a debug line.
        boolean isp = super.isPlaying();
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "isPlaying state : " + isp);
        return isp;
    }

    @Override
    public void destroy() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "destroy");
        super.destroy();
    }

    public boolean hasConfiguration() {
        return hasConfiguration.get();
    }

    public void setConfigurationSuccess() {
        hasConfiguration.set(true);
    }
}
