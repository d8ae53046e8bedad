/*
 * Keeps a kit's players in a concurrent map keyed by play name and relays network changes to them.
 * init creates a network checker, records whether the device starts on wifi and registers a
 * NetworkEvents receiver whose bus wrapper passes events to every player's onNetWorkChange.
 * Connectivity changes first pass a filter against the last status, so moves between the two wifi
 * states do not reach players, while wifi signal changes are passed on unfiltered. removePlayer
 * and destory destroy players and unregister the receiver, after which init can register again.
 * Subclasses build players and must store them through addVideoLiveMediaPlayer for them to be
 * managed.
 */
package com.nd.sdp.liveplay.common.core;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.liveplay.common.SdkDebugUtils;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.network.NetworkEvents;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.sdp.liveplay.common.network.event.WifiSignalStrengthChanged;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * VideoLivePlayKit 内部管理
 */

public abstract class VideoLiveMediaPlayerManager<C extends VideoLivePlayConfiguration> {
    private NetworkEvents networkEvents;
    private NetworkChecker networkChecker;
    private NetworkEvents.BusWrapper netWorkBusWrapper;
    /**
     * Starts as wifi, is reset by init from the device's state, and is overwritten by post after
     * every connectivity event.
     */
    private ConnectivityStatus lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;
    /**
     * A concurrent map, so post can iterate it on the receiver's thread while players are added or
     * removed, without ConcurrentModificationException; it rejects null keys and values.
     */
    private Map<String, VideoLiveMediaPlayer> playerMap = new ConcurrentHashMap<>();
    /**
     * Guards only the creation and registration in init; removePlayer and destory lock on the
     * manager itself instead.
     */
    private Object registerBroadcastLock = new Object();

    public VideoLiveMediaPlayerManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Checked again inside the lock, so only the first caller creates the checker and registers
     * the network receiver, until removePlayer or destory unregisters it. Calls in between do
     * nothing.
     */
    public void init(Context context) {
        if (networkChecker == null) {
            synchronized (registerBroadcastLock) {
                if (networkChecker == null) {
                    networkChecker = new NetworkChecker(context);
                    // Any state other than wifi is recorded as mobile, so the first connectivity
                    // event is compared against one of these two.
                    if (networkChecker.isWifi(context)) {
                        lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;
                    } else {
                        lastConnectivityStatus = ConnectivityStatus.MOBILE_CONNECTED;
                    }
                    registerNetworkBC(context);
                }
            }
        }

    }

    private void registerNetworkBC(Context context) {
        // register and unregister only log; post is the only place where events reach the players.
        netWorkBusWrapper = new NetworkEvents.BusWrapper() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void register(Object object) {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "NetworkEvents receiver register");
            }

            @Override
            public void unregister(Object object) {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "NetworkEvents receiver unregister");
            }

            @Override
            public void post(Object event) {
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "NetworkEvents post ,class = " + (event != null ? event.getClass().getSimpleName() : null));
                if (event != null) {
                    try {
                        if (event instanceof ConnectivityChanged) {
                            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "ConfNetworkObserverPresenter ConnectivityChanged");
                            final ConnectivityStatus tempConnectivityStatus = ((ConnectivityChanged) event).getConnectivityStatus();
                            if(continuePost(tempConnectivityStatus)) {
                                Map<String, VideoLiveMediaPlayer> map = getPlayerMap();
                                for (Map.Entry<String, VideoLiveMediaPlayer> entry : map.entrySet()) {
                                    VideoLiveMediaPlayer tempPlayer = entry.getValue();
                                    tempPlayer.onNetWorkChange(event);
                                }
                            }

                            // Updated even when the event was filtered out, so the next comparison
                            // is against the newest status.
                            lastConnectivityStatus = tempConnectivityStatus;

                        } else if(event instanceof WifiSignalStrengthChanged){

                            Map<String, VideoLiveMediaPlayer> map = getPlayerMap();
                            for (Map.Entry<String, VideoLiveMediaPlayer> entry : map.entrySet()) {
                                VideoLiveMediaPlayer tempPlayer = entry.getValue();
                                tempPlayer.onNetWorkChange(event);
                            }
                        }
                    } catch (Exception e) {
                        // One try covers the whole loop, so an exception from one player is
                        // printed and ends delivery of this event to the players after it.
                        e.printStackTrace();
                    }
                }
            }
        };
        // A non-null networkEvents marks the receiver as registered; removePlayer and destory
        // check it before unregistering.
        networkEvents = new NetworkEvents(context, netWorkBusWrapper);
        networkEvents.register();
    }
    /**
     * Returns true only for a real change that is not between the two wifi states. Example: last
     * WIFI_CONNECTED, new WIFI_CONNECTED_HAS_NO_INTERNET gives false; last WIFI_CONNECTED, new
     * MOBILE_CONNECTED gives true; last MOBILE_CONNECTED, new MOBILE_CONNECTED gives false.
     */
    private boolean continuePost(final ConnectivityStatus tempConnectivityStatus) {
        if(lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED && (tempConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED || tempConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET))
            return false;

        if(lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET && (tempConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED || tempConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET))
            return false;
        if(lastConnectivityStatus != tempConnectivityStatus)
            return true;
        return false;

    }

    /**
     * Synchronized on the manager, so it cannot interleave with destory or
     * addVideoLiveMediaPlayer.
     */
    public synchronized boolean removePlayer(final String playName) {
        boolean result = false;
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "method(removePlayer) start, playName = " + playName);
        // This runs before every check, so the receiver is unregistered even when the call then
        // returns false, but only when no player other than this one is left to hear of changes.
        if (networkEvents != null && playerMap.size() <= (playName != null && playerMap.containsKey(playName) ? 1 : 0)) {
            // Reached, for example, with map {a} when removing a (size 1, limit 1). Map {a, b}
            // when removing a (2 > 1), or map {a} when removing c (1 > 0), keeps the receiver.
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "networkEvents.unregister()");
            networkEvents.unregister();
            networkEvents = null;
            // Clearing the checker lets a later init create it again and register a new receiver.
            networkChecker = null;
        }
        if (!checkArray()) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "removePlayer: getPlayerMap is null");
            return result;
        }

        if (playName == null || playName.length() < 0) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "removePlayer: playName is null");
            return result;
        }

        VideoLiveMediaPlayer player = getPlayer(playName);
        if (player != null) {
            try {
                // The entry is removed only if destoryPlayer succeeds; on error the player stays
                // in the map and false is returned.
                player.destoryPlayer();
                playerMap.remove(playName);
                result = true;
                SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "removePlayer: player destory player");
            } catch (BaseVideoLiveError error) {
                SdkDebugUtils.getInstance().loges(getClass().getSimpleName(), "destory", error);
            }
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "removePlayer: player no find");
        }

        return result;
    }

    /**
     * Returns null when no player has that name; a found player whose configuration was never set
     * throws NullPointerException at getPlayPath.
     */
    public String getLiveURL(final String playName) {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "method(getLiveURL) start, playName = " + playName);

        String liveURL = null;
        VideoLiveMediaPlayer player = getPlayer(playName);
        if (player != null) {
            C playConfiguration = (C) player.getVideoLivePlayConfiguration();
            liveURL = playConfiguration.getPlayPath();
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "removePlayer: player no find");
        }

        return liveURL;
    }

    /**
     * Unregisters the receiver first, then destroys each player, logging and skipping any that
     * throw, and finally clears the map, including players whose destroy failed.
     */
    public synchronized void destory() {
        SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "method(destory) start ");
        if (networkEvents != null) {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "networkEvents.unregister()");
            networkEvents.unregister();
            networkEvents = null;
            networkChecker = null;
        }
        VideoLiveMediaPlayer player = null;
        Map<String, VideoLiveMediaPlayer> map = getPlayerMap();
        if (map != null) {
            for (Map.Entry<String, VideoLiveMediaPlayer> entry : map.entrySet()) {
                try {
                    player = entry.getValue();
                    if (player != null)
                        player.destoryPlayer();
                } catch (BaseVideoLiveError error) {
                    SdkDebugUtils.getInstance().loges(getClass().getSimpleName(), "destory", error);
                }
            }
        }
        playerMap.clear();
    }


    /**
     * Replaces any player already stored under the same name without destroying it; the map
     * rejects a null name or player.
     */
    protected synchronized void addVideoLiveMediaPlayer(String playName, VideoLiveMediaPlayer videoLiveMediaPlayer) {
        playerMap.put(playName, videoLiveMediaPlayer);
    }

    /**
     * Returns null and logs a failure both when the map is empty and when the name is absent. A
     * null name throws NullPointerException from containsKey once the map holds a player.
     */
    @Nullable
    public VideoLiveMediaPlayer getPlayer(String playName) {
        VideoLiveMediaPlayer player = null;
        if (checkArray() && getPlayerMap().containsKey(playName)) {
            player = getPlayerMap().get(playName);
        } else {
            SdkDebugUtils.getInstance().logd(getClass().getSimpleName(), "method(getPlayer) fail");
        }
        return player;
    }

    public abstract VideoLiveMediaPlayer createPlayer(Context context, String playName, C videoLivePlayConfiguration) throws BaseVideoLiveError;

    public abstract void preInitKit(final Context context);

    @Nullable
    public Map<String, VideoLiveMediaPlayer> getPlayerMap() {
        return playerMap;
    }


    /**
     * True only when at least one player is stored; the null check matters only if a subclass
     * overrides getPlayerMap.
     */
    private boolean checkArray() {
        return getPlayerMap() != null && getPlayerMap().size() > 0;
    }


}
