/*
 * A two-button dialog built from a style and a layout resource. The constructor binds the title,
 * the message and both buttons, centres the window at full width, and wires each button to dismiss
 * the dialog before calling the listener. The setters chain and ignore empty text. As a result,
 * the title and message views become visible only once given text, and the buttons otherwise keep
 * their layout labels.
 */
package com.nd.social.auction.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nd.social.auction.R;

/**
 * 通用弹出框,两个按钮
 */
public class GeneralAlertDialog extends Dialog {
    private TextView mTitleView;//标题
    private TextView mContentView;//提示语
    private Button mLeftBtn;//取消按钮
    private Button mRightBtn;//确认按钮
    private OnDialogListener mListener;

    public interface OnDialogListener {
        void OnLeftClick();

        void OnRightClick();
    }

    public GeneralAlertDialog(Context context, OnDialogListener listener) {
        super(context, R.style.Auction_GeneralDialogStyle);
        setContentView(R.layout.auction_general_alert_dialog);
        mTitleView = (TextView) findViewById(R.id.dialog_title);
        mContentView = (TextView) findViewById(R.id.dialog_content);
        mLeftBtn = (Button) findViewById(R.id.auction_dialog_left_btn);
        mRightBtn = (Button) findViewById(R.id.auction_dialog_right_btn);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        mListener = listener;

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed, so it
                // may open another dialog or finish the activity. With a null listener, a click
                // only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.OnLeftClick();
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.OnRightClick();
                }
            }
        });
    }

    /**
     * This overloads Dialog's setTitle(CharSequence). A String argument picks this method and
     * fills the layout's title view, while any other CharSequence would go to Dialog's own window
     * title. Empty text leaves both the visibility and any earlier title unchanged.
     */
    public GeneralAlertDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        return this;
    }

    /**
     * Takes a CharSequence so styled text can be shown. Empty text keeps the view as it was.
     */
    public GeneralAlertDialog setMsg(CharSequence msg) {
        if (!TextUtils.isEmpty(msg)) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(msg);
        }
        return this;
    }

    /**
     * Empty text keeps the button's current label, so these setters cannot clear a label.
     */
    public GeneralAlertDialog setLeftBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLeftBtn.setText(text);
        }
        return this;
    }

    public GeneralAlertDialog setRightBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mRightBtn.setText(text);
        }
        return this;
    }
}
