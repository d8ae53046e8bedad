/*
 * Turns an auction's start, end and server time into a status text and phase callbacks. setInfo
 * takes the three times from AuctionInfo and reports a default text, and each later notify moves
 * the current time and reruns doCountDownAuctionTime. That method picks one of three phases:
 * before start, running, or ended. More than 30 minutes from the next boundary, the text shows
 * that boundary as a clock time with a "today" prefix on the same calendar day, or else as a full
 * date; within 30 minutes it shows an HH:mm:ss countdown.
 */
package com.nd.social.auction.module.timer;

import android.content.Context;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social.auction.R;
import com.nd.social.auction.sdk.bean.AuctionInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * 拍卖时间帮助类
 * </p>
 */
public class AuctionTimeHelper {

	/**
	 * <p>
	 * 拍卖时间格式化
	 * </p>
	 * 
	 */
	public interface IAuctionTimeCallback {

		/**
		 * <p>
		 * 获取默认显示的时间字符串
		 * </p>
		 * 
		 * @param time
		 */
		void onGetDefaultTime(String time);

		/**
		 * <p>
		 * 拍卖尚未开始；距离拍卖开始时间不足30分钟时isNear为true， 给出的是准确的时分秒的倒计时（24小时制）
		 * </p>
		 * 
		 * @param isNear
		 * @param time
		 */
		void onAuctionPre(boolean isNear, String time);

		/**
		 * <p>
		 * 已经开始拍卖；距离拍卖结束时间不足30分钟时isNear为true， 给出的是准确的时分秒的倒计时（24小时制）
		 * </p>
		 * 
		 * @param isNear
		 * @param time
		 */
		void onAuctioning(boolean isNear, String time);

		/**
		 * <p>
		 * 拍卖已经结束
		 * </p>
		 * 
		 * @param time
		 */
		void onAuctionEnd(String time);

	}

	private static final long MINUTE = 60 * 1000;

	private static final long SECOND = 1000;
	
	/**
	 * 30分钟(60 * 1000 * 30毫秒)
	 */
	private static final long DEFAULT_COUNT_DOWN_TIME = MINUTE * 30;

	/**
	 * 格式到秒(yyyy-MM-dd HH:mm:ss)
	 */
	public static final String AUCTION_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * 只含时分秒(HH:mm:ss)
	 */
	public static final String AUCTION_TIME_FORMAT = "HH:mm:ss";

	private Context mContext;
	private Date mStart;
	private Date mEnd;
	private Date mCur;
	
	private AuctionInfo mInfo;
	
	private IAuctionTimeCallback mCallback;
	
	/**
	 * Latched when the end is reached; it stops notify and keeps onAuctionEnd to a single call
	 * until setInfo resets it.
	 */
	private Boolean mIsEnd = false;
	
	public AuctionTimeHelper(IAuctionTimeCallback cb, AuctionInfo info) {
		// The callback is assigned before setInfo, so the default text is already reported inside
		// the constructor; any exception here is swallowed.
		try {
			mContext = AppFactory.instance().getApplicationContext();
			mCallback = cb;
			mInfo = info;
			setInfo(info);	
		} catch (Exception e) {
		}
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public void setInfo(AuctionInfo info) {
		mInfo = info;
		// With any time missing, mInfo is still replaced but the earlier dates stay in place.
		if(mInfo == null || mInfo.getStartTime() == null || mInfo.getEndTime() == null || mInfo.getServerTime() == null)
			return;
		mCur = mInfo.getServerTime();
		mStart = mInfo.getStartTime();
		mEnd = mInfo.getEndTime();
		mIsEnd = false;
		if(mCallback != null) {
			// The countdown also fires its phase callback, so the callback gets that call first,
			// then onGetDefaultTime with the same text.
			String text = doCountDownAuctionTime();
			mCallback.onGetDefaultTime(text);
		}
	}
	
	/**
	 * <p>
	 * <li>当前时间小于起拍时间</li> <li>当前时间大于起拍时间小于结束时间</li> <li>当前时间大于结束时间</li>
	 * </p>
	 * 
	 * @param cur
	 */
	public void notify(Date cur) {
		if (!mIsEnd) {
			mCur = cur;
			doCountDownAuctionTime();
		}
	}

	private String doCountDownAuctionTime() {
		String text = null;
		long curTime = mCur.getTime();
		long startTime = mStart.getTime();
		long endTime = mEnd.getTime();

		StringBuilder builder = new StringBuilder();
		// Equal to the start counts as running, and equal to the end counts as ended.
		if (curTime < startTime) {
			long timeLeft = startTime - curTime;
			// Exactly 30 minutes left counts as near: start 10:00 and current 09:30 give 1,800,000
			// ms, which is not greater, so the text is "00:30:00".
			if (timeLeft > DEFAULT_COUNT_DOWN_TIME) {
				// Zero means the same calendar day in the default time zone.
				if(diffDays(mCur, mStart) == 0){
					builder.append(mContext.getResources().getString(R.string.auction_time_today));
					builder.append(String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_start), getTimeFromUnix(startTime, AUCTION_TIME_FORMAT)));
				}
				else{
					String m = String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_start),
							getTimeFromUnix(startTime, AUCTION_DATE_FORMAT));
					builder.append(m);
				}

				
				if (mCallback != null) {
					mCallback.onAuctionPre(false, builder.toString());
				}
				text = builder.toString();
			} else {
				builder.append(String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_to_start),
						countTimeFormat(timeLeft)));
				if (mCallback != null) {
					mCallback.onAuctionPre(true, builder.toString());
				}
				text = builder.toString();
			}
		} else if (curTime < endTime) {
			long timeLeft = endTime - curTime;
			if (timeLeft > DEFAULT_COUNT_DOWN_TIME) {
				if(diffDays(mCur, mEnd) == 0){
					builder.append(mContext.getResources().getString(R.string.auction_time_today));
					builder.append(String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_end),
							getTimeFromUnix(endTime, AUCTION_TIME_FORMAT)));
				}
				else{
					String m = String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_end),
							getTimeFromUnix(endTime, AUCTION_DATE_FORMAT));
					builder.append(m);
				}

				
				if (mCallback != null) {
					mCallback.onAuctioning(false, builder.toString());
				}
				text = builder.toString();
			} else {
				builder.append(String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_to_end),
						countTimeFormat(timeLeft)));
				if (mCallback != null) {
					mCallback.onAuctioning(true, builder.toString());
				}
				text = builder.toString();
			}
		} else {
			if(diffDays(mCur, mEnd) == 0){
				builder.append(mContext.getResources().getString(R.string.auction_time_today));
				builder.append(String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_end),
						getTimeFromUnix(endTime, AUCTION_TIME_FORMAT)));
			}
			else {
				String m = String.format(Locale.US,mContext.getResources().getString(R.string.auction_time_end),
						getTimeFromUnix(endTime, AUCTION_DATE_FORMAT));
				builder.append(m);
			}

			
			// Only the first pass that reaches the end calls onAuctionEnd; the text is still
			// rebuilt on later passes from setInfo.
			if(mCallback != null  && !mIsEnd){
				mCallback.onAuctionEnd(builder.toString());
			}
			mIsEnd = true;
			text = builder.toString();
		}
		return text;
	}

	
	/**
	 * <p>获取日期差(天数)</p>
	 * @param one
	 * @param two
	 * @return 返回第一个日期减第二个日期的天数
	 */
    public static long diffDays(java.util.Date one, java.util.Date two)  
    {  
    	// Both dates are moved to local midnight before subtracting; day 3 at 23:59 against day 2
    	// at 00:01 gives 1.
    	Calendar c1 = Calendar.getInstance();
    	c1.clear();
    	c1.setTime(one);
    	// set leaves the millisecond field from setTime, so the midnights can differ by under a
    	// second; rounding to whole days absorbs that and any daylight-saving hour.
    	c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    	one = c1.getTime();
    	c1.clear();
    	c1.setTime(two);
    	c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    	two = c1.getTime();  
        long quot = one.getTime() - two.getTime();  
        BigDecimal b = new BigDecimal((double) quot / (1000 * 60 * 60 * 24));  
        return  Math.round(b.doubleValue());
    }  
    
	/**
	 * 把unix时间戳转换成字符串
	 * 
	 * @param time
	 * @return
	 * 
	 */
	public static String getTimeFromUnix(long time, String format) {

		// Locale.US keeps ASCII digits; the default time zone is used.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		String timeTxt = sdf.format(time);
		return timeTxt;
	}

	/**
	 * 把时间转换成unix时间戳，解析失败返回0
	 * 
	 * @param timeTxt
	 * @return
	 */
	public static long getUnixFromString(String timeTxt, String format) {
		long l = 0;
		try {
			// The default locale is used here, and an unparsable text returns 0.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date d = sdf.parse(timeTxt);
			l = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}

	/**
	 * Hours are not capped at 24: 3,725,000 ms gives h 1, m 2, s 5, so "01:02:05", and 100 hours
	 * or more prints three digits.
	 */
	public static String countTimeFormat(long timeStamp) {

		StringBuilder builder = new StringBuilder();
		long h = timeStamp / (60 * 60 * 1000);
		if (h < 10) {
			builder.append("0").append(h);
		} else {
			builder.append(h);
		}
		builder.append(":");
		long m = (timeStamp - h * 60 * 60 * 1000) / MINUTE;
		if (m < 10) {
			builder.append("0").append(m);
		} else {
			builder.append(m);
		}
		builder.append(":");
		long s = (timeStamp - h * 60 * 60 * 1000 - m * MINUTE) / SECOND;
		if (s < 10) {
			builder.append("0").append(s);
		} else {
			builder.append(s);
		}

		String text = builder.toString();
		return text;
	}
}
