/*
 * Breaks a millisecond span into whole days, hours, minutes and seconds; count returns a new
 * instance and leaves the one it is called on unchanged.
 */
package com.nd.social.auction.model.entity;

/**
 * A span of milliseconds split into days, hours (under 24), minutes and seconds (under 60).
 */
public class TimeInfo {
    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private long day;
    private long hour;
    private long min;
    private long second;

    public TimeInfo count(long millis) {
        TimeInfo info = new TimeInfo();
        // Each unit is the remainder below the next larger unit divided by its own size: 90061000
        // ms gives 1 day, 1 hour, 1 minute and 1 second, and leftover milliseconds are dropped.
        info.day = millis / DAY;
        info.hour = millis % DAY / HOUR;
        info.min = millis % HOUR / MINUTE;
        info.second = millis % MINUTE / SECOND;
        return info;
    }

    public long getDay() {
        return day;
    }

    public long getHour() {
        return hour;
    }

    public long getMin() {
        return min;
    }

    public long getSecond() {
        return second;
    }
}
