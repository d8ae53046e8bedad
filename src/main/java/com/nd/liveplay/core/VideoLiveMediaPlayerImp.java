/*
 * Drives an AliVcMediaPlayerImp behind the generic VideoLiveMediaPlayer API. initVideoLiveDisplay
 * must run first to supply the context and display view. After that, play lazily builds the SDK
 * player, applies the configuration map once per configured state, and starts the configured play
 * path. The display's surface callbacks reattach or release the surface, or start playback when no
 * player exists yet. SDK callbacks are translated into calls on the registered state and error
 * listeners, each given the SDK player. Network changes and the rendering-start event can reset,
 * replay or pause playback, with pauseFlag carrying a pause across these paths.
 */
package com.nd.liveplay.core;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.alivc.player.MediaPlayer;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.liveplay.view.VideoLiveDisplayImp;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.liveplay.common.SdkDebugUtils;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.event.VideoLiveErrorListener;
import com.nd.sdp.liveplay.common.event.VideoLiveStateListener;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoLiveMediaPlayerImp extends VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp> implements
        VideoLiveDisplayImp.IVideoLiveDisplayCallback,
        MediaPlayer.MediaPlayerPreparedListener,
        MediaPlayer.MediaPlayerErrorListener,
        MediaPlayer.MediaPlayerInfoListener,
        MediaPlayer.MediaPlayerCompletedListener,
        MediaPlayer.MediaPlayerStopedListener {

    private Context context;
    /**
     * Created lazily by play and set back to null by destoryPlayer. The control and surface
     * methods check it for null, so calls before play or after destruction do nothing.
     */
    private AliVcMediaPlayerImp mAliVcMediaPlayer;

    /**
     * Every pause() call sets it, including those made by network and rendering-start handling.
     * Only resume() clears it, and play() leaves it as it is.
     */
    private AtomicBoolean pauseFlag = new AtomicBoolean(false);//用来标记是否手动暂停，锁屏时才会操作

    public VideoLiveMediaPlayerImp() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 初始化VideoLiveDisplayImp
     * 直播播出器的视图显示，基于直播播放器的是的Surface
     *
     * @param activity Android当前显示的Activity,建议使用AppCompatActivity
     * @throws BaseVideoLiveError
     */
    @Override
    public void initVideoLiveDisplay(Context activity) throws BaseVideoLiveError {
        // A null context is rejected here because play and onInfo both use it later.
        if (activity == null) {
            throw new BaseVideoLiveError("Context is null...");
        }
        this.context = activity;
        // The display must exist before play, because play builds the SDK player on
        // videoLiveDisplay.getDisplayView(). Registering this object routes the surface events to
        // onSurfaceCreated, onSurfaceChanged and onSurfaceDestroyed.
        videoLiveDisplay = new VideoLiveDisplayImp(context);
        videoLiveDisplay.addVideoLiveDisplayCallback(this);
    }

    @Override
    public void play() throws BaseVideoLiveError {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@play begin");
        // This branch runs on the first call, or on the first call after destoryPlayer. If
        // initVideoLiveDisplay has not run, the display is null and this line throws
        // NullPointerException.
        if (mAliVcMediaPlayer == null) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "play and mAliVcMediaPlayer == null");
            mAliVcMediaPlayer = new AliVcMediaPlayerImp(context, videoLiveDisplay.getDisplayView());
        }

        // The block runs once per configured state. It is skipped after setConfigurationSuccess
        // and runs again after reset clears the flag, so a reset followed by play, as in
        // onNetWorkChange, reapplies listeners and options.
        if (!mAliVcMediaPlayer.hasConfiguration()) {
            mAliVcMediaPlayer.setPreparedListener(this);   //准备
            mAliVcMediaPlayer.setErrorListener(this); //错误
            mAliVcMediaPlayer.setInfoListener(this);  //各种信息回调
            mAliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);//播放视图设置,覆盖整个父view,保持原始视频宽高比
            mAliVcMediaPlayer.setCompletedListener(this); //结束播放
            mAliVcMediaPlayer.setStopedListener(this);    //停止播放

            //设置视频播放类型  1 点播，其它为直播（默认）
            if (videoLivePlayConfiguration.containsKey("KEY_MEDIA_TPYE") &&
                    (Integer) videoLivePlayConfiguration.get("KEY_MEDIA_TPYE") == 1) {
                // Reached only when KEY_MEDIA_TPYE holds the Integer 1. The value is cast and
                // unboxed, so a non-Integer value throws ClassCastException and a null value
                // throws NullPointerException.
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "set config: vod");
                mAliVcMediaPlayer.setMediaType(MediaPlayer.MediaType.Vod);  //点播
            } else {
                // Taken when the key is absent or holds any integer other than 1, for example 0 or
                // 2.
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "set config: live");
                mAliVcMediaPlayer.setMediaType(MediaPlayer.MediaType.Live);  //直播（默认)
            }

            //设置最大缓冲时间
            if (videoLivePlayConfiguration.containsKey("KEY_MAX_BUFFER_DURATION")) {
                // This uses the same unchecked cast, so the value must be a non-null Integer.
                // Without the key, setMaxBufferDuration is not called at all.
                int maxBufferDuration = (Integer) videoLivePlayConfiguration.get("KEY_MAX_BUFFER_DURATION");
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "set config: maxx buffer duration = " + maxBufferDuration);
                mAliVcMediaPlayer.setMaxBufferDuration(maxBufferDuration);  //最大缓冲时间
            }

            mAliVcMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);//播放视图设置,覆盖整个父view,保持原始视频宽高比

            //默认解码器配置
            if (videoLivePlayConfiguration.containsKey("KEY_DEFAULT_DECODER")) {
                // The value must be a non-null Integer, as with the keys above.
                int decoder = (Integer) videoLivePlayConfiguration.get("KEY_DEFAULT_DECODER");
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "set config: default decoder = " + decoder);
                mAliVcMediaPlayer.setDefaultDecoder(decoder);
            } else {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "set config: default decoder is normal ");
                // Without the key, 1 is passed explicitly instead of leaving the decoder
                // untouched.
                mAliVcMediaPlayer.setDefaultDecoder(1);
            }

            // Native logging follows the debug switch as it stands at configuration time. Changing
            // isDebug later has no effect until the next configuration pass.
            if (SdkDebugUtils.getInstance().isDebug()) {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "打开NativeLog");
                mAliVcMediaPlayer.enableNativeLog();
            } else {
                Log.v(getClass().getSimpleName(), "默认不打印NativeLog");
                mAliVcMediaPlayer.disableNativeLog();
            }

            // The player is marked configured only after every step above has succeeded. An
            // exception leaves the flag false, so the next play repeats the whole block.
            mAliVcMediaPlayer.setConfigurationSuccess();
        }

        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "play url = " + videoLivePlayConfiguration.getPlayPath());
        // This runs on every play call, configured or not. The path is read from the current
        // configuration object each time.
        mAliVcMediaPlayer.prepareAndPlay(videoLivePlayConfiguration.getPlayPath());
    }

    @Override
    public void pause() throws BaseVideoLiveError {
        // The flag is set before the null check. A pause requested before the player exists
        // therefore still stops playback once rendering starts (see onInfo case 3).
        pauseFlag.set(true);
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@pause");
        if (mAliVcMediaPlayer != null) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@pause... info : isPlaying=" + mAliVcMediaPlayer.isPlaying() + " , getDuration = " + mAliVcMediaPlayer.getDuration());
            // When isPlaying is false, nothing is sent to the SDK, but the flag above stays set.
            if (mAliVcMediaPlayer != null && mAliVcMediaPlayer.isPlaying()) {
                mAliVcMediaPlayer.pause();
            }
        }
    }

    @Override
    public void resume() throws BaseVideoLiveError {
        // Clearing the flag first stops the next rendering-start event from pausing again.
        pauseFlag.set(false);
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@resume...");
        // With no player, resume neither creates nor starts one; only play does that.
        if (mAliVcMediaPlayer != null) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@resume... info : isPlaying=" + mAliVcMediaPlayer.isPlaying() + " , getDuration = " + mAliVcMediaPlayer.getDuration());
            if (!mAliVcMediaPlayer.isPlaying()) {
                if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                }
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "mAliVcMediaPlayer.play()");
                mAliVcMediaPlayer.play();
            }
        }
    }

    @Override
    public void stop() throws BaseVideoLiveError {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@stop");
        if (mAliVcMediaPlayer != null) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "mAliVcMediaPlayer.stop()");
            mAliVcMediaPlayer.stop();
        }
    }

    @Override
    public void reset() throws BaseVideoLiveError {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@reset");
        if (mAliVcMediaPlayer != null) {
            // The player is stopped first if it is playing, then reset. The wrapped reset clears
            // the configured flag, so the next play reapplies listeners and options before
            // prepareAndPlay.
            if (mAliVcMediaPlayer.isPlaying()) {
                mAliVcMediaPlayer.stop();
            }
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "mAliVcMediaPlayer.reset()");
            mAliVcMediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(int msec) throws BaseVideoLiveError {
    }

    @Override
    public synchronized void destoryPlayer() throws BaseVideoLiveError {
        // The display is torn down first, then stop() and destroy() run on the SDK player. The
        // reference is then cleared so a later play builds a fresh player. A second call finds
        // null and only logs. synchronized stops two concurrent calls from both passing this
        // check.
        if (mAliVcMediaPlayer != null) {
            videoLiveDisplay.destory();
            stop();
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@destoryPlayer mAliVcMediaPlayer.destroy()");
            mAliVcMediaPlayer.destroy();
            mAliVcMediaPlayer = null;
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@destoryPlayer mAliVcMediaPlayer is null");
        }
    }

    @Override
    public boolean isPlaying() {
        // Returns false when no player exists, instead of throwing.
        return mAliVcMediaPlayer != null ? mAliVcMediaPlayer.isPlaying() : false;
    }

    @Override
    public void enableHardwareAccelerate(boolean isEnable) {

    }

    @Override
    public void startRecord(String savePath) throws BaseVideoLiveError {
    }

    @Override
    public void stopRecord() {

    }

    @Override
    public void onNetWorkChange(Object object) {
        // Only ConnectivityChanged events are handled here. Every object, handled or not, is still
        // passed to super at the end.
        if (object instanceof ConnectivityChanged) {
            ConnectivityStatus connectivityStatus = ((ConnectivityChanged) object).getConnectivityStatus();
            if (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED) {
                try {
                    // Only the presence of KEY_ALLOW_AUTO_CONNECTION is checked, not its value. On
                    // Wi-Fi, reset then play reapplies the configuration and restarts the stream,
                    // building a player if none exists. pauseFlag is not cleared, so a paused user
                    // is paused again at rendering start.
                    if (videoLivePlayConfiguration.containsKey("KEY_ALLOW_AUTO_CONNECTION")) {
                        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "自动链接");
                        reset();
                        play();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    // Errors from reset or play are printed and swallowed, so
                    // super.onNetWorkChange still runs.
                    baseVideoLiveError.printStackTrace();
                }
            } else if (connectivityStatus == ConnectivityStatus.MOBILE_CONNECTED) {
                try {
                    // When KEY_ALLOW_MOBILE_NET is absent, mobile data pauses playback and sets
                    // pauseFlag. For example, after a switch to mobile and then back to Wi-Fi with
                    // auto connection on, the stream restarts but pauses again at its first
                    // rendered frame until resume() is called.
                    if (!videoLivePlayConfiguration.containsKey("KEY_ALLOW_MOBILE_NET")) {
                        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "停止");
                        pause();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    baseVideoLiveError.printStackTrace();
                }
            }
        }
        super.onNetWorkChange(object);
    }

    @Override
    public void onSurfaceCreated(Surface surface, SurfaceHolder holder) {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@SurfaceCreated");
        // When a player already exists, the surface was recreated, so only the new surface is
        // attached. With no player, this is the first surface, and play builds the player on the
        // display view.
        if (mAliVcMediaPlayer != null) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "SurfaceCreated 后台转前台，执行mAliVcMediaPlayer.setVideoSurface(surface)");
            mAliVcMediaPlayer.setVideoSurface(surface);
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "SurfaceCreated 创建并启动播放器");
            try {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "SurfaceCreated play");
                play();
            } catch (BaseVideoLiveError baseVideoLiveError) {
                SdkDebugUtils.getInstance().loges(getClass().getSimpleName(), new BaseVideoLiveError("surfaceCreated play error"));
            }
        }
    }

    @Override
    public void onSurfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height) {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@SurfaceChanged");
        if (mAliVcMediaPlayer != null) {
            mAliVcMediaPlayer.setSurfaceChanged();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "@SurfaceDestroyed");
        if (mAliVcMediaPlayer != null) {
            // Only the surface is released. The player is kept, so the next onSurfaceCreated can
            // attach a new surface without restarting.
            mAliVcMediaPlayer.releaseVideoSurface();
        }
    }

    @Override
    public void onPrepared() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onPrepared ");
        // Every state listener is told playback started and is given the SDK player. Buffering end
        // (info 102) sends the same onLiveStartPlay.
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveStartPlay(mAliVcMediaPlayer);
            }
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "onPrepared getVideoLiveStateListeners() == null");
        }
    }

    @Override
    public void onError(int what, int extra) {
        BaseVideoLiveError error = null;
        // Maps the SDK's what code to a message and ignores extra. Codes 401 and 504 share one
        // message, while 501 and any unlisted code both give the unknown-error message, so
        // listeners cannot tell these apart.
        switch (what) {
            case 400:
                error = new BaseVideoLiveError("非法状态");
                break;
            case 401:
                error = new BaseVideoLiveError("视频资源或网络不可用");
                break;
            case 402:
                error = new BaseVideoLiveError("无此操作权限");
                break;
            case 501:
                error = new BaseVideoLiveError("未知错误");
                break;
            case 504:
                error = new BaseVideoLiveError("视频资源或网络不可用");
                break;
            case 505:
                error = new BaseVideoLiveError("无支持的解码器");
                break;
            case 509:
                error = new BaseVideoLiveError("未鉴权");
                break;
            case 510:
                error = new BaseVideoLiveError("资源访问失败");
                break;
            default:
                error = new BaseVideoLiveError("未知错误");
                break;
        }
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onError : " + error.getMessage());
        if (getVideoLiveErrorListeners() != null) {
            for (VideoLiveErrorListener listener : getVideoLiveErrorListeners()) {
                listener.onError(error, mAliVcMediaPlayer);
            }
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "onError getVideoLiveStateListeners() == null");
        }
    }

    @Override
    public void onInfo(int what, int extra) {

        // Only codes 100, 101, 102 and 3 reach listeners or change playback. Any other code is
        // only logged, and extra is never used.
        switch (what) {
            case 101: // MEDIA_INFO_BUFFERING_START
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onInfo : MEDIA_INFO_BUFFERING_START");
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                        listener.onLiveLoading(mAliVcMediaPlayer);
                    }
                }
                break;
            case 102: // MEDIA_INFO_BUFFERING_END
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onInfo : MEDIA_INFO_BUFFERING_END");
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                        listener.onLiveStartPlay(mAliVcMediaPlayer);
                    }
                }
                break;
            case 100: // MEDIA_INFO_UNKNOW
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onInfo : MEDIA_INFO_UNKNOW");
                if (getVideoLiveStateListeners() != null) {
                    for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                        listener.onLiveStateChange(mAliVcMediaPlayer, 100, "未知");
                    }
                }
                break;
            case 3: // MEDIA_INFO_VIDEO_RENDERING_START
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onInfo : MEDIA_INFO_VIDEO_RENDERING_START");
                // Rendering start is where pauses are enforced. If the screen is off or pauseFlag
                // is set, pause() runs at once. For example, if pause() is called while the stream
                // is still loading, isPlaying is false and nothing is sent. When frames begin,
                // this branch pauses the stream. The context from initVideoLiveDisplay must be
                // non-null here.
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    boolean isScreenOn = powerManager.isScreenOn();
                    if (isScreenOn == false || pauseFlag.get() == true) {
                        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "锁屏状态，暂停播放");
                        try {
                            pause();
                        } catch (BaseVideoLiveError baseVideoLiveError) {
                            baseVideoLiveError.printStackTrace();
                        }
                    }
                }
                break;
            default:
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "onInfo : what = " + what);
        }
    }

    @Override
    public void onCompleted() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onCompleted ");
        // Every state listener receives onLiveCompleted with the SDK player.
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveCompleted(mAliVcMediaPlayer);
            }
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "onCompleted getVideoLiveStateListeners() == null");
        }
    }

    @Override
    public void onStopped() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "callback onStopped ");
        // Every state listener receives onLiveStopPlay. This happens after stop(), including the
        // stop that destoryPlayer calls.
        if (getVideoLiveStateListeners() != null) {
            for (VideoLiveStateListener listener : getVideoLiveStateListeners()) {
                listener.onLiveStopPlay(mAliVcMediaPlayer);
            }
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "onStopped getVideoLiveStateListeners() == null");
        }
    }
}
