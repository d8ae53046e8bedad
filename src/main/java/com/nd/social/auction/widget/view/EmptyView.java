/*
 * A linear layout that inflates its tip layout into itself and forwards a tap anywhere on it to a
 * listener. The click handler reads the field at tap time, so the listener may be set, replaced or
 * cleared after construction.
 */
package com.nd.social.auction.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.social.auction.R;

/**
 * The view of an empty list: a tip; a tap asks for the list again.
 */
public class EmptyView extends LinearLayout {
    private final TextView mMainTipTv;
    private OnEmptyViewClickListener mListener;

    public interface OnEmptyViewClickListener {
        void onEmptyViewClick();
    }

    public EmptyView(Context context) {
        super(context);
        // With attachToRoot true, the inflated layout becomes this view's child, which lets the
        // next line find the tip view.
        LayoutInflater.from(context).inflate(R.layout.auction_empty_view, this, true);
        mMainTipTv = (TextView) findViewById(R.id.auction_empty_main_tip_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEmptyViewClick();
                }
            }
        });
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setMainTip(int resId) {
        mMainTipTv.setText(resId);
    }

    public void setListener(OnEmptyViewClickListener listener) {
        mListener = listener;
    }
}
