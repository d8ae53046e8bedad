/*
 * Shares the application context and looks up the current user's id, returning 0 when the account
 * manager has no current user or that user has no user record.
 */
package com.nd.android.reminderui;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;

public class GlobalSetting {
	public static Context applicationContext;
	public static long getUid()
	{
		return UCManager.getInstance().getCurrentUser() == null ? 0 :
	    		UCManager.getInstance().getCurrentUser().getUser() == null ? 0 :
	    		UCManager.getInstance().getCurrentUser().getUser().getUid();
	}
}
