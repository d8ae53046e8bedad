/*
 * Loading dialog built through its nested Builder. The Builder collects style, size, gravity,
 * background, progress drawable, message and text colour; build then inflates the loading layout
 * and applies these settings to a new dialog. The public show and setMessage methods change the
 * message text later by looking up views in that layout, so they need a dialog made by build, or
 * one with the same layout set. A zero id or an empty string means "not set" throughout and leaves
 * the layout's default in place.
 */
package com.nd.social.auction.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.social.auction.R;

/**
 * 加载框，比较通用
 *
 */

public class GeneralLoadDialog extends Dialog {


    public GeneralLoadDialog(Context context) {
        super(context);
    }

    public GeneralLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
    public void show(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            setMessage(msg);
        }
        show();
    }
    /**
     * Only positive ids replace the message, although setMessage(int) itself accepts any non-zero
     * id; in both cases the dialog is then shown with its current text.
     */
    public void show(int msgId) {
        if(msgId>0) {
            setMessage(msgId);
        }
        show();
    }
    /**
     * Each call makes the text view visible and replaces its text; id 0 leaves both untouched.
     */
    public void setMessage(int msgId) {
        if (msgId != 0) {
            TextView txt = (TextView) findViewById(R.id.progressDialog_text);
            txt.setVisibility(View.VISIBLE);
            txt.setText(msgId);
            txt.invalidate();
        }
    }
    public void setMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            TextView txt = (TextView) findViewById(R.id.progressDialog_text);
            txt.setVisibility(View.VISIBLE);
            txt.setText(msg);
            txt.invalidate();
        }
    }
    /**
     * Id 0 keeps the background defined in the layout.
     */
    private void setDialogBg(int resid) {
        View dialogBg = findViewById(R.id.progressDialog_bg);
        if (resid != 0) {
            dialogBg.setBackgroundResource(resid);
        }
    }

    /**
     * A null drawable leaves the progress bar as the layout defines it; otherwise the bar is shown
     * with this drawable as its indeterminate animation.
     */
    private void setProgressBar(Drawable drawable) {
        if (drawable != null) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressDialog_bar);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminateDrawable(drawable);
        }

    }

    /**
     * The fields hold defaults until build; the setters return the builder for chaining, and each
     * build call makes a new dialog with the same settings.
     */
    public static class Builder {

        //此处设置默认的参数
        private Context mContext;//上下文环境
        private boolean cancelable = false;//默认不可取消dialog
        private OnCancelListener cancelListener = null;//取消监听器
        private int dialogStyle = R.style.Auction_GeneralDialogNoBgStyle;//默认样式
        private int gravity = Gravity.CENTER;//默认正中
        private int width = WindowManager.LayoutParams.MATCH_PARENT;//默认全屏
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;//默认自适应
        private int dialogBgId = 0;//弹出框背景,默认不设置
        private int drawableId = 0;//加载状态图片
        private int msgId = 0;//提示信息res
        private String msgString = null;
        /**
         * 0 means keep the layout's text colour.
         */
        private int textColor;



        public Builder() {
        }

        public GeneralLoadDialog build(Context context) {
            this.mContext = context;
            GeneralLoadDialog dialog;
            // The style can only be given through the Dialog constructor, so it is applied here
            // and not later.
            dialog = new GeneralLoadDialog(mContext, dialogStyle);
            // Content must be set before the view lookups below, which all search this layout.
            dialog.setContentView(R.layout.auction_general_loading_dialog);
            dialog.setTitle("");
            // The id is applied first and the string second, so when both are given the string
            // text wins.
            dialog.setMessage(msgId);
            dialog.setMessage(msgString);
            dialog.setDialogBg(dialogBgId);
            if (drawableId > 0) {
                dialog.setProgressBar(mContext.getResources().getDrawable(drawableId));
            }
            if (textColor != 0) {
                TextView txt = (TextView) dialog.findViewById(R.id.progressDialog_text);
                txt.setTextColor(textColor);
            }
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            // Outside taps never close the dialog; the back key closes it only if cancelable was
            // set.
            dialog.setCanceledOnTouchOutside(false);
            Window dialogWindow = dialog.getWindow();
            WindowManager m = dialogWindow.getWindowManager();
            dialogWindow.setGravity(gravity);
            dialogWindow.setLayout(width, height);  //设置宽高
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display d = m.getDefaultDisplay();
            // A full-width request is narrowed to 45% of the display width, e.g. 1080 px becomes
            // 486; explicit sizes are kept as passed to setLayout.
            if (width == WindowManager.LayoutParams.MATCH_PARENT) {
                lp.width = (int) (d.getWidth() * 0.45); //设置dialog宽度为屏幕的0.45
            }
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        /**
         * 样式
         *
         * @param dialogStyle
         * @return
         */
        public Builder setDialogStyle(int dialogStyle) {
            // 0 keeps the default style, which has no background.
            if (dialogStyle != 0) {
                this.dialogStyle = dialogStyle;
            }
            return this;
        }

        /**
         * 长宽
         *
         * @param width
         * @param height
         * @return
         */
        public Builder setDialogDimen(int width, int height) {
            // 0 leaves a dimension unchanged; MATCH_PARENT and WRAP_CONTENT are non-zero
            // constants, so they are accepted.
            if (width != 0) {
                this.width = width;
            }
            if (height != 0) {
                this.height = height;
            }
            return this;
        }

        /**
         * 设置位置
         *
         * @param isCenterVertical
         * @return
         */
        public Builder setCenterVertical(boolean isCenterVertical) {
            // false moves the dialog to top centre; true leaves the gravity as it is.
            if (!isCenterVertical) {
                this.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
            return this;
        }

        /**
         * 是否可以取消
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置取消监听器
         *
         * @param listener
         * @return
         */
        public Builder setOnCancelListener(OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }


        /**
         * 字符串加载信息
         *
         * @param msg
         * @return
         */
        public Builder setMessage(String msg) {
            msgString = msg;
            return this;
        }

        /**
         * 加载信息
         *
         * @param msgId
         * @return
         */
        public Builder setMessage(int msgId) {
            this.msgId = msgId;
            return this;
        }

        /**
         * 字体颜色
         *
         * @param color
         * @return
         */
        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        /*弹出框背景
         */
        public Builder setDialogBg(int dialogBg) {
            this.dialogBgId = dialogBg;
            return this;
        }

        /**
         * 进度条
         *
         * @param id
         * @return
         */
        public Builder setProgressBar(int id) {
            // build loads the drawable only for ids above 0.
            this.drawableId = id;
            return this;
        }
    }
}
