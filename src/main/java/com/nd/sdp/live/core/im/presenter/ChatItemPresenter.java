/*
 * Builds one chat row's text as "sender: content", with only the sender part in bold, and hands it
 * to the view. After close the view is dropped and setData does nothing.
 */
package com.nd.sdp.live.core.im.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/** The text of a chat row: the sender in bold, then the message. */
public class ChatItemPresenter {
    private IView mView;

    public ChatItemPresenter(IView view) {
        mView = view;
    }

    public void setData(Context context, ISDPMessage message, float textSize) {
        if (mView == null) {
            return;
        }
        String sender = message.getSender() + ": ";
        SpannableString text = new SpannableString(sender + message.getContent());
        // The span ends at sender.length(), which includes ": ", so the colon and the space are
        // bold too.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, sender.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mView.setMessageText(text);
    }

    public void close() {
        mView = null;
    }

    public interface IView {
        void setMessageText(CharSequence text);
    }
}
