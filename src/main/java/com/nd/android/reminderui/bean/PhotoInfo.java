/*
 * Holds one cloud-album photo as a content-widget image element, through a plain getter and setter
 * with no checks.
 */
package com.nd.android.reminderui.bean;

import com.nd.android.contentwidget.model.ImageElement;

/**
 * One cloud-album photo.
 */
public class PhotoInfo {
    private ImageElement imageElement;

    public ImageElement getImageElement() {
        return imageElement;
    }

    public void setImageElement(ImageElement imageElement) {
        this.imageElement = imageElement;
    }
}
