/*
 * Row height is twice the text size times the scale, and the measured height is that row height
 * times the visible count. Drawing maps each visible row to an item index, wrapping around the
 * item count when looping, so with 10 items and 5 visible, selection 0 shows items 8, 9, 0, 1, 2.
 */
package com.nd.social.wheelview.wheel.FlowerLoopView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (wheel view library): a wheel picker. It shows the visible rows around the selected item, the
 * selected one between two lines; dragging up or down moves the selection one item a row.
 */
public class LoopView extends View {
    /** Sets the paint of each outer row by its position among the visible rows. */
    public interface LoopViewCoordination {
        void setItemsAlpha(int position, Paint paint);
    }

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private LoopViewCoordination mCoordination;
    private List<String> mItems = new ArrayList<>();
    private int mItemsVisible = 5;
    private int mSelected;
    private float mScale = 1.0f;
    private boolean mLoop = true;
    private float mDownY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        setTextSizePx(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void initScale(float scale) {
        mScale = scale;
        requestLayout();
    }

    public void setTextColor(Context context, int selectedColorRes, int outerColorRes, int lineColorRes) {
        mSelectedPaint.setColor(context.getResources().getColor(selectedColorRes));
        mOuterPaint.setColor(context.getResources().getColor(outerColorRes));
        mLinePaint.setColor(context.getResources().getColor(lineColorRes));
        invalidate();
    }

    public void setCoordination(LoopViewCoordination coordination) {
        mCoordination = coordination;
    }

    public void setTextSize(Context context, int dimenRes) {
        setTextSizePx(context.getResources().getDimension(dimenRes));
    }

    private void setTextSizePx(float size) {
        mSelectedPaint.setTextSize(size);
        mOuterPaint.setTextSize(size);
        requestLayout();
    }

    public void setItemsVisible(int itemsVisible) {
        mItemsVisible = itemsVisible;
        requestLayout();
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        mSelected = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        mSelected = position;
        invalidate();
    }

    public int getSelectedItem() {
        return mSelected;
    }

    private float rowHeight() {
        return mSelectedPaint.getTextSize() * 2 * mScale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rowHeight() * mItemsVisible));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        int middle = mItemsVisible / 2;
        for (int position = 0; position < mItemsVisible; position++) {
            int index = mSelected - middle + position;
            if (mLoop && !mItems.isEmpty()) {
                index = (index % mItems.size() + mItems.size()) % mItems.size();
            }
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            Paint paint = position == middle ? mSelectedPaint : mOuterPaint;
            if (paint == mOuterPaint && mCoordination != null) {
                mCoordination.setItemsAlpha(position, paint);
            }
            float baseline = row * position + row / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(mItems.get(index), getWidth() / 2f, baseline, paint);
        }
        canvas.drawLine(0, row * middle, getWidth(), row * middle, mLinePaint);
        canvas.drawLine(0, row * (middle + 1), getWidth(), row * (middle + 1), mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !mItems.isEmpty()) {
            int rows = (int) ((mDownY - event.getY()) / rowHeight());
            if (rows != 0) {
                int selected = mSelected + rows;
                mSelected = mLoop ? (selected % mItems.size() + mItems.size()) % mItems.size()
                        : Math.max(0, Math.min(mItems.size() - 1, selected));
                // Keeps the leftover part of a row, so a slow drag still steps once per full row.
                mDownY -= rows * rowHeight();
                invalidate();
            }
        }
        return true;
    }
}
