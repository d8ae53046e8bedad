package utils;

import android.content.Intent;

import com.nd.smartcan.appfactory.AppFactory;

/** Stand-in (social common library): the app's listeners of shared happenings. */
public final class ListenerUtils {
    private ListenerUtils() {
    }

    /** The login listeners: receivers of the broadcast whose action is the key notified. */
    public static final class SocialLoginListenerUtils {
        private static final SocialLoginListenerUtils INSTANCE = new SocialLoginListenerUtils();

        public static SocialLoginListenerUtils getInstance() {
            return INSTANCE;
        }

        public void notifyLoginSuccess(String key) {
            AppFactory.instance().getApplicationContext().sendBroadcast(new Intent(key));
        }
    }
}
