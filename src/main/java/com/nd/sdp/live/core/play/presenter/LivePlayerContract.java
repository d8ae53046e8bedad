/*
 * Contract between the player fragment and its presenter. The presenter configures a play path and
 * then previews, plays, pauses, resumes, resets or reloads it. The view supplies the player's
 * container and shows reminders, toasts and network changes.
 */
package com.nd.sdp.live.core.play.presenter;

import android.view.ViewGroup;

import com.nd.sdp.live.impl.play.view.UserRemindLayout;

/** The player fragment and its presenter. */
public interface LivePlayerContract {

    interface Presenter {
        void initLivePlayConfiguration(String playPath);

        void preview();

        void play();

        void reset();

        void pause();

        void resume();

        void reLoadPlayPath(String playPath);

        boolean hasNet();

        void destory();

        boolean hasPlayPath();
    }

    interface View {
        boolean canOperateView();

        ViewGroup getPlayerContainerViewGroup();

        void remindUser(UserRemindLayout.Style style);

        void bannerVisibility(int visibility);

        boolean onFragementClick();

        void onNetChange(int remind);

        /**
         * Takes a string resource id, not text.
         */
        void toast(int string);

        boolean doReLoadPlayer(String playPath, UserRemindLayout.Style style);
    }
}
