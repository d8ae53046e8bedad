/*
 * A TextView that works as a week picker. setItems wraps a SimpleWeek list in a WeekAdapter, which
 * a ListView inside a PopupWindow displays, and a tap on the view opens or closes that popup.
 * Choosing a row updates selectedIndex and calls the click and selection listeners. It then marks
 * the row in the adapter, shows the week's text up to any '#', and closes the popup. selectedIndex
 * is shared with the adapter's selected position and is saved and restored with the view state,
 * together with whether the popup was open. An optional arrow drawable is animated up when the
 * popup opens and back down when it closes.
 */
package com.nd.sdp.android.syllabus.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.model.entity.SimpleWeek;
import com.nd.sdp.android.syllabus.util.LayoutDirectionUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 周次下拉选择控件
 */
public class NiceSpinner extends TextView {

    /**
     * 最大显示行数
     */
    int visibleCount = 5; // max visible rows

    /**
     * Widest width spec seen so far. It starts at 0, so the first measure with a nonzero width
     * sets the popup width, and narrower later specs leave the popup as it is.
     */
    int maxWidthSpec = 0;
    /**
     * Position of the displayed week. It may be set before any items exist, and setItems then
     * applies it to the new adapter.
     */
    private int selectedIndex;
    private WeekAdapter adapter;
    private PopupWindow popupWindow;
    private ListView listView;
    private Drawable arrowDrawable;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    private boolean hideArrow;

    public NiceSpinner(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_state", super.onSaveInstanceState());
        bundle.putInt("selected_index", selectedIndex);

        // The open flag is stored before the popup is closed, so onRestoreInstanceState can reopen
        // it after the view is recreated.
        if (popupWindow != null) {
            bundle.putBoolean("is_popup_showing", popupWindow.isShowing());
            if (popupWindow.isShowing()) {
                dismissDropDown();
            }
        }
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
        if (savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            // getInt returns 0 when the key is absent, so a bundle without it restores the first
            // week.
            selectedIndex = bundle.getInt("selected_index");
            // The text and highlight are updated only when items were set before the restore;
            // otherwise setItems applies the restored index later.
            if (adapter != null) {
                setSpinnerText(adapter.getWeek(selectedIndex).getWeekName());
                adapter.setSelectedPosition(selectedIndex);
            }

            if (bundle.getBoolean("is_popup_showing") && popupWindow != null) {
                // Reopening is deferred with post, so the popup is shown from the message queue
                // after this restore call has returned rather than during it.
                post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        showDropDown();
                    }
                });
            }
            // The superclass receives its own nested state, not the wrapper bundle built in
            // onSaveInstanceState.
            savedState = bundle.getParcelable("instance_state");
        }

        super.onRestoreInstanceState(savedState);
    }

    /**
     * Shows only the text before the first '#', so 'Week 3#note' displays 'Week 3'. Null, empty or
     * '#'-free strings are passed to setText unchanged.
     */
    private void setSpinnerText(String s) {
        if (!TextUtils.isEmpty(s) && s.contains("#")) {
            String text = s.split("#")[0];
            setText(text);
        } else {
            setText(s);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        Resources resources = getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);
        int defaultPadding = resources.getDimensionPixelSize(R.dimen.nice_spinner_one_and_a_half_grid_unit);

        this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The start padding is three grid units, and the other three sides get one and a half
        // units each.
        this.setPadding(resources.getDimensionPixelSize(R.dimen.nice_spinner_three_grid_unit),
            defaultPadding, defaultPadding, defaultPadding);
        this.setClickable(true);

        listView = new ListView(context);
        listView.setId(getId());
        listView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        listView.setSelector(getResources().getDrawable(R.drawable.nice_spinner_selector));
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // selectedIndex is updated before the listeners run, so they see the new index
                    // through getSelectedIndex. The adapter highlight and the displayed text
                    // change only after the listeners return.
                    selectedIndex = position;
                    // call the callbacks
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(parent, view, position, id);
                    }

                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(parent, view, position, id);
                    }

                    adapter.setSelectedPosition(position);
                    setSpinnerText(adapter.getWeek(position).toString());
                    dismissDropDown();
                }
            }
        );

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        // With the popup focusable and outside-touchable, a touch outside it closes it, and that
        // also runs the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(16);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.nice_spinner_drawable));
        } else {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.nice_spinner_drawable));
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onDismiss() {
                // Resets the arrow however the popup closed, including an outside touch that never
                // goes through dismissDropDown.
                if (!hideArrow) {
                    rotateArrow(false);
                }
            }
        });

        hideArrow = typedArray.getBoolean(R.styleable.NiceSpinner_syllabus_hideArrow, false);
        if (!hideArrow) {
            Drawable basicDrawable = ContextCompat.getDrawable(context, R.drawable.nice_spinner_arrow);
            // -1 marks a missing tint attribute. Because -1 is also opaque white (0xFFFFFFFF), an
            // arrowTint of that colour leaves the arrow untinted.
            int tintColor = typedArray.getColor(R.styleable.NiceSpinner_syllabus_arrowTint, -1);

            if (basicDrawable != null) {
                arrowDrawable = DrawableCompat.wrap(basicDrawable);
                if (tintColor != -1) {
                    DrawableCompat.setTint(arrowDrawable, tintColor);
                }
            }
            // The arrow sits on the start side: on the left in right-to-left layouts and on the
            // right otherwise.
            if (LayoutDirectionUtil.getLayoutDirection(getResources().getConfiguration()) == View.LAYOUT_DIRECTION_RTL) {
                this.setCompoundDrawablesWithIntrinsicBounds(arrowDrawable, null, null, null);
            } else {
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
            }
            this.setCompoundDrawablePadding(5);
        }
        typedArray.recycle();
    }


    /**
     * 获取选择的列表位置
     *
     * @return index
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 设置选中的列表位置
     *
     * @param position 所选周次的位置
     */
    public void setSelectedIndex(int position) {
        // With items present, the position is range-checked and shown at once; for example, with 3
        // weeks, 0 to 2 are accepted and 3 throws. Without items, the position is stored unchecked
        // and applied by setItems.
        if (adapter != null) {
            if ((position >= 0) && (position < adapter.getCount())) {
                adapter.setSelectedPosition(position);
                selectedIndex = position;
                setSpinnerText(adapter.getWeek(position).toString());
            } else {
                throw new IllegalArgumentException("Position must be lower than adapter count!");
            }
        } else {
            selectedIndex = position;
        }
    }

    public void setOnItemSelectedListener(@NonNull final AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setItems(@NonNull final List<SimpleWeek> dataSet) {
        adapter = new WeekAdapter(getContext(), dataSet);
        // At most five rows are counted as visible: 3 weeks give 3 and 8 weeks give 5. This count
        // feeds the popup height in onMeasure.
        if (dataSet.size() < 5) {
            visibleCount = dataSet.size();
        } else {
            visibleCount = 5;
        }
        setAdapterInternal(adapter);
        // Applied after the adapter is attached, so the highlight follows the index kept from
        // before the items changed.
        adapter.setSelectedPosition(selectedIndex);
    }

    /**
     * Reads the week at selectedIndex immediately, so the index must lie inside the new list when
     * items are set.
     */
    private void setAdapterInternal(@NonNull final WeekAdapter adapter) {
        listView.setAdapter(adapter);
        setSpinnerText(adapter.getWeek(selectedIndex).toString());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width grows only when the spec's size grows, so the popup never narrows. getSize of
        // spec+50 adds 50 px, so 300 gives 350.
        if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(maxWidthSpec)) {
            maxWidthSpec = widthMeasureSpec;
            popupWindow.setWidth(MeasureSpec.getSize(widthMeasureSpec + 50));
        }
        // The popup height is recomputed on every measure from the incoming height spec and
        // visibleCount, unlike the width, which only grows.
        Log.d("height",""+MeasureSpec.getSize(heightMeasureSpec * 5 + visibleCount * 12));
        popupWindow.setHeight(MeasureSpec.getSize(heightMeasureSpec * 5 + visibleCount * 12));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Only the finger-up action toggles the popup, so one tap opens or closes it exactly once.
        // The event is still passed to the superclass for normal click handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!popupWindow.isShowing()) {
                showDropDown();
            } else {
                dismissDropDown();
            }
        }
        return super.onTouchEvent(event);
    }

    private void rotateArrow(boolean shouldRotateUp) {
        // Animates the drawable level across the full Drawable range: from 0 to 10000 when opening
        // and from 10000 back to 0 when closing.
        int start = shouldRotateUp ? 0 : 10000;
        int end = shouldRotateUp ? 10000 : 0;

        final ObjectAnimator arrowAnimator = ObjectAnimator.ofInt(arrowDrawable, "level", start, end);
        arrowAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        arrowAnimator.start();
    }

    /**
     * Only gates later arrow animation and tinting; the compound drawable placed in init stays on
     * the view.
     */
    public void setHideArrow(boolean hideArrow) {
        this.hideArrow = hideArrow;
    }

    /**
     * The arrow is animated down here, and the dismiss listener animates it down again when the
     * popup closes; both animations end at level 0.
     */
    public void dismissDropDown() {
        if (!hideArrow) {
            rotateArrow(false);
        }
        popupWindow.dismiss();
    }

    public void showDropDown() {
        // Without items (setItems not called yet) there is nothing to drop down.
        if (adapter == null) {
            return;
        }
        if (!hideArrow) {
            rotateArrow(true);
        }

        // scroll so the selected week is near the top of the list
        int scrollPosition = selectedIndex > 2 ? selectedIndex - 2 : 0;
        ((ListView) popupWindow.getContentView()).setSelection(scrollPosition);
        // The popup is offset unless the selected week exists and is marked current. An index past
        // the end of the list keeps the offset.
        boolean isNeedOffSet = true;
        if (adapter.getCount() > selectedIndex) {
            SimpleWeek item = adapter.getWeek(selectedIndex);
            if (item == null || !item.isCurrent()) {
                isNeedOffSet = true;
            } else {
                isNeedOffSet = false;
            }
        }
        if (isNeedOffSet) {
            if (LayoutDirectionUtil.getLayoutDirection(getResources().getConfiguration()) == View.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layouts the popup is centred horizontally in the window, with
                // its top at the spinner's bottom edge in window coordinates.
                int[] location = new int[2];
                getLocationInWindow(location);
                int mTop = location[1];
                int mHeight = getHeight();
                popupWindow.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, mTop + mHeight);
            } else {
                // In other layouts the popup drops below the spinner, shifted 60 px toward the
                // left.
                popupWindow.showAsDropDown(this, -60, 0);
            }
        } else {
            // When the selected week is the current one, the popup drops straight below the
            // spinner with no shift.
            popupWindow.showAsDropDown(this);
        }
    }

    /**
     * Takes a colour resource id and resolves it here. The call does nothing when the arrow is
     * hidden or was never created.
     */
    public void setTintColor(@ColorRes int color) {
        if (arrowDrawable != null && !hideArrow) {
            DrawableCompat.setTint(arrowDrawable, getResources().getColor(color));
        }
    }
}
