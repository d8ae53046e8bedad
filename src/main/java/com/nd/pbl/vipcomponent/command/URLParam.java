package com.nd.pbl.vipcomponent.command;

import com.nd.smartcan.accountclient.UCManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;

/**
 * URL参数: the arguments of a request URL. ${_url} is the VIP server (the envVipHost property, set by
 * VipComponent).
 */
public class URLParam extends HashMap<String, Object> {

	private static volatile String url;

	public static void setUrl(String vipHost) {
		url = vipHost;
	}

	/** A new map holding the global arguments. */
	public static URLParam getGlobalParam() {
		URLParam param = new URLParam();
		param.put("_url", url);
		return param;
	}

	/** The signed-in user. */
	public static long getUserId() {
		return UCManager.getInstance().getCurrentUid();
	}

	/** The device's IPv4 address, or the loopback address when it has none. */
	public static String getIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException | RuntimeException e) {
			// no interface to read
		}
		return "127.0.0.1";
	}
}
