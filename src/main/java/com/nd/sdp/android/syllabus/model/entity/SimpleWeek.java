/*
 * Holds one entry of a week list. toString returns weekName, so code that labels items with
 * String.valueOf shows the name, as ThreeOptionsPicker does.
 */
package com.nd.sdp.android.syllabus.model.entity;

/**
 * 周次下拉选择中的一周
 */
public class SimpleWeek {
    /** 1-based */
    private int weekIndex;
    private String weekName;
    /** the week's date range */
    private String fromTo;
    /**
     * Set per entry; nothing here limits it to a single entry in a list.
     */
    private boolean current;

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getFromTo() {
        return fromTo;
    }

    public void setFromTo(String fromTo) {
        this.fromTo = fromTo;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /** The spinner's text. */
    @Override
    public String toString() {
        return weekName;
    }
}
