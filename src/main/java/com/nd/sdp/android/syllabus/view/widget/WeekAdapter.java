/*
 * Supplies the rows of the week picker popup from a SimpleWeek list, one row per week showing its
 * name and date range. Positions double as item ids, and getItem and getView both read through
 * getWeek. The row at selectedPosition, which the spinner sets, gets the highlight colour and
 * background, and every other row gets the normal colour and the selector. Row views are recycled
 * through a ViewHolder kept in each view's tag.
 */
package com.nd.sdp.android.syllabus.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.model.entity.SimpleWeek;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 课程表周别选择器适配器
 */
public class WeekAdapter extends BaseAdapter {

    protected Context context;
    protected int selectedPosition;
    private final List<SimpleWeek> items;

    public WeekAdapter(@NonNull final Context context, @NonNull final List<SimpleWeek> items) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to that list show up in getCount and
        // getWeek.
        this.items = items;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int i) {
        return getWeek(i);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {

        TextView weekView;
        TextView fromToView;
        // A new row is inflated and its two text views are cached in its tag; a recycled row takes
        // them from the tag without another lookup.
        if (view == null) {
            view = View.inflate(context, R.layout.syllabus_nice_spinner_list_item, null);
            weekView = (TextView) view.findViewById(R.id.nice_spinner_tv_week);
            fromToView = (TextView) view.findViewById(R.id.nice_spinner_tv_fromto);
            view.setTag(new ViewHolder(weekView, fromToView));
        } else {
            weekView = ((ViewHolder) view.getTag()).weekView;
            fromToView = ((ViewHolder) view.getTag()).fromToView;
        }
        SimpleWeek week = getWeek(position);
        weekView.setText(week.getWeekName());
        fromToView.setText(week.getFromTo());

        // Both branches set the colours and the background, because a recycled row may still carry
        // the other state.
        if (selectedPosition == position) {
            int color = context.getResources().getColor(R.color.syllabus_lesson_detail);
            weekView.setTextColor(color);
            fromToView.setTextColor(color);
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.syllabus_lessonbg_current_bg));
        } else {
            int color = context.getResources().getColor(R.color.syllabus_spinner_item);
            weekView.setTextColor(color);
            fromToView.setTextColor(color);
            view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.nice_spinner_selector));
        }
        return view;
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 获取周次
     */
    public SimpleWeek getWeek(int position) {
        // Positions outside 0 to size-1 make List.get throw IndexOutOfBoundsException.
        return items.get(position);
    }

    protected static class ViewHolder {
        public TextView weekView;
        public TextView fromToView;

        public ViewHolder (TextView weekView,TextView fromToView) {
            this.weekView = weekView;
            this.fromToView = fromToView;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
