/*
 * A TextView on a GradientDrawable background with a 4 dp corner radius. Callers set its fill
 * colour, its outline colour, or both.
 */
package com.nd.social.auction.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label on a rounded background, filled or outlined.
 */
public class RoundTextView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(mBackground);
    }

    public void setBgColor(int color) {
        mBackground.setColor(color);
    }

    public void setStrokeColor(int color) {
        // The outline is one dp wide in whole pixels and at least 1 px. Density 1.5 gives 1 px,
        // and density 3 gives 3 px.
        mBackground.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
    }
}
