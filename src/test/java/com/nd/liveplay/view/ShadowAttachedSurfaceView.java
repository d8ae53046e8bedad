package com.nd.liveplay.view;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Robolectric makes no surfaces; as Android does, this gives a SurfaceView its surface when it is attached to a
 * window, and tells the holder's callbacks (robolectric.properties names it for the tests and the start command).
 */
@Implements(SurfaceView.class)
public class ShadowAttachedSurfaceView extends ShadowSurfaceView {

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }
}
