/*
 * Network facade in which every method forwards its arguments to the instance returned by the
 * shared device manager's getInstance() and returns that result unchanged. It covers IP and MAC
 * addresses, Wi-Fi connection, hotspot state, network type and Ethernet setup in automatic or
 * manual form. The class holds no state, so each call fetches the instance again.
 */
package com.zalmevik.hotel;

public class HotelNetworkManager {

    public String getIpAddress() {
        return HisenseManager.getInstance().getIpAddress();
    }

    public String getMacAddress() {
        return HisenseManager.getInstance().getMacAddress();
    }

    public boolean getWifiApState() {
        return HisenseManager.getInstance().getWifiApState();
    }

    public void connectWifi(String ssid, String password, String cap) {
        HisenseManager.getInstance().connectWifi(ssid, password, cap);
    }

    public int getNetType() {
        return HisenseManager.getInstance().getNetType();
    }

    public boolean isEthernetNetworkConnected() {
        return HisenseManager.getInstance().isEthernetNetworkConnected();
    }

    public boolean isWiFiConnected() {
        return HisenseManager.getInstance().isWiFiConnected();
    }

    public boolean autoConnectEthernet() {
        return HisenseManager.getInstance().autoConnectEthernet();
    }

    /**
     * The four address strings go through exactly as given; this class does not check their
     * format.
     */
    public boolean manualConnectEthernet(String ip, String mask, String gateway, String dns) {
        return HisenseManager.getInstance().manualConnectEthernet(ip, mask, gateway, dns);
    }
    public boolean setWifiApState(boolean enabled) {
        return HisenseManager.getInstance().setWifiApState(enabled);
    }

    /**
     * onDestory calls close() on the same instance the other methods use; the source and system
     * facades do the same in their own onDestory.
     */
    public void onDestory() {
        HisenseManager.getInstance().close();
    }
}
