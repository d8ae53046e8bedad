package com.nd.smartcan.frame.command;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in (data SDK): work run off the main thread, its result or failure posted to the main thread. */
public abstract class RequestCommand<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "request-command");
        t.setDaemon(true);
        return t;
    });

    public abstract T execute() throws Exception;

    public void post(final CommandCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final T result = execute();
                if (callback != null) {
                    main.post(() -> callback.onSuccess(result));
                }
            } catch (final Exception e) {
                if (callback != null) {
                    main.post(() -> callback.onFail(e));
                }
            }
        });
    }
}
