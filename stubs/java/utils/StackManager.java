package utils;

import android.app.Activity;

import com.nd.smartcan.appfactory.AppFactory;

/** Stand-in (social common library): the app's activities; closing them finishes every live one. */
public final class StackManager {
    private StackManager() {
    }

    public static void closeActivities() {
        for (Activity activity : AppFactory.instance().getActivities()) {
            activity.finish();
        }
    }
}
