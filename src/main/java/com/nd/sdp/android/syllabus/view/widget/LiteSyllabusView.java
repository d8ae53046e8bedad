/*
 * Builds a timetable grid out of plain views each time show is called. The first column numbers
 * the lessons. Each day then gets a header cell and one cell per lesson row, and a course becomes
 * a single cell covering its rows. A click on a course cell reports that course to the listener.
 * Cells leave a 1 px gap on the right and bottom, and the layout's background shows through these
 * gaps as grid lines.
 */
package com.nd.sdp.android.syllabus.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.syllabus.R;
import com.nd.sdp.android.syllabus.model.entity.DayLesson;
import com.nd.sdp.android.syllabus.model.entity.SimpleCourse;
import com.nd.sdp.android.syllabus.model.entity.Week;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 课程表网格：左边一列节次，每天一列（表头为星期和日期，今天高亮），课程按起始节次和节数占格，点击课程回调
 */
public class LiteSyllabusView extends LinearLayout {
    /**
     * The height of one lesson row in dp; cell() converts it to pixels.
     */
    private static final int CELL_HEIGHT_DP = 52;
    /**
     * The layout background, visible through each cell's right and bottom margins as the grid
     * lines.
     */
    private static final int GRID_COLOR = 0xFFE0E0E0;
    private static final int HEADER_COLOR = 0xFFF5F5F5;
    private static final int TODAY_COLOR = 0xFFFFE082;
    private static final int COURSE_COLOR = 0xFF5C6BC0;

    private boolean hideWeekend;
    /**
     * Read only by show, so setWeek has no visible effect until show is called again.
     */
    private Week week;
    private OnCourseViewClickListener listener;

    public LiteSyllabusView(Context context) {
        this(context, null);
    }

    public LiteSyllabusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(GRID_COLOR);
    }

    public void hideWeekendColumn(boolean hide) {
        hideWeekend = hide;
    }

    public void setOnCourseViewClickListener(OnCourseViewClickListener listener) {
        this.listener = listener;
    }

    public void setWeek(Week week) {
        this.week = week;
    }

    /**
     * Builds the grid of the week set last.
     *
     * @param weekDisplayType 0 shows seven days, 1 the five weekdays
     * @param lessonNum       lessons a day
     * @param serverTime      yyyy-MM-dd HH:mm:ss, whose day is highlighted
     */
    public void show(int weekDisplayType, int lessonNum, String serverTime) {
        // Clearing first lets show run again, for example for another week, without stacking
        // columns.
        removeAllViews();
        // The number column gets half a day column's weight. All columns have zero width, so the
        // weights alone divide the row.
        LinearLayout numbers = addColumn(0.5f);
        // The blank header keeps the lesson numbers level with the day columns' lesson rows.
        numbers.addView(cell("", HEADER_COLOR, 1));
        for (int lesson = 1; lesson <= lessonNum; lesson++) {
            numbers.addView(cell(String.valueOf(lesson), HEADER_COLOR, 1));
        }
        // With no week, only the number column is drawn.
        if (week == null || week.getDayLessons() == null) {
            return;
        }
        String[] weekNames = getResources().getStringArray(R.array.syllabus_weeks);
        // Never more days than the list holds: a seven-day display of a five-entry list shows five
        // columns.
        int days = Math.min(hideWeekend || weekDisplayType == 1 ? 5 : 7, week.getDayLessons().size());
        for (int day = 0; day < days; day++) {
            DayLesson dayLesson = week.getDayLessons().get(day);
            String date = dayLesson.getDate() == null ? "" : dayLesson.getDate();
            // An empty date is excluded because every string starts with the empty string, which
            // would mark that day as today.
            boolean today = serverTime != null && !date.isEmpty() && serverTime.startsWith(date);
            LinearLayout column = addColumn(1);
            // The header shows the weekday name and the date from its sixth character, so
            // yyyy-MM-dd becomes MM-dd. Text of five characters or fewer leaves the second line
            // empty.
            column.addView(cell(weekNames[day] + "\n" + date.substring(Math.min(5, date.length())),
                    today ? TODAY_COLOR : HEADER_COLOR, 1));
            // A copy, so sorting does not reorder the list the DayLesson holds.
            List<SimpleCourse> courses = new ArrayList<>();
            if (dayLesson.getLessons() != null) {
                courses.addAll(dayLesson.getLessons());
            }
            Collections.sort(courses, new Comparator<SimpleCourse>() {
                @Override
                public int compare(SimpleCourse a, SimpleCourse b) {
                    return a.getStartLesson() - b.getStartLesson();
                }
            });
            // lesson is the next row without a cell. It only grows, which keeps a column's rows in
            // order and in step with the number column.
            int lesson = 1;
            for (final SimpleCourse course : courses) {
                // a course that overlaps the one before it, or starts after the last lesson, has no cell
                if (course.getStartLesson() < lesson || course.getStartLesson() > lessonNum) {
                    continue;
                }
                for (; lesson < course.getStartLesson(); lesson++) {
                    column.addView(cell("", Color.WHITE, 1));
                }
                // Example with lessonNum 8: a course at 7 with count 4 gets min(4, 8 - 7 + 1) = 2
                // rows. A count of 0 or less still gets 1 row.
                int span = Math.max(1, Math.min(course.getLessonCount(), lessonNum - lesson + 1));
                // The address line appears only when an address is set.
                String address = course.getAddress() == null ? "" : "\n@" + course.getAddress();
                TextView courseCell = cell(course.getName() + address, COURSE_COLOR, span);
                courseCell.setTextColor(Color.WHITE);
                courseCell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCourseClick(course);
                        }
                    }
                });
                column.addView(courseCell);
                // Moves past the covered rows, so a later course that starts inside them fails the
                // overlap check above.
                lesson += span;
            }
            // Pads to lessonNum, so every day column has as many rows as the number column.
            for (; lesson <= lessonNum; lesson++) {
                column.addView(cell("", Color.WHITE, 1));
            }
        }
    }

    private LinearLayout addColumn(float weight) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return column;
    }

    private TextView cell(String text, int color, int span) {
        // At density 2 this is 104 px; the cast drops fractional pixels.
        int unit = (int) (CELL_HEIGHT_DP * getResources().getDisplayMetrics().density);
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextSize(11);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(color);
        // One pixel less than the span's height, plus the 1 px bottom margin, makes a span-n cell
        // take exactly n rows. At 104 px, span 2 is 207 + 1 = 208, the same as two single cells,
        // so the columns line up.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, unit * span - 1);
        params.setMargins(0, 0, 1, 1);
        cell.setLayoutParams(params);
        return cell;
    }
}
