/*
 * Single-button alert dialog. The constructors chain to one that inflates the layout, centres a
 * full-width window and wires the button; the chained setters then fill in the title, message and
 * button text before show. Clicking the button dismisses the dialog first and then notifies the
 * optional listener.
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
 * 通用弹出框,只有一个按钮
 *
 */

public class GeneralAlertOneBtnDialog extends Dialog {
    private TextView mTitleView;//标题
    private TextView mContentView;//提示语
    private Button mConfirmBtn;//确认按钮
    private OnDialogListener mListener;

    public interface OnDialogListener {
        void OnBtnClick();
    }

    public GeneralAlertOneBtnDialog(Context context) {
        this(context, R.style.Auction_GeneralDialogStyle, null);
    }

    public GeneralAlertOneBtnDialog(Context context, OnDialogListener listener) {
        this(context, R.style.Auction_GeneralDialogStyle, listener);
    }

    /**
     * The shorter constructors reach this one with the default style and, if none is given, a null
     * listener.
     */
    public GeneralAlertOneBtnDialog(Context context, int theme, OnDialogListener listener) {
        super(context, theme);
        initViews(context, listener);
    }

    private void initViews(Context context, OnDialogListener listener) {
        setContentView(R.layout.auction_general_alert_onebtn_dialog);
        mTitleView = (TextView) findViewById(R.id.dialog_title);
        mContentView = (TextView) findViewById(R.id.dialog_content);
        mConfirmBtn = (Button) findViewById(R.id.dialog_btn);

        // Width matches the parent and height wraps the content, overriding the window size set by
        // the theme.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        mListener = listener;

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so the dialog is already closing when the listener runs;
                // with a null listener the button just closes it.
                dismiss();
                if (mListener != null) {
                    mListener.OnBtnClick();
                }
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public GeneralAlertOneBtnDialog setTitle(String title) {
        // Null or empty text is ignored: the view keeps its layout visibility and any earlier
        // text, so a title cannot be cleared through this setter.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
        return this;
    }

    /**
     * 设置内容
     *
     * @param msg
     */
    public GeneralAlertOneBtnDialog setMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(msg);
        }
        return this;
    }

    /**
     * 设置按钮文字
     *
     * @param text
     * @return
     */
    public GeneralAlertOneBtnDialog setBtnText(String text) {
        // Empty text keeps the layout's default button label.
        if (!TextUtils.isEmpty(text)) {
            mConfirmBtn.setText(text);
        }
        return this;
    }

}
