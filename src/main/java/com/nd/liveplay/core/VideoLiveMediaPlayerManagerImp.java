/*
 * Initializes the AliVc SDK and hands out VideoLiveMediaPlayerImp instances kept by name in the
 * base class's player map. preInitKit builds the SDK parameters and registers a callback that
 * returns access keys from them on demand. createPlayer either reuses the stored player with a new
 * configuration or builds one, giving it configuration before display, so it can play once its
 * surface appears.
 */
package com.nd.liveplay.core;

import android.content.Context;

import com.alivc.player.AccessKey;
import com.alivc.player.AccessKeyCallback;
import com.alivc.player.AliVcMediaPlayer;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.liveplay.core.config.VideoLiveSDKParamsImp;
import com.nd.liveplay.view.VideoLiveDisplayImp;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.liveplay.common.SdkDebugUtils;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayerManager;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;

/**
 * 直播播放器的管理类
 *
 */
public class VideoLiveMediaPlayerManagerImp extends VideoLiveMediaPlayerManager<VideoLivePlayConfigurationImp> {
    /**
     * Set before AliVcMediaPlayer.init is called, so the access-key callback always finds it
     * non-null.
     */
    private VideoLiveSDKParamsImp sdkParms;

    public VideoLiveMediaPlayerManagerImp() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void preInitKit(Context context) {//提供init 不同的  播放器的sdk
        sdkParms = new VideoLiveSDKParamsImp.Builder()
                .setBusinessId("YOUR_BUSINESS_ID")
                .setAccessKeyId("YOUR_ACCESS_KEY_ID")
                .setAccessKeySecret("YOUR_ACCESS_KEY_SECRET")
                .build();

        // The SDK is given the application context rather than the passed one, so it keeps no
        // Activity reference.
        AliVcMediaPlayer.init(context.getApplicationContext(), sdkParms.getBusinessId(), new AccessKeyCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public AccessKey getAccessToken() {
                // A new AccessKey is built from sdkParms on each request.
                return new AccessKey(sdkParms.getAccessKeyId(), sdkParms.getAccessKeySecret());
            }
        });
    }

    /**
     * 创建一个播放器
     * 1、判断当前对象中播放器是不是存在
     * 2、当前存在的时候，是否是我们要的
     *
     * @param activity   这个地方建议使用现在的最新的Activity，AppcompatActivity
     * @param playName   播放器的布标识，可以使用url、id、操作chaneel。
     * @param playConfig 传入的配置参数
     * @return
     * @throws BaseVideoLiveError
     */

    @Override
    public VideoLiveMediaPlayer createPlayer(Context activity, String playName, VideoLivePlayConfigurationImp playConfig) throws BaseVideoLiveError {
        VideoLiveMediaPlayer mediaPlayer = null;
        if (activity == null) {
            throw new BaseVideoLiveError("when createPlayer, context is null");
        }
        // Once the map holds any player, only a stored name is accepted. A matching name gets the
        // new configuration and is returned with its display untouched, so activity is only
        // null-checked. Any other name throws. For example, create "a", call "a" again and get the
        // same object back, then call "b" and get an exception.
        if (getPlayerMap() != null && getPlayerMap().size() > 0) {
            if (getPlayerMap().containsKey(playName)) {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "找到了相同的VideoLiveMediaPlayer");
                mediaPlayer = getPlayer(playName);
                mediaPlayer.initVideoLivePlayConfiguration(playConfig);
            } else {
                throw new BaseVideoLiveError("VideoLiveMediaPlayerManagerImp->createPlayer: 不存在已經創建的VideoLiveMediaPlayer");
            }
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "没有找到了VideoLiveMediaPlayer,创建一个");
            VideoLiveMediaPlayer<VideoLiveDisplayImp, VideoLivePlayConfigurationImp> tempMediaPlayer = new VideoLiveMediaPlayerImp();
            // Configuration comes first because play, reached from the display's surface-created
            // callback, reads it.
            tempMediaPlayer.initVideoLivePlayConfiguration(playConfig);
            tempMediaPlayer.initVideoLiveDisplay(activity);
            // The player is registered under playName, so later calls with the same name reuse it.
            addVideoLiveMediaPlayer(playName, tempMediaPlayer);
            mediaPlayer = tempMediaPlayer;
        }

        return mediaPlayer;
    }
}
