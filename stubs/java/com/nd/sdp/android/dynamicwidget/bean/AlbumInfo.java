/*
 * Holds a uid and a photo list that starts out empty rather than null.
 */
package com.nd.sdp.android.dynamicwidget.bean;

import com.nd.android.contentwidget.model.ImageElement;

import java.util.ArrayList;

/** Stand-in (dynamic-uikit library): a user's photos for the picture view. */
public class AlbumInfo {
    private long uid;
    private ArrayList<ImageElement> imageElements = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public ArrayList<ImageElement> getImageElements() {
        return imageElements;
    }

    public void setImageElements(ArrayList<ImageElement> imageElements) {
        this.imageElements = imageElements;
    }
}
