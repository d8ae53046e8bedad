/*
 * Plays the entry animation for a row that received a new bid. The listener's onRefresh runs
 * first, so the row already shows the new data. The view then slides up from one of its own
 * heights below while fading from transparent to opaque over 300 ms.
 */
package com.nd.social.auction.module.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * The "new bid" animation of a row: the listener redraws the row with the new bid, which then slides and
 * fades in.
 */
public class AuctionBidAnim {
    private static final long DURATION = 300L;

    public interface OnBidAnimListener {
        void onRefresh();
    }

    private final View mContentView;
    private final OnBidAnimListener mListener;

    public AuctionBidAnim(View contentView, OnBidAnimListener listener) {
        mContentView = contentView;
        mListener = listener;
    }

    public void addAnim() {
        if (mListener != null) {
            mListener.onRefresh();
        }
        // Passing true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // Moves from a y offset of 100% of the view's own height to 0, with no horizontal
        // movement.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        mContentView.startAnimation(set);
    }
}
