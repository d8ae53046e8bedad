package utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.core.User;

/** Stand-in (social common library): shows a user's name, read from the user center off the main thread. */
public class UserInfoDisplayManager {
    private static final UserInfoDisplayManager INSTANCE = new UserInfoDisplayManager();

    /** Told of the user read, or that none could be read. */
    public interface OnGetUserInfoListener {
        void getUserInfo(View view, User user);

        void setDefaultDisplay(View view);
    }

    public static UserInfoDisplayManager getInstance() {
        return INSTANCE;
    }

    /** Shows the user's display name, the id until it is read. */
    public void displayUserName(final TextView view, long uid) {
        view.setText(String.valueOf(uid));
        displayUserMoreInfo(view, uid, new OnGetUserInfoListener() {
            @Override
            public void getUserInfo(View v, User user) {
                view.setText(UserHelper.getUserDisplayName(user));
            }

            @Override
            public void setDefaultDisplay(View v) {
            }
        });
    }

    public void displayUserMoreInfo(final View view, final long uid, final OnGetUserInfoListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            User user;
            try {
                user = User.getUserInfo(uid);
            } catch (Exception e) {
                user = null;
            }
            final User found = user;
            main.post(() -> {
                if (found != null) {
                    listener.getUserInfo(view, found);
                } else {
                    listener.setDefaultDisplay(view);
                }
            });
        }, "user-info").start();
    }
}
