/*
 * Logs slow operations as warnings. writeLog measures the time since a start timestamp and, once
 * that reaches a threshold, logs the start time, the path with its URL placeholder filled in, and
 * the elapsed milliseconds.
 */
package com.nd.android.reminder.util;

import com.nd.android.reminder.ReminderConfigInterface;
import com.nd.smartcan.commons.util.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReminderSdkLog {

	/** TAG */
	private static final String TAG = "WEIBOSDK";

	/** 格式化时间的方式 */
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** 记录日志的格式 */
	private static final String LOG_FORMAT = "[%1s] : %2s : 耗时:%3s";

	/** 默认记录日志的最小时间 */
	private static long MIN_TIME = 1000;

	/**
	 * Keeps one SimpleDateFormat per thread because that class is not thread-safe; formatTime
	 * creates it lazily.
	 */
	private static ThreadLocal<SimpleDateFormat> threadLocal = new ThreadLocal<SimpleDateFormat>();

	public static void setMinTime(long minTime) {
		MIN_TIME = minTime;
	}

	private static String formatTime(long timeMillis) {
		String timeS = "";
		try {
			SimpleDateFormat sdf = threadLocal.get();
			if (sdf == null) {
				sdf = new SimpleDateFormat(TIME_FORMAT);
				threadLocal.set(sdf);
			}
			timeS = sdf.format(new Date(timeMillis));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeS;
	}

	public static void writeLog(String path, long beginTime) {
		try {
			long costTime = System.currentTimeMillis() - beginTime;
			// With the default of 1000, a call that began 1500 ms ago logs a cost of "1500", and
			// one that began 800 ms ago logs nothing.
			if (costTime >= MIN_TIME) {
				String format = formatTime(beginTime);
				// Substitutes the same base URL that ReminderConfigInterface binds as the
				// ReminderUrl argument, so the log shows the real address.
				String p = path.replace("${ReminderUrl}", ReminderConfigInterface.INSTANCE.getRemindergUrl());
				String costTimeS = String.valueOf(costTime);
				String log = String.format(LOG_FORMAT, format, p, costTimeS);
				Logger.w(TAG, log);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
