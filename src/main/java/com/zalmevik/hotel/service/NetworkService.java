/*
 * Controls the device's network links: Wi-Fi (enable, disable, join, read address details), the
 * wired "eth0" port (DHCP or static IPv4) and tethering, and reports which link is active. System
 * managers are fetched once in the constructor, and almost every instance method works through
 * them. Settings the public SDK does not expose are reached by reflection on EthernetManager,
 * ConnectivityManager, WifiInfo and StaticIpConfiguration. In each reflective call, failures are
 * caught and printed, and the method then falls back to null, "" or false. Security is carried as
 * the labels "WEP", "WPA_PSK", "WPA_EAP" and "None", which the lookup, matching and key-setup
 * methods all compare by string equality.
 */
package com.zalmevik.hotel.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.StaticIpConfiguration;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class NetworkService {
	/**
	 * Log tag shared by every method here, so all output of this class can be filtered as
	 * "hotelsdk_NetworkService".
	 */
	private static final String TAG = "hotelsdk_" + NetworkService.class.getSimpleName();
	private WifiManager mWifiManager;
	private EthernetManager mEthernetManager;
	private ConnectivityManager mConnectivityManager;
	private Context mContext;
	/**
	 * These four codes are what getNetType returns and what setNetType accepts; 1 and 2 also equal
	 * the values getEthernetType returns for DHCP and static.
	 */
	public static final int NETTYPE_CLOSE = 0;
	public static final int NETTYPE_AUTO_ETNERNET = 1;
	public static final int NETTYPE_MANUEL_ETHERNET = 2;
	public static final int NETTYPE_WIFI = 3;

	public static final int AUTO_CONNECTION = 1;
	public static final int MANUAL_CONNECTION = 2;
	public static final int PPPOE_CONNECTION = 3;

	/**
	 * Holds the IP configuration most recently built or reused by connectWifi, autoConnectEthernet
	 * or manualConnectEthernet; each call overwrites it.
	 */
	private IpConfiguration mIpConfiguration;

	private static final int WIFI_DISABLED = 1;
	private static final int WIFI_DISABLING = 2;
	private static final int WIFI_ENABLED = 3;
	private static final int WIFI_ENABLING = 4;
	private static final int WIFI_UNKNOW = 5;

	/**
	 * Tests are ordered WEP, then PSK, then EAP, so capabilities such as
	 * "[WPA2-PSK-CCMP][WPA2-EAP-CCMP]" give "WPA_PSK"; the labels match those from the
	 * WifiConfiguration overload, so isWifiSaved can compare them.
	 */
	public static String getWifiSecurity(ScanResult sr) {
		if (sr.capabilities.contains("WEP")) {
			return "WEP";
		} else if (sr.capabilities.contains("PSK")) {
			return "WPA_PSK";
		} else if (sr.capabilities.contains("EAP")) {
			return "WPA_EAP";
		}
		return "None";
	}

	public static void setConfigSsid(WifiConfiguration config, ScanResult scanResult) {
		Log.d(TAG, "setConfigSsid scanResult.SSID:" + scanResult.SSID);
		// Saved networks store the SSID in double quotes, so the raw scan name "Lobby" becomes
		// "\"Lobby\"".
		config.SSID = enquoteSsid(scanResult.SSID);
	}

	/**
	 * Joins through WifiManager.connect with no listener, so success or failure is not reported
	 * back to this class.
	 */
	public void connectWifi(WifiConfiguration config) {
		Log.d(TAG, "WifiConfiguration config:SSID:" + config.SSID);
		mWifiManager.connect(config, null);
	}

	/**
	 * Reads the security label back from a saved entry's key-management bits: PSK wins, then EAP
	 * or 802.1X, and WEP is inferred only from a first WEP key being set; a null config gives "",
	 * which matches none of the labels.
	 */
	public static String getWifiSecurity(WifiConfiguration config) {
		Log.d(TAG, "get Wifi Security by config");
		if (config == null) {
			return "";
		}
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
			return "WPA_PSK";
		}
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
				|| config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
			return "WPA_EAP";
		}
		Log.d(TAG, "3config.wepKeys[0] set=" + (config.wepKeys[0] != null));
		return config.wepKeys[0] != null ? "WEP" : "None";
	}

	public static void setConfigSsid(WifiConfiguration config, String ssid) {
		Log.d(TAG, "setConfigSsid ssid:" + ssid);
		// A 12-character hex string such as "a1b2c3d4e5f6" is stored without quotes; every other
		// SSID is quoted.
		if(!Pattern.matches("[a-fA-F0-9]{12}", ssid)){
			config.SSID = enquoteSsid(ssid);
		}else{
			config.SSID = ssid;
		}
	}

	/**
	 * Prefers an already saved entry with the same unquoted SSID and security label; only when
	 * none exists is a fresh configuration built from the SSID and security.
	 */
	public void connectWifi(String ssid, String password, String security) {
		Log.d(TAG, "###connect wifi with ssid password security");
		WifiConfiguration configuration = getFromConfiguredNetworks(mContext, ssid, security);
		Log.d(TAG, "configuration is " + (configuration == null));
		if (configuration == null) {
			configuration = new WifiConfiguration();
			setConfigSsid(configuration, ssid);
			setConfigKeyManagementBySecurity(configuration, security);
		}
		// A saved entry (networkId above -1) keeps its stored credentials and IP settings, so the
		// password argument is ignored; otherwise the password is written in according to the
		// security label.
		if (isNetworkSaved(configuration)) {
			Log.d(TAG, "configuration.networkID=" + configuration.networkId);
			mIpConfiguration = getWifiConfiguration(configuration);
			if (mIpConfiguration == null) {
				Log.i(TAG, "");
			}
			configuration.setIpConfiguration(mIpConfiguration);
		} else {
			setWifiConfigurationPassword(configuration, security, password);
			Log.d(TAG, "configuration is " + false);
		}
		Log.d(TAG, "configuration is " + false);
		connectWifi(configuration);
	}

	/**
	 * Same WEP, PSK, EAP precedence as the ScanResult overload, for a capabilities string that is
	 * already extracted.
	 */
	public static String getWifiSecurity(String caps) {
		if (caps.contains("WEP")) {
			return "WEP";
		} else if (caps.contains("PSK")) {
			return "WPA_PSK";
		} else if (caps.contains("EAP")) {
			return "WPA_EAP";
		}
		return "None";
	}

	/**
	 * The three managers are looked up once here; with a null context they all stay null, and the
	 * instance methods that use them cannot work.
	 */
	public NetworkService(Context context) {
		this.mContext = context;
		mWifiManager = getWifiManager(context);
		mEthernetManager = getEthernetManager(context);
		mConnectivityManager = getConnectivityManager(mContext);
	}

	private static String enquoteSsid(String raw) {
		return "\"".concat(raw).concat("\"");
	}

	/**
	 * Compares against each saved entry's SSID after stripping its quotes through
	 * WifiInfo.removeDoubleQuotes, so callers pass the plain name; the first entry matching both
	 * SSID and security label is returned, else null.
	 */
	public static WifiConfiguration getFromConfiguredNetworks(Context context, String ssid, String security) {
		Log.d(TAG, "getFromConfiguredNetworks by ssid security");
		WifiManager locWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		List<WifiConfiguration> list = locWifiManager.getConfiguredNetworks();
		if (list != null) {
			for (WifiConfiguration configuration : list) {
				if (configuration != null && configuration.SSID != null) {
					String configSSid = "";
					try {
						Class<?> clazz = Class.forName("android.net.wifi.WifiInfo");
						Method mtd = clazz.getMethod("removeDoubleQuotes", String.class);
						// If reflection fails, configSSid stays at its initial value and the entry
						// is compared with that instead of its real name.
						configSSid = (String) mtd.invoke(null, configuration.SSID);
					} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
							| InvocationTargetException e) {
						e.printStackTrace();
					}
					Log.i(TAG, "getFromConfiguredNetworks(ssid,security),ssid:" + ssid + " configuredSsid:" + configSSid);
					if (TextUtils.equals(configSSid,ssid) && getWifiSecurity(configuration).equals(security)) {
						return configuration;
					}
				}
			}
		}
		return null;
	}

	public static boolean isNetworkSaved(WifiConfiguration config) {
		Log.d(TAG, "is Network Saved by config:config SSID is "+ config.SSID);
		// WifiConfiguration uses -1 for an entry without a supplicant id, so any id from 0 up
		// counts as saved.
		return config.networkId > -1;
	}

	public void enablePPPOE(){}

	/**
	 * Reads the whole file in 1024-char chunks into one string, newlines included;
	 * getEthernetMacAddress trims the result.
	 */
	private String loadFileAsString(String fileName) throws IOException {
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(
				new FileReader(fileName));
		char[] buf = new char[1024];
		int numRead = 0;
		while ((numRead = reader.read(buf)) != -1) {
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
		}
		reader.close();
		return fileData.toString();
	}
	private static String removeDoubleQuotes(String string) {

		try {
			Class<?> clazz = Class.forName("android.net.wifi.WifiInfo");
			Method mtd = clazz.getMethod("removeDoubleQuotes", String.class);
			return (String) mtd.invoke(null, string);
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
				| InvocationTargetException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Both bit sets are cleared first so no bits from an earlier security type survive; WEP uses
	 * NONE key management with open and shared auth, and EAP sets both WPA_EAP and IEEE8021X,
	 * matching what getWifiSecurity(WifiConfiguration) reads back.
	 */
	public static void setConfigKeyManagementBySecurity(WifiConfiguration config, String security) {
		Log.d(TAG, "setConfigKeyManagementBySecurity");
		config.allowedKeyManagement.clear();
		config.allowedAuthAlgorithms.clear();
		if (security.equals("None")) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else {
			if (security.equals("WEP")) {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
				config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			} else {
				if (security.equals("WPA_PSK")) {
					config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
				} else {
					if (security.equals("WPA_EAP")) {
						config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
						config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
					} else {
						// An unknown label leaves both sets empty.
						Log.i(TAG, "setConfigKeyManagementBySecurity,security not match");
					}
				}
			}
		}
	}

	public void disconnectPppoe(){}

	/**
	 * Starts from eth0's current configuration when one can be read so its other fields are kept,
	 * then switches it to DHCP and drops any static address before writing it back.
	 */
	public void autoConnectEthernet() {
		Log.i(TAG, "==========Start Ethernet DHCP Connect===========");
		IpConfiguration ipConfiguration = getConfiguration();
		if (ipConfiguration == null) {
			this.mIpConfiguration = new IpConfiguration();
		} else {
			this.mIpConfiguration = ipConfiguration;
		}
		this.mIpConfiguration.setIpAssignment(IpConfiguration.IpAssignment.DHCP);
		this.mIpConfiguration.setStaticIpConfiguration(null);
		try {
			Class<?> clazz = Class.forName("android.net.EthernetManager");
			Method mtd =clazz.getMethod("setConfiguration", String.class, IpConfiguration.class);
			// Applied through reflection on EthernetManager.setConfiguration; if that fails, the
			// change is only printed and the method returns normally.
			mtd.invoke(mEthernetManager, "eth0", this.mIpConfiguration);
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public void connectPppoe(String username, String password){}

	/**
	 * Takes the low byte as the first octet, as in Wi-Fi and DHCP integers: 0x0101A8C0 gives
	 * 192.168.1.1.
	 */
	public String changeAddressFormat(int addressInt) {
		int partAddress1 = addressInt & 255;
		int partAddress2 = addressInt >> 8 & 255;
		int partAddress3 = addressInt >> 16 & 255;
		int partAddress4 = addressInt >> 24 & 255;
		return new StringBuilder().append(partAddress1).append(".")
				.append(partAddress2).append(".")
				.append(partAddress3).append(".")
				.append(partAddress4).toString();
	}

	public boolean checkBinarySubnetMask(String subNetMask) {
		boolean isRight = false;
		// a valid mask has 32 bits and no 0 followed by a 1
		if ((subNetMask.length() == 32) && (subNetMask.indexOf("01") == -1)) {
			isRight = true;
		}
		Log.d(TAG, "+++checkBinarySubnetMask+++,result=" + isRight);
		return isRight;
	}

	public void shutDownPPPOE(){}

	public void enableWifi(){
		// The system property is written only when the state really changes, so it mirrors the
		// last toggle made through this class.
		if(!mWifiManager.isWifiEnabled()){
			mWifiManager.setWifiEnabled(true);
			SystemProperties.set("persist.sys.wifi.state", "1");
		}
	}

	public String getBinarySubnetMask(String rawMask) {
		Log.d(TAG, "subnetMaskValue=" + rawMask);
		String[] strs = rawMask.split("\\.");
		String subNetMask = "";
		for (int i = 0; i < strs.length; i++) {
			// A non-numeric octet makes parseInt throw NumberFormatException out of this method.
			int currentNum = Integer.parseInt(strs[i]);
			Log.d(TAG, "currentNum=" + currentNum);
			String tempString = "";
			while (currentNum >= 1) {
				tempString = new StringBuilder().append(currentNum % 2).append(tempString).toString();
				currentNum /= 2;
			}
			Log.d(TAG, "tempString.length()=" + tempString.length());
			if (tempString.length() < 8) {
				int len = tempString.length();
				for (int j = 0; j < 8 - len; j++) {
					tempString = new StringBuilder().append("0").append(tempString).toString();
				}
			}
			subNetMask = new StringBuilder().append(subNetMask).append(tempString).toString();
		}
		Log.d(TAG, "binary subnet mask=" + subNetMask);
		return subNetMask;
	}

	public void shundowndhcp(){}

	/**
	 * Mirror of enableWifi: disables Wi-Fi and records "0" only when it was on.
	 */
	public void shutDownWifi(){
		if(mWifiManager.isWifiEnabled()){
			mWifiManager.setWifiEnabled(false);
			SystemProperties.set("persist.sys.wifi.state", "0");
		}
	}

	/**
	 * Reads eth0's current IpConfiguration by reflection; returns null both when there is none and
	 * when the reflective call fails.
	 */
	public IpConfiguration getConfiguration() {
		IpConfiguration configuration = null;
		try {
			Class<?> clazz = Class.forName("android.net.EthernetManager");
			Method mtd =clazz.getMethod("getConfiguration", String.class);
			configuration = (IpConfiguration) mtd.invoke(mEthernetManager, "eth0");
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
		if (configuration == null) {
			Log.i(TAG, "IpConfiguration,Ethernet IpConfiguration is null,null returned");
		}
		Log.d(TAG, "get Configuration:" + configuration);
		return configuration;
	}

	public ConnectivityManager getConnectivityManager(Context context) {
		if (context == null) {
			Log.i(TAG, "getConnectivityManager,context is null" + " ,null return");
			return null;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			return manager;
		}
		Log.i(TAG, "getConnectivityManager,manager is null" + " ,null return");
		return null;
	}

	/**
	 * Argument order is address, netmask, dns, gateway, which differs from manualConnectEthernet's
	 * own order; all four must be non-empty, each address must pass isAddressLegal, and the mask
	 * must expand to a contiguous binary mask.
	 */
	public boolean isAddressInfoLegal(String ipAddress, String netmask, String dns, String gateway) {
		if ((ipAddress != null) && (netmask != null) && (dns != null)
				&& (gateway != null) && (ipAddress.length() != 0)
				&& (netmask.length() != 0) && (dns.length() != 0)
				&& (gateway.length() != 0)) {
			boolean isIpLegal = isAddressLegal(ipAddress);
			boolean isGatewayLegal = isAddressLegal(gateway);
			boolean isDnsLegal = isAddressLegal(dns);
			String binaryNetmask = getBinarySubnetMask(netmask);
			boolean isNetmaskLegal = checkBinarySubnetMask(binaryNetmask);
			if ((isIpLegal) && (isNetmaskLegal) && (isGatewayLegal)
					&& (isDnsLegal)) {
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean isAddressLegal(String address) {
		if ((address == null) || (address.length() == 0)) {
			return false;
		}
		String[] strs = address.split("\\.");
		for (int i = 0; i < strs.length; i++) {
			int currentNum = Integer.parseInt(strs[i]);
			Log.d(TAG, "number is " + currentNum);
			if (i == 0) {
				if ((currentNum <= 0) || (currentNum >= 255)) {
					return false;
				}
			} else if ((currentNum < 0) || (currentNum > 255)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only when the currently active network is a connected Ethernet link, not merely when a
	 * cable is present.
	 */
	public boolean isEthernetNetworkConnected() {
		NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		boolean isEthernetConnected = (networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
		Log.d(TAG, "is Ethernet Network Connected:"+isEthernetConnected);
		return isEthernetConnected;
	}

	public boolean isPppoeConnected(){return false;}

	/**
	 * Same test as isEthernetNetworkConnected for Wi-Fi; only one of the two can be true at once,
	 * since both read the single active network.
	 */
	public boolean isWiFiConnected() {
		NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		boolean isWifiConnected = (networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
		Log.d(TAG, "is wifi connected:" +isWifiConnected);
		return isWifiConnected;
	}

	public boolean isPPPOEConnected() {
		return false;
	}

	/**
	 * Matches a scan result against saved entries by quoted SSID plus security label, so an entry
	 * with the same name but different security does not count as saved.
	 */
	public boolean isWifiSaved(ScanResult scanResult) {
		Log.d(TAG, "is wifi saved ");
		List<WifiConfiguration> configurations = mWifiManager.getConfiguredNetworks();
		if ((configurations != null) && (configurations.size() > 0)) {
			for (Iterator localIterator = configurations.iterator(); localIterator.hasNext(); ) {
				WifiConfiguration configuration = (WifiConfiguration) localIterator.next();
				Log.d("wifitrace", "isWifiSaved WifiConfiguration=" + configuration.SSID);
				Log.d("wifitrace", "isWifiSaved w.Security=" + getWifiSecurity(configuration)+"====== sr.Security="+getWifiSecurity(scanResult));
				if(configuration.SSID.equals("\"" + scanResult.SSID + "\"") && getWifiSecurity(configuration).equals(getWifiSecurity(scanResult))) {
					Log.d(TAG, "***saved");
					return true;
				}
			}
		}
		Log.d(TAG, "***not saved");
		return false;
	}

	/**
	 * Numeric form of the security labels: 1 None, 2 WEP, 3 PSK, 4 EAP, using the same WEP, PSK,
	 * EAP precedence.
	 */
	public int getWifiSecurityType(String capabilities) {
		if (capabilities.contains("WEP"))
			return 2;
		if (capabilities.contains("PSK"))
			return 3;
		if (capabilities.contains("EAP")) {
			return 4;
		}
		return 1;
	}

	public WifiManager getWifiManager(Context context){
		if (context == null) {
			Log.i(TAG, "getWifiManager,context is null" + " ,null return");
			return null;
		}
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (manager != null) {
			return manager;
		}
		Log.i(TAG, "getWifiManager,manager is null" + " ,null return");
		return null;
	}

	public IpConfiguration getWifiConfiguration(WifiConfiguration config) {
		Log.d(TAG, "###get wifi configuration");
		return config.getIpConfiguration();
	}

	/**
	 * The check uses contains, so "WPA_PSK" takes the PSK branch; "WPA_EAP" and "None" set no key
	 * at all.
	 */
	public void setWifiConfigurationPassword(WifiConfiguration config, String type, String password) {
		Log.d(TAG, "###set Wifi Configuration Password ");
		if(type.contains("WEP")){
			int length = password.length();
			// hex keys of 10, 26 or 58 digits are used raw, anything else is quoted
			if(!((length == 10 || length == 26 || length == 58)
					&& password.matches("[0-9A-Fa-f]*"))){
				password = '"' + password + '"';
			}
			config.wepKeys[0] = password;
		}else if(type.contains("PSK")){
			// A WPA passphrase is always quoted, so a 64-digit hex key is also treated as a
			// passphrase here.
			password = '"' + password + '"';
			config.preSharedKey = password;
			Log.d(TAG, "wifiConfiguration.preSharedKey set");
		}
	}

	public String getWifiIpAddress() {
		Log.d(TAG, "getWifiIpAddress");
		WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			int currentIp = wifiInfo.getIpAddress();
			Log.d(TAG, "IpAddress:" + changeAddressFormat(wifiInfo.getIpAddress()));
			// Same low-byte-first order as changeAddressFormat; a Wi-Fi link without an address
			// reports 0, which formats as 0.0.0.0.
			return String.format("%d.%d.%d.%d", currentIp & 0xFF, currentIp >> 8 & 0xFF,
					currentIp >> 16 & 0xFF, currentIp >> 24 & 0xFF);
		}
		return "";
	}

	public String getWifiMacAddress() {
		Log.d(TAG, "getWifiMacAddress");
		WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			Log.d(TAG, "MacAddress:" + wifiInfo.getMacAddress());
			return wifiInfo.getMacAddress();
		}
		return "";
	}

	public String getWifiGateway() {
		Log.d(TAG, "getWifiGateway");
		DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
		// The DHCP gateway integer uses the same byte order, so changeAddressFormat gives its
		// dotted form.
		Log.d(TAG, "dhcpInfo Gateway:" + changeAddressFormat(dhcpInfo.gateway));
		return changeAddressFormat(dhcpInfo.gateway);
	}

	public String getEthernetIpAddress() {
		// Only runs when Ethernet is the active network, because the no-argument getLinkProperties
		// reflected below returns the active network's properties.
		if (isEthernetNetworkConnected()) {
			try {
				ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				Class<?> clazz = Class.forName("android.net.ConnectivityManager");
				Method mtd =clazz.getMethod("getLinkProperties");
				LinkProperties lp = (LinkProperties) mtd.invoke(cm);
				if (lp != null) {
					// The first IPv4 address on the link is returned and IPv6 addresses are
					// skipped; none found gives "".
					for (LinkAddress la : lp.getLinkAddresses()) {
						InetAddress ip = la.getAddress();
						if ((ip instanceof Inet4Address)) {
							return ip.getHostAddress();
						}
					}
				}
			} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public String getEthernetMacAddress() {
		String ethernetMAC = "";
		try {
			// A MAC address in "xx:xx:xx:xx:xx:xx" form is 17 characters, so the substring drops
			// the trailing newline that the sysfs file ends with.
			ethernetMAC = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
			Log.d(TAG, "getEthernetMacAddress;ethernetMAC=" + ethernetMAC);
		}catch (IOException localIOException) {
		}
		return ethernetMAC;
	}

	public EthernetManager getEthernetManager(Context context) {
		if (context == null) {
			Log.i(TAG, "getEthernetManager,context is null" + " ,null return");
			return null;
		}
		EthernetManager manager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
		if (manager != null) {
			return manager;
		}
		Log.i(TAG, "getEthernetManager,manager is null" + " ,null return");
		return null;
	}
	/**
	 * Maps eth0's IP assignment to 1 for DHCP and 2 for static, returning 1 for any other
	 * assignment.
	 */
	public int getEthernetType() {
		Log.d(TAG, "getEthernetType");
		IpConfiguration ipConfiguration = null;
		try {
			Class<?> clazz = Class.forName("android.net.EthernetManager");
			Method mtd =clazz.getMethod("getConfiguration", String.class);
			ipConfiguration = (IpConfiguration) mtd.invoke(mEthernetManager, "eth0");
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
		if (ipConfiguration.getIpAssignment()
				== IpConfiguration.IpAssignment.DHCP) {
			return 1;
		}
		if (ipConfiguration.getIpAssignment()
				== IpConfiguration.IpAssignment.STATIC) {
			return 2;
		}
		return 1;
	}

	/**
	 * Ethernet is tested before Wi-Fi, and the result is one of the NETTYPE codes; for example, a
	 * static Ethernet link gives 2 even if Wi-Fi is enabled.
	 */
	public int getNetType() {
		Log.d(TAG, "isWiFiConnected()--->" + isWiFiConnected());
		Log.d(TAG, "isEthernetNetworkConnected is " + isEthernetNetworkConnected());
		if (isEthernetNetworkConnected()) {
			if (getEthernetType() == 1) {
				return 1;
			}
			if (getEthernetType() == 2) {
				return 2;
			}
		} else if (isWiFiConnected()) {
			return 3;
		}
		return 0;
	}

	/**
	 * Unlike getNetType, Wi-Fi is checked first here; with neither link active, "" is returned.
	 */
	public String getMacAddress() {
		if (isWiFiConnected()) {
			return getWifiMacAddress();
		}
		if (isEthernetNetworkConnected()) {
			return getEthernetMacAddress();
		}
		return "";
	}
	public String getIpAddress() {
		if (isWiFiConnected()) {
			return getWifiIpAddress();
		}
		if (isEthernetNetworkConnected()) {
			if (getEthernetType() == 1) {
				return getEthernetIpAddress();
			}
			// For a static link, the address comes from the "static_ip" setting saved by
			// manualConnectEthernet, not from the live interface.
			if (getEthernetType() == 2) {
				return Settings.System.getString(mContext.getContentResolver(),
						"static_ip");
			}
		}
		return "";
	}

	public int getSubnetMaskLength(String binaryMask) {
		int length = 0;
		if ((binaryMask.length() == 32) && checkBinarySubnetMask(binaryMask)) {
			length = binaryMask.indexOf("10");
		}
		Log.d(TAG, "+++getSubnetMaskLength+++,length=" + length +"1");
		return length+1;
	}

	/**
	 * Only Wi-Fi is switched here; both Ethernet modes just turn Wi-Fi off, and the Ethernet mode
	 * itself is set by autoConnectEthernet or manualConnectEthernet.
	 */
	public boolean setNetType(int netType) {
		Log.d(TAG, "setNetType is " + netType);
		boolean isSuc = true;
		switch (netType) {
			case 1:
				shutDownWifi();
				break;
			case 2:
				shutDownWifi();
				break;
			case 3:
				enableWifi();
				break;
			// NETTYPE_CLOSE and any unknown value change nothing and report false.
			default:
				isSuc = false;
		}
		return isSuc;
	}

	public String getPppoeName() {
		return null;

	}
	public String getPppoePassword() {
		return null;

	}

	public String getPppoeIpAddress() {
		return null;
	}

	public String getPppoeMask() {
		return null;
	}

	public String getPppoeRoute() {
		return null;
	}

	public String getPppoeDns() {
		return null;
	}

	public void setPppoeName(String name) {
	}

	public void setPppoePassword(String password) {
	}

	public boolean manualConnectEthernet(String ipAddress, String mask, String gateway, String dns) {
		Log.i(TAG, "==========Start Ethernet Static Connect===========");
		// Nothing is written unless all four values pass validation; note the dns and gateway
		// arguments swap places in this call.
		if (isAddressInfoLegal(ipAddress, mask, dns, gateway)) {
			// The four values are saved to Settings.System before the configuration is built, so
			// they remain stored even if a later step returns false.
			Settings.System.putString(mContext.getContentResolver(),
					"static_ip", ipAddress);
			Settings.System.putString(mContext.getContentResolver(),
					"static_subnetmask", mask);
			Settings.System.putString(mContext.getContentResolver(),
					"static_gateway", gateway);
			Settings.System.putString(mContext.getContentResolver(),
					"static_dns", dns);
			// Starts from the current eth0 configuration when readable, so fields other than the
			// assignment and static part are kept.
			IpConfiguration ipConfiguration = getConfiguration();
			if (ipConfiguration == null) {
				this.mIpConfiguration = new IpConfiguration();
			} else {
				this.mIpConfiguration = ipConfiguration;
			}
			this.mIpConfiguration.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
			StaticIpConfiguration staticIpConfiguration = new StaticIpConfiguration();
			if (TextUtils.isEmpty(ipAddress)) {
				Log.d(TAG, "Invalid Ip Address");
				return false;
			}
			Inet4Address inetAddr;
			try {
				inetAddr = (Inet4Address) InetAddress.parseNumericAddress(ipAddress);
			}catch(IllegalArgumentException e){
				e.printStackTrace();
				return false;
			}

			int prefixLength = getSubnetMaskLength(getBinarySubnetMask(mask));
			try {
				Class<?> clazz = staticIpConfiguration.getClass();
				// The StaticIpConfiguration fields are set by name through reflection, so these
				// names must match the platform class's declared fields.
				Field fd = clazz.getDeclaredField("ipAddress");
				fd.set(staticIpConfiguration, new LinkAddress(inetAddr, prefixLength));
			} catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
				e.printStackTrace();
				return false;
			}
			if (!TextUtils.isEmpty(gateway)) {
				try {
					Class<?> clazz = staticIpConfiguration.getClass();
					Field fd = clazz.getDeclaredField("gateway");
					fd.set(staticIpConfiguration, (Inet4Address) InetAddress.parseNumericAddress(gateway));
				} catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
					e.printStackTrace();
					return false;
				}
			}
			if (!TextUtils.isEmpty(dns)) {
				try {
					Class<?> clazz = staticIpConfiguration.getClass();
					Field fd = clazz.getDeclaredField("dnsServers");
					// The existing dnsServers list of the new object is fetched and one entry
					// appended, so exactly one DNS server is configured.
					ArrayList<Inet4Address> dnsServers = (ArrayList<Inet4Address>)fd.get(staticIpConfiguration);
					dnsServers.add((Inet4Address) InetAddress.parseNumericAddress(dns));
					fd.set(staticIpConfiguration, dnsServers);
				} catch (IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
					e.printStackTrace();
					return false;
				}
			}
			this.mIpConfiguration.setStaticIpConfiguration(staticIpConfiguration);
			Log.d(TAG, "mIpConfiguration=" + this.mIpConfiguration);
			try {
				Class<?> clazz = Class.forName("android.net.EthernetManager");
				Method mtd =clazz.getMethod("setConfiguration", String.class, IpConfiguration.class);
				mtd.invoke(mEthernetManager, "eth0", this.mIpConfiguration);
				// True means only that the reflective setConfiguration call returned without an
				// exception.
				return true;
			} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
				return false;
			}

		}
		return false;
	}

	/**
	 * Starts or stops tethering on the ConnectivityManager; the true argument requests the
	 * provisioning UI when the platform needs it.
	 */
	public void setWifiApState(boolean enable){
		if(enable){
			mConnectivityManager.startTethering(ConnectivityManager.TYPE_MOBILE, true, mOnStartTetheringCallback);
		}else{
			mConnectivityManager.stopTethering(ConnectivityManager.TYPE_MOBILE);
		}
	}

	/**
	 * An empty callback, so the result of starting tethering is neither observed nor reported.
	 */
	final ConnectivityManager.OnStartTetheringCallback mOnStartTetheringCallback =
			new ConnectivityManager.OnStartTetheringCallback() {};

}
