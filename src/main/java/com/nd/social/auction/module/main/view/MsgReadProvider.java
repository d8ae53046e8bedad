/*
 * Action-bar item that shows a custom view with a dot for unread messages and forwards taps to a
 * listener. The unread state is kept in a field, so showUnRead can be called before the view
 * exists, and onCreateActionView applies the stored state once it has found the dot.
 */
package com.nd.social.auction.module.main.view;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.social.auction.R;

/**
 * The "my auction" action of the main page, with a red dot while there are unread messages.
 */
public class MsgReadProvider extends ActionProvider {
    private OnReadProviderListener mListener;
    private boolean mIsShowUnRead;
    private View mDotView;

    public interface OnReadProviderListener {
        void onClick();
    }

    public MsgReadProvider(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView() {
        // Inflated without a parent; the action bar attaches the returned view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.auction_main_msg_read_view, null);
        mDotView = view.findViewById(R.id.auction_msg_read_dot);
        showUnRead(mIsShowUnRead);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        return view;
    }

    public void setOnClickListener(OnReadProviderListener listener) {
        mListener = listener;
    }

    public boolean isShowUnRead() {
        return mIsShowUnRead;
    }

    public void showUnRead(boolean isShowUnRead) {
        mIsShowUnRead = isShowUnRead;
        // Before onCreateActionView runs the dot is null, so only the flag changes and the dot
        // picks it up later.
        if (mDotView != null) {
            mDotView.setVisibility(isShowUnRead ? View.VISIBLE : View.GONE);
        }
    }
}
