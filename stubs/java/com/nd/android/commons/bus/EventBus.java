package com.nd.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in (nd commons library): an event bus by key. An event posted under a key reaches, on the main thread,
 * the receivers registered for that key when it is delivered.
 */
public final class EventBus {
    /** Told of the events posted under the key it registered for. */
    public interface EventReceiver {
        void onEvent(String key, Object data);
    }

    private static final Map<String, List<EventReceiver>> receivers = new ConcurrentHashMap<>();

    private EventBus() {
    }

    public static void register(EventReceiver receiver, String key) {
        receivers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(receiver);
    }

    public static void unregister(EventReceiver receiver) {
        for (List<EventReceiver> list : receivers.values()) {
            list.remove(receiver);
        }
    }

    public static void postEvent(final String key, final Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventReceiver> list = receivers.get(key);
            if (list != null) {
                for (EventReceiver receiver : list) {
                    receiver.onEvent(key, data);
                }
            }
        });
    }
}
