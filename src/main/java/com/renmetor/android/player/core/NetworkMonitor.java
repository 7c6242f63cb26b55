/*
 * Answers network questions from the platform's connectivity service and from Java's network
 * interface list. Once registerNetworkMonitor is called, each change of the default network is
 * logged. The query methods return "" or NONE instead of throwing, so callers get a value even
 * when there is no network.
 */
package com.renmetor.android.player.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches the device's network and answers what the system report asks of it.
 */
public class NetworkMonitor {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	private final ConnectivityManager connectivityManager;

	public NetworkMonitor(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Logs each change of the default network.
	 */
	public void registerNetworkMonitor() {
		try {
			connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					// The type and IPv4 address are read when the callback fires. The network
					// argument itself is not used.
					log.info("Network available: " + getNetworkType() + " " + getIPAddress(true));
				}

				@Override
				public void onLost(Network network) {
					log.warn("Network lost");
				}
			});
		} catch (Exception e) {
			log.error("Failed to register the network monitor with error: " + e);
		}
	}

	/**
	 * @param useIPv4 true for the first IPv4 address, false for the first IPv6 address
	 * @return the address of the first interface that is up and not loopback, or "" if none
	 */
	public String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (intf.isLoopback() || !intf.isUp()) {
					continue;
				}
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					boolean isIPv4 = addr instanceof Inet4Address;
					// The first address of the requested family wins, in the order the interfaces
					// are listed.
					if (useIPv4 == isIPv4) {
						String host = addr.getHostAddress();
						int zone = host.indexOf('%');
						// Any IPv6 zone suffix is cut off and letters are upper-cased:
						// fe80::1%wlan0 becomes FE80::1, while an IPv4 address passes through
						// unchanged.
						return zone < 0 ? host.toUpperCase() : host.substring(0, zone).toUpperCase();
					}
				}
			}
		} catch (Exception e) {
			log.error("Failed to get the IP address with error: " + e);
		}
		return "";
	}

	/**
	 * @return the hardware address of eth0, else wlan0, else the first interface that has one,
	 *         as AA:BB:CC:DD:EE:FF, or "" if none
	 */
	public String getMacAddress() {
		try {
			byte[] mac = null;
			// eth0 is tried before wlan0. mac stays null while an interface is missing or has no
			// hardware address, so the first non-null result is kept.
			for (String name : new String[] { "eth0", "wlan0" }) {
				NetworkInterface intf = NetworkInterface.getByName(name);
				if (mac == null && intf != null) {
					mac = intf.getHardwareAddress();
				}
			}
			// This fallback covers all interfaces, including ones that are down; only loopback is
			// skipped.
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (mac == null && !intf.isLoopback()) {
					mac = intf.getHardwareAddress();
				}
			}
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// %02X prints each byte as two hex digits, negative bytes included: {0x0A, (byte)
				// 0xFF} gives 0A:FF.
				sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (Exception e) {
			log.error("Failed to get the MAC address with error: " + e);
			return "";
		}
	}

	/**
	 * @return the type of the active network (WIFI, ETHERNET, MOBILE...), or NONE
	 */
	public String getNetworkType() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// With no active network the result is NONE rather than null.
		return info == null ? "NONE" : info.getTypeName();
	}
}
