package com.nd.social.auction.event;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks unread state per event class. In mReadFlags, false means a posted event is unread, true
 * means it was read, and absent means none was posted.
 */
public class MsgReadManager {



    /**
     * These maps are keyed by subscriber instance, and mEventSubscribers lists the instances, so
     * two instances of one class each keep their own callback.
     */
    private Map<Object, List<Class<?>>> mSubscriberEvents;

    private Map<Object, IMsgReadCommand> mSubscriberCommands;

    private Map<Object, IMsgReadCallback> mSubscriberCallbacks;

    private Map<Class<?>, List<Object>> mEventSubscribers;

    private Map<Class<?>, Boolean> mReadFlags;


    private MsgReadManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        mSubscriberEvents = new ConcurrentHashMap<>();
        mSubscriberCommands = new ConcurrentHashMap<>();
        mSubscriberCallbacks = new ConcurrentHashMap<>();
        mEventSubscribers = new ConcurrentHashMap<>();
        mReadFlags = new ConcurrentHashMap<>();
    }

    private static class SingletonHolder {
        public static final MsgReadManager INSTANCE = new MsgReadManager();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }

    public static MsgReadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * A null class registers nothing.
     */
    public void register(Object subscriber, Class<?> clazz, IMsgReadCallback callback) {
        if (clazz != null) {
            List<Class<?>> classes = new ArrayList<>();
            classes.add(clazz);
            register(subscriber, classes, callback);
        }
    }

    /**
     * Nothing happens if subscriber, classes or callback is null. Each call appends the subscriber
     * to every event's list again.
     */
    public void register(Object subscriber, List<Class<?>> classes, IMsgReadCallback callback) {
        if (subscriber != null && classes != null && callback != null) {

            for (int i = 0; i < classes.size(); i++) {
                Class<?> clazz = classes.get(i);
                if (!mEventSubscribers.containsKey(clazz)) {
                    List<Object> list = new ArrayList<>();
                    mEventSubscribers.put(clazz, list);
                }

                mEventSubscribers.get(clazz).add(subscriber);
            }

            IMsgReadCommand command = getCommand(subscriber);
            callback.setCommand(command);

            // Both maps must be filled before the checks below, which read them back.
            mSubscriberEvents.put(subscriber, classes);
            mSubscriberCallbacks.put(subscriber, callback);

            // Replays types that were posted and are still unread, so a late subscriber still sees
            // them.
            checkIsHasUnRead(subscriber);
            // Fires notifyAllRead at once when none of the subscriber's types is unread, including
            // types never posted.
            checkAllReadFlags(subscriber);
        }
    }

    /**
     * subscriber must not be null, because ConcurrentHashMap rejects null keys.
     */
    public void unRegister(Object subscriber) {
        List<Class<?>> subscriberEvents = mSubscriberEvents.get(subscriber);
        if (subscriberEvents != null) {
            for (int i = 0; i < subscriberEvents.size(); i++) {
                Class<?> event = subscriberEvents.get(i);
                List<Object> subscribers = mEventSubscribers.get(event);
                if (subscribers.contains(subscriber)) {
                    subscribers.remove(subscriber);
                }
            }
        }

        mSubscriberCallbacks.remove(subscriber);
        mSubscriberCommands.remove(subscriber);
        mSubscriberEvents.remove(subscriber);

    }

    /**
     * event must not be null. After one notification, further posts of the same type stay silent
     * until onCompletedRead marks it read.
     */
    public void post(Object event) {

        Logger.w("--------------------", "接收消息1");

        Class<?> key = event.getClass();
        // Only notify when this event type has no pending unread message
        if (!mReadFlags.containsKey(key) || mReadFlags.get(key)) {
            mReadFlags.put(key, false);

            if (mEventSubscribers.containsKey(key)) {
                List<Object> subscribers = mEventSubscribers.get(key);
                if (subscribers != null) {
                    for (int i = 0; i < subscribers.size(); i++) {
                        Object subscriber = subscribers.get(i);
                        IMsgReadCallback callback = mSubscriberCallbacks.get(subscriber);
                        // Subscribers whose callback was removed by unRegister are skipped.
                        if (callback != null) {
                            Logger.w("--------------------", "接收消息2");
                            callback.notify(key);
                        }
                    }
                }
            }
        }
    }


    /**
     * There is one command per subscriber instance, reused if it registers again.
     */
    private IMsgReadCommand getCommand(Object subscriber) {
        IMsgReadCommand command;
        if (mSubscriberCommands.containsKey(subscriber)) {
            command = mSubscriberCommands.get(subscriber);
        } else {
            command = new IMsgReadCommand() {
                @Override
                public void onCompletedRead(Class clazz) {
                    // Marking one type read rechecks every subscriber, so each one whose types are
                    // now all read gets notifyAllRead.
                    mReadFlags.put(clazz, true);
                    checkAllReadFlags();
                }
            };
            mSubscriberCommands.put(subscriber, command);
        }
        return command;
    }


    private void checkIsHasUnRead(Object subscriber) {

        List<Class<?>> events = mSubscriberEvents.get(subscriber);
        IMsgReadCallback callback = mSubscriberCallbacks.get(subscriber);

        for (int i = 0; i < events.size(); i++) {
            Class<?> clazz = events.get(i);
            if (mReadFlags.containsKey(clazz) && !mReadFlags.get(clazz)) {
                callback.notify(events.get(i));
            }
        }


    }

    private void checkAllReadFlags() {
        for (Object subscriber : mSubscriberEvents.keySet()) {
            checkAllReadFlags(subscriber);
        }
    }

    private void checkAllReadFlags(Object subscriber) {
        if (isAllRead(subscriber)) {
            IMsgReadCallback callback = mSubscriberCallbacks.get(subscriber);
            callback.notifyAllRead();
        }
    }


    /**
     * A subscriber with no registered events counts as all read.
     */
    private boolean isAllRead(Object subscriber) {
        List<Class<?>> list = mSubscriberEvents.get(subscriber);
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                Class<?> clazz = list.get(i);
                if (mReadFlags.containsKey(clazz) && !mReadFlags.get(clazz)) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }











}
