/*
 * Serves a user's VIP grade as a decimal string for an all-digit user-ID key. It returns the
 * cached grade at once and refreshes in the background when the record is missing or expired. A
 * changed grade is pushed through notifyChange. getFloat reuses getString and parses its text.
 */
package com.nd.pbl.vipcomponent.base.provider;

import com.nd.pbl.vipcomponent.command.VipCmd;
import com.nd.pbl.vipcomponent.command.domain.VipCacheInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;

/**
 * VIP等级Provider
 * 
 */
public class VipProvider extends SimpleKvDataProviderBase {

	@Override
	public String getProviderName() {
		return "com.nd.pbl.vip-component:vip-provider";
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		String vip = getString(key);
		// getString yields null or Integer.toString output, so "3" becomes 3.0f and null stays
		// null.
		return vip == null || vip.isEmpty() ? null : Float.parseFloat(vip);
	}
	
	@Override
	public String getString(final String key) {
		if (key != null && key.matches("\\d+")) {
			final long userId = Long.parseLong(key);
			final Integer vip;
			VipCacheInfo info = VipCmd.getVipFromCache(userId);
			vip = info == null ? null : info.getGrade();
			// Same staleness test as the icon provider: no record, or expire_time in milliseconds
			// already past.
			if (info == null || System.currentTimeMillis() > info.getExpire_time()) {
				final Integer cachedVip = vip;
				VipCmd.getVip(new StarCallBack<Integer>() {
					@Override
					public void onSuccess(Integer grade) {
						// Notifies only when the fetched grade differs from the cached one. With
						// no cache, any non-null grade notifies.
						if (grade != null && !grade.equals(cachedVip)) {
							notifyChange(key, grade.toString());
						}
					}
					
					@Override
					public void onFail(Exception exception) {
						// ignore
					}
				}, userId);
			}
			// Returns the possibly stale cached grade without waiting for the refresh.
			return vip == null ? null : vip.toString();
		}
		
		return null;
	}
}
