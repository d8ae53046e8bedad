/*
 * Keeps a running current time that starts from a given date and grows by one second per Handler
 * message. Each tick posts that time on EventBus inside one instance of T made by reflection.
 * start creates the Handler lazily and queues the first tick, and each tick queues the next while
 * running. pause stamps the wall time; resume adds the time elapsed since then and restarts the
 * chain at once; cancel drops queued ticks.
 */
package com.nd.social.auction.module.timer;

import android.os.Handler;
import android.os.Message;

import com.nd.sdp.imapp.fix.Hack;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * <p>拍卖定时器</p>
 * @param <T> {@link com.nd.social.auction.module.timer.NotifyCurDate}
 */
public class AuctionTimer<T extends NotifyCurDate> {

    private static final long SECOND = 1000;

    private Date mCurDate;
    
    private Handler mHandler;
    
    /**
     * 是否正在计时
     */
    private boolean mIsRun = false;
    
    private int mMsgId;
    
    private long mPauseDate;

    private T mNotifyDate;

    /**
     * <p>
     * 构造拍卖计时器
     * </p>
     *
     * @param cur   当前时间
     * @param clazz 通知日期对象
     * @param msgId 计时消息ID
     */
    public AuctionTimer(Date cur, Class<T> clazz, int msgId) {
        mMsgId = msgId;
        try {
            // T needs a public no-arg constructor; if creation fails, ticks still advance the time
            // but post nothing.
            mNotifyDate = clazz.newInstance();
        } catch (Exception e) {
        }
        update(cur);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void update(Date cur) {
        // The reference is kept, and ticks call setTime on it, so the caller's Date object
        // advances too.
        mCurDate = cur;
    }

    public void start() {
        if (mHandler == null) {
            // The no-arg Handler binds to the calling thread's Looper, so start must run on a
            // thread that has one.
            mHandler = new Handler() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void handleMessage(Message msg) {
                    if (mCurDate == null) {
                        return;
                    }
                    if (msg.what == mMsgId) {
                        if (mIsRun) {
                            mHandler.sendEmptyMessageDelayed(mMsgId, SECOND);
                            long cur = mCurDate.getTime();
                            cur += SECOND;
                            mCurDate.setTime(cur);
                            if (mNotifyDate != null) {
                                mNotifyDate.setDate(mCurDate);
                                // The same T instance is posted on every tick, carrying the same
                                // Date object.
                                EventBus.getDefault().post(mNotifyDate);
                            }
                        }
                    }
                }
            };
        }
        // Guards against a second tick chain when start is called while already running.
        if (!mIsRun) {
            mHandler.sendEmptyMessageDelayed(mMsgId, SECOND);
            mIsRun = true;
        }
    }

    public void pause() {
        if (mHandler != null) {
            // A queued tick stays in the queue but will not reschedule; resume drops it.
            mPauseDate = System.currentTimeMillis();
            mIsRun = false;
        }
    }

    public void resume() {
        if (mHandler != null) {
            // Without an earlier pause there is nothing to add, and no tick is queued.
            if (mCurDate == null || mPauseDate == 0) {
                return;
            }
            // Paused for 4,500 ms, the date jumps 4.5 s ahead; the immediate tick then adds
            // another second.
            long offset = System.currentTimeMillis() - mPauseDate;
            if (offset > 0) {
                long cur = mCurDate.getTime();
                cur += offset;
                mCurDate.setTime(cur);
            }
            mIsRun = true;
            // The tick queued before the pause goes, so one chain runs on.
            mHandler.removeMessages(mMsgId);
            mHandler.sendEmptyMessage(mMsgId);
        }
        mPauseDate = 0;
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.removeMessages(mMsgId);
        }
        // The Handler is kept, so start can begin a new chain later.
        mIsRun = false;
    }
}
