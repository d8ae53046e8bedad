/*
 * Blocking variant of the grade provider. It runs the grade request on the calling thread through
 * execute(), which also writes the cache, and returns the result as text. It reads no cache and
 * sends no notifications.
 */
package com.nd.pbl.vipcomponent.base.provider;

import android.util.Log;

import com.nd.pbl.vipcomponent.command.VipCmd;

/**
 * VIP等级Provider
 * 
 */
public class VipSyncProvider extends SimpleKvDataProviderBase {

	@Override
	public String getProviderName() {
		return "com.nd.pbl.vip-component:vip-sync-provider";
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		String vip = getString(key);
		return vip == null || vip.isEmpty() ? null : Float.parseFloat(vip);
	}
	
	@Override
	public String getString(final String key) {
		if (key != null && key.matches("\\d+")) {
			final long userId = Long.parseLong(key);
			try {
				// Any failure, whether network or parsing, is logged and falls through to null.
				// Callers cannot tell a failure from a rejected key.
				Integer vip =  VipCmd.getVipRequest(userId).execute();
				return vip == null ? null : vip.toString();
			} catch (Exception e) {
				Log.e("VipSyncProvider", "getString", e);
			}
		}
		
		return null;
	}
}
