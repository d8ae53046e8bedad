package com.nd.smartcan.frame.command;

/** Stand-in (data SDK): the result of a RequestCommand, told on the main thread. */
public interface CommandCallback<T> {
    void onSuccess(T result);

    void onFail(Exception e);
}
