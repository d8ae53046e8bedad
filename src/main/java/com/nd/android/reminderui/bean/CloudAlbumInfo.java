package com.nd.android.reminderui.bean;

import java.util.ArrayList;

/**
 * A user's cloud-album photos, as the cloud album component answers them.
 */
public class CloudAlbumInfo {
    private ArrayList<PhotoInfo> photoInfos;

    public ArrayList<PhotoInfo> getPhotoInfos() {
        return photoInfos;
    }

    public void setPhotoInfos(ArrayList<PhotoInfo> photoInfos) {
        this.photoInfos = photoInfos;
    }
}
