/*
 * Display of a player. It owns a SurfaceView, registers itself as the holder's callback in the
 * constructor, and relays each surface create, change and destroy to every added callback in the
 * order they were added. destory unhooks it and takes the view out of its parent.
 */
package com.nd.liveplay.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Alibaba player's display: a SurfaceView whose surface changes go to the callbacks. */
public class VideoLiveDisplayImp extends VideoLiveDisplay implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    /**
     * Copy-on-write, so a callback may add another, or destory may clear the list, while a surface
     * event is being relayed, without ConcurrentModificationException. A running loop keeps its
     * snapshot.
     */
    private final List<IVideoLiveDisplayCallback> callbacks = new CopyOnWriteArrayList<>();

    public VideoLiveDisplayImp(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
    }

    public void addVideoLiveDisplayCallback(IVideoLiveDisplayCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public SurfaceView getDisplayView() {
        return surfaceView;
    }

    @Override
    public void destory() {
        // Unhooking from the holder first means removing the view from its parent below raises no
        // surfaceDestroyed to the callbacks being dropped.
        surfaceView.getHolder().removeCallback(this);
        callbacks.clear();
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (IVideoLiveDisplayCallback callback : callbacks) {
            callback.onSurfaceCreated(holder.getSurface(), holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (IVideoLiveDisplayCallback callback : callbacks) {
            callback.onSurfaceChanged(holder.getSurface(), holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (IVideoLiveDisplayCallback callback : callbacks) {
            callback.onSurfaceDestroyed(holder);
        }
    }

    public interface IVideoLiveDisplayCallback {
        void onSurfaceCreated(Surface surface, SurfaceHolder holder);

        void onSurfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }
}
