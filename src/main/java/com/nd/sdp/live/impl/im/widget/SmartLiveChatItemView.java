/*
 * A single chat-message row that inflates its layout into itself and hands each message to a
 * ChatItemPresenter. The presenter returns the text to show through the IView callback built in
 * the constructor. initView runs first, so the text view exists before the presenter is created.
 * destroy closes the presenter.
 */
package com.nd.sdp.live.impl.im.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.im.presenter.ChatItemPresenter;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SmartLiveChatItemView extends LinearLayout {

    private TextView mTv_message;

    private ChatItemPresenter mPresenter;

    public SmartLiveChatItemView(Context context) {
        super(context);
        initView();

        // The callback writes straight into mTv_message and ignores calls while that view is null.
        ChatItemPresenter.IView iView = new ChatItemPresenter.IView() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void setMessageText(CharSequence spannableString) {
                if (mTv_message != null) {
                    mTv_message.setText(spannableString);
                }
            }
        };
        mPresenter = new ChatItemPresenter(iView);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_view_smart_live_chat_item, this, true);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(HORIZONTAL);

        mTv_message = (TextView) findViewById(R.id.tv_message);
        // A transparent highlight hides the tint a tapped link would show, and LinkMovementMethod
        // lets clickable spans in the message respond to taps.
        mTv_message.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mTv_message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(ISDPMessage message) {
        // The row's current text size goes along with the message, so the presenter has it when it
        // builds the text.
        mPresenter.setData(getContext(), message, mTv_message.getTextSize());
    }

    public void destroy() {
        mPresenter.close();
    }
}
