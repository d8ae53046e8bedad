/*
 * Soft keyboard helpers: hiding it for an activity, and guessing whether it is open from how much
 * of the root view the visible frame leaves out.
 */
package com.nd.sdp.live.core.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    /** A visible frame this much smaller than the root view means the soft keyboard covers the rest. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        // The decor view supplies a window token when nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardShown(View rootView) {
        if (rootView == null) {
            return false;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        // Example: height 1920 with visible bottom 1200 hides 720 px, which is more than 1920*0.15
        // = 288, so the result is true. A height of 0 before layout gives false.
        return height > 0 && height - visible.bottom > height * KEYBOARD_MIN_SHARE;
    }
}
