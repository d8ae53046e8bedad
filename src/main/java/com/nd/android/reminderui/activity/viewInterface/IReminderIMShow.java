package com.nd.android.reminderui.activity.viewInterface;

import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

/**
 * The chat screen's dynamic view, told of a user's latest dynamics or cloud-album photos.
 */
public interface IReminderIMShow {
    void getDynamicData(List<ReminderMainListItemInfo> info);

    void getCloudAlbum(MapScriptable mapScriptable);
}
