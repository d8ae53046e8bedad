package com.nd.contentService;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/** Stand-in (content service SDK): a user's avatar; the avatar service can't be had, so a plain grey square shows. */
public final class ContentServiceAvatarManager {
    private ContentServiceAvatarManager() {
    }

    public static void displayAvatar(long uid, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(0xFF90A4AE));
    }
}
