package com.nd.android.reminder.bean.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of dynamics, newest first, and how many there are in all.
 */
public class ReminderList {
    private List<ReminderInfo> items = new ArrayList<>();
    private int count;

    public List<ReminderInfo> getItems() {
        return items;
    }

    public void setItems(List<ReminderInfo> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
