/*
 * Inflates a text line with a divider and styles it from XML: an optional left drawable shown at
 * its minimum size, and a divider that is visible unless the isWithDivider attribute is false.
 * setText only fills the text when it is non-empty.
 */
package com.nd.social.auction.module.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.social.auction.R;

public class TextViewWithDivider extends LinearLayout {

    public TextViewWithDivider(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public TextViewWithDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private Drawable mLeftDrawable = null;

    private boolean mIsWithDivider = false;

    private View mDividerView;
    private void init(Context context, AttributeSet attrs, int defStyle) {

        LayoutInflater.from(context).inflate(R.layout.auction_detail_textview_with_divider, this, true);

        // With no attrs, as from the one-argument constructor, the reads below fall back to their
        // defaults.
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AuctionDetailTextViewWithDivider, defStyle, 0);

        mLeftDrawable = a.getDrawable(R.styleable.AuctionDetailTextViewWithDivider_auction_drawableLeft);

        // Defaults to true, so the divider shows unless the attribute sets false.
        mIsWithDivider = a.getBoolean(R.styleable.AuctionDetailTextViewWithDivider_auction_isWithDivider, true);

        if (a != null) {
            a.recycle();
        }

        mTextTv = (TextView) findViewById(R.id.text);

        if (mLeftDrawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized here,
            // for example to 24 by 24 when those are its minimums.
            mLeftDrawable.setBounds(0, 0, mLeftDrawable.getMinimumWidth(), mLeftDrawable.getMinimumHeight());
            mTextTv.setCompoundDrawables(mLeftDrawable, null, null, null);
        }


        mDividerView = findViewById(R.id.divider);
        if (mIsWithDivider) {
            mDividerView.setVisibility(View.VISIBLE);
        } else {
            // GONE also drops the divider's space from the layout.
            mDividerView.setVisibility(View.GONE);
        }
    }

    private TextView mTextTv;

    public void setText(String text) {
        // Null or empty text is ignored, so this method cannot clear the line.
        if (!TextUtils.isEmpty(text)) {
            mTextTv.setText(text);
        }
    }
}
