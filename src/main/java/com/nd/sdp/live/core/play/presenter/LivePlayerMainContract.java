/*
 * Contract between the play page and its presenter. The presenter starts from a broadcast, fetches
 * its viewer count and switches the watch type. The view hears back through refresh and notify
 * calls, each of which passes the broadcast or the count together with a BaseException.
 */
package com.nd.sdp.live.core.play.presenter;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.play.view.UserRemindLayout;

/** The play page and its presenter. */
public interface LivePlayerMainContract {

    interface Presenter {
        void start(VideoLiveBroadcast broadcast);

        void requestRoomAccount();

        void switchVideoRate(int watchType);

        int getStartStyle();

        VideoLiveBroadcast getBroadcast();

        void notifyPlayState(UserRemindLayout.Style style);

        void destory();
    }

    interface View {
        boolean canOperateView();

        void refreshChatRoomMsg(VideoLiveBroadcast broadcast, BaseException e);

        void refreshLivePlayFragment(VideoLiveBroadcast broadcast, BaseException e);

        /**
         * The viewer count arrives as text, with a BaseException alongside it.
         */
        void refreshChatRoomAccount(String chatRoomAccount, BaseException e);

        void notifySwitchVideoRate(VideoLiveBroadcast broadcast, BaseException e);

        void forceExit();

        void attatchVideoLiveFragment(VideoLiveBroadcast broadcast);

        void detachVideoLiveFragment();

        void notifyUiPlayState(UserRemindLayout.Style playState);
    }
}
