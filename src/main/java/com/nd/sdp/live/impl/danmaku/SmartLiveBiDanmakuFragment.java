/*
 * Shows danmaku as TextViews in a FrameLayout built in code. addDanmaku puts each one on the next
 * of four rows in turn, slides it across for six seconds and then removes it. Taps on the area or
 * on an item reach the activity if it implements OnInnerDanmakuClick. After onDestroyView, new
 * danmaku are ignored.
 */
package com.nd.sdp.live.impl.danmaku;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Danmaku over the video: each text flies from the right edge to the left, on one of a few lines. */
public class SmartLiveBiDanmakuFragment extends Fragment {
    private static final int LINES = 4;
    private static final long FLIGHT_MILLIS = 6000;

    private FrameLayout mDanmakuView;
    private int mNextLine;

    public static SmartLiveBiDanmakuFragment newInstance(String param1, String param2) {
        return new SmartLiveBiDanmakuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout file: this FrameLayout is the fragment's whole view and the parent of
        // every danmaku.
        mDanmakuView = new FrameLayout(inflater.getContext());
        mDanmakuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is also false for a null activity after detach, so the tap is just
                // dropped.
                if (getActivity() instanceof OnInnerDanmakuClick) {
                    ((OnInnerDanmakuClick) getActivity()).onDanmakuViewClick();
                }
            }
        });
        return mDanmakuView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that addDanmaku stops touching a destroyed view; the fragment itself may
        // outlive its view.
        mDanmakuView = null;
    }

    /** Shows the text flying over the video; one's own text in yellow. Nothing while the fragment has no view. */
    public void addDanmaku(CharSequence text, boolean isSelf) {
        if (mDanmakuView == null) {
            return;
        }
        final TextView item = new TextView(mDanmakuView.getContext());
        item.setText(text);
        item.setTextColor(isSelf ? Color.YELLOW : Color.WHITE);
        item.setShadowLayer(2, 1, 1, Color.BLACK);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof OnInnerDanmakuClick) {
                    ((OnInnerDanmakuClick) getActivity()).onDanmakuItemViewClick();
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: with 30 px text each row is 45 px tall, so rows 0 to 3 start at top margins 0,
        // 45, 90 and 135.
        params.topMargin = mNextLine * (int) (item.getTextSize() * 1.5f);
        // The row counter wraps after four, so the fifth danmaku reuses row 0.
        mNextLine = (mNextLine + 1) % LINES;
        mDanmakuView.addView(item, params);
        // X moves from +1 to -1 parent widths from the item's place at the left edge, so it enters
        // at the right edge and ends one parent width to the left; Y stays fixed.
        TranslateAnimation flight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        flight.setDuration(FLIGHT_MILLIS);
        flight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to run after the current pass, since the end callback fires
                // while the parent is drawing.
                item.post(new Runnable() {
                    @Override
                    public void run() {
                        if (item.getParent() != null) {
                            ((ViewGroup) item.getParent()).removeView(item);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        item.startAnimation(flight);
    }

    /** Taps on the danmaku area or on one danmaku, for the host. */
    public interface OnInnerDanmakuClick {
        void onDanmakuViewClick();

        void onDanmakuItemViewClick();
    }
}
