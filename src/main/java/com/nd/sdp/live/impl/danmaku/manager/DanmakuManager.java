package com.nd.sdp.live.impl.danmaku.manager;

import android.content.Context;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/** Whether danmaku (comments flying over the video) is shown; on at first. */
public final class DanmakuManager {
    private static DanmakuManager sInstance;

    private final BehaviorSubject<Boolean> mDisplayStatus = BehaviorSubject.create(true);

    private DanmakuManager() {
    }

    public static synchronized DanmakuManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DanmakuManager();
        }
        return sInstance;
    }

    /** The status now, then each change. */
    public Observable<Boolean> getDisplayStatusObservable() {
        return mDisplayStatus.distinctUntilChanged();
    }

    public boolean isDisplay() {
        return mDisplayStatus.getValue();
    }

    public void setDisplayStatus(boolean display) {
        mDisplayStatus.onNext(display);
    }
}
