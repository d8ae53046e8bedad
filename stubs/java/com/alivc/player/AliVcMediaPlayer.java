/*
 * One state field is checked and changed by each call, and at most one prepare callback is pending
 * at a time; a new prepare, or a stop, reset or destroy, cancels it. The scaling, media type,
 * buffer, decoder, log and surface setters ignore their arguments here, while the SDK applies them
 * to playback.
 */
package com.alivc.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import java.net.URI;
import java.util.Arrays;

/**
 * Stand-in for the Alibaba live player SDK (can't be had). It plays nothing: it moves through the player's states
 * (idle, preparing, prepared, started, paused, stopped, error, released) and calls its listeners back later on the
 * main thread, never from inside the call. A URL it can't open (no stream scheme or no host) gives error 401, no
 * network gives error 504, and a call in the wrong state gives error 400.
 */
public class AliVcMediaPlayer implements MediaPlayer {
    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int ERROR = 6;
    private static final int RELEASED = 7;
    private static final int INFO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private int state = IDLE;
    private boolean startWhenPrepared;
    private Runnable pending;
    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerStopedListener stopedListener;

    /**
     * The stub ignores the business id and the access key callback and never asks the callback for
     * a key.
     */
    public static void init(Context context, String businessId, AccessKeyCallback callback) {
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        this.context = context;
    }

    public void prepareToPlay(String url) {
        prepare(url, false);
    }

    public void prepareAndPlay(String url) {
        prepare(url, true);
    }

    private void prepare(String url, boolean start) {
        if (state == RELEASED) {
            return;
        }
        cancelPending();
        if (!canOpen(url)) {
            state = ERROR;
            postError(401);
            return;
        }
        if (!online()) {
            state = ERROR;
            postError(504);
            return;
        }
        state = PREPARING;
        startWhenPrepared = start;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                state = startWhenPrepared ? STARTED : PREPARED;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (state == STARTED && infoListener != null) {
                    infoListener.onInfo(INFO_RENDERING_START, 0);
                }
            }
        };
        handler.post(pending);
    }

    private static boolean canOpen(String url) {
        try {
            URI uri = new URI(url);
            return uri.getHost() != null && Arrays.asList("rtmp", "rtsp", "http", "https").contains(uri.getScheme());
        } catch (Exception e) {
            return false;
        }
    }

    private boolean online() {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void play() {
        if (state == PREPARING) {
            startWhenPrepared = true;
        } else if (state == PREPARED || state == PAUSED) {
            state = STARTED;
        } else if (state != STARTED) {
            postError(400);
        }
    }

    public void pause() {
        if (state == STARTED) {
            state = PAUSED;
        }
    }

    public void stop() {
        if (state >= PREPARING && state <= PAUSED) {
            cancelPending();
            state = STOPPED;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stopedListener != null) {
                        stopedListener.onStopped();
                    }
                }
            });
        }
    }

    public void reset() {
        if (state != RELEASED) {
            cancelPending();
            state = IDLE;
        }
    }

    public boolean isPlaying() {
        return state == STARTED;
    }

    public void destroy() {
        cancelPending();
        state = RELEASED;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        completedListener = null;
        stopedListener = null;
    }

    private void cancelPending() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    private void postError(final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onError(what, 0);
                }
            }
        });
    }

    public int getDuration() {
        return 0;
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        infoListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setStopedListener(MediaPlayerStopedListener listener) {
        stopedListener = listener;
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setMediaType(MediaType type) {
    }

    public void setMaxBufferDuration(int duration) {
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void releaseVideoSurface() {
    }
}
