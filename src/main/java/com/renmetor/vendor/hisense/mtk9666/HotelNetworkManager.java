/*
 * Forwards Wi-Fi, hotspot and Ethernet requests to HisenseManager.getInstance(), one call per
 * method, and hands each result back unchanged. No fields are kept, so every call fetches the
 * instance again and instances of this class can be created and dropped freely. onDestory calls
 * close() through the same accessor that HotelSourceManager and HotelSystemManager use in their
 * own onDestory.
 */
package com.renmetor.vendor.hisense.mtk9666;

/**
 * 通信管理对象,如Wifi,Ethernet
 */
public class HotelNetworkManager {

    //-------------------------------------------Wifi---------------------------------------------/
    public void connectWifi(String wifi, String pwd, String type) {
        // Void, so no success signal comes back here; isWiFiConnected is this class's way to see
        // the outcome.
        HisenseManager.getInstance().connectWifi(wifi, pwd, type);
    }

    public boolean isWiFiConnected() {
        return HisenseManager.getInstance().isWiFiConnected();
    }

    public boolean getWifiApState() {
        return HisenseManager.getInstance().getWifiApState();
    }

    public boolean setWifiApState(boolean enable) {
        return HisenseManager.getInstance().setWifiApState(enable);
    }


    //-------------------------------------------Eth---------------------------------------------/
    public boolean manualConnectEthernet(String ip, String mask, String gateway, String dns) {
        // No format check on the four address strings happens in this class; the boolean is
        // HisenseManager's answer for the manual setup.
        return HisenseManager.getInstance().manualConnectEthernet(ip, mask, gateway, dns);
    }

    public boolean autoConnectEthernet() {
        return HisenseManager.getInstance().autoConnectEthernet();
    }

    public boolean isEthernetNetworkConnected() {
        return HisenseManager.getInstance().isEthernetNetworkConnected();
    }

    public boolean getEthernetEnable() {
        return HisenseManager.getInstance().getEthernetEnable();
    }

    public void setEthernetEnable(boolean enable) {
        // Void like connectWifi; getEthernetEnable reads the flag back.
        HisenseManager.getInstance().setEthernetEnable(enable);
    }

    public String getMacAddress() {
        return HisenseManager.getInstance().getMacAddress();
    }

    public String getIpAddress() {
        return HisenseManager.getInstance().getIpAddress();
    }

    public String getEthernetMask() {
        return HisenseManager.getInstance().getEthernetMask();
    }

    public String getEthernetGateWay() {
        return HisenseManager.getInstance().getEthernetGateWay();
    }

    public String getEthernetDNS1() {
        return HisenseManager.getInstance().getEthernetDNS1();
    }

    public int getNetType() {
        return HisenseManager.getInstance().getNetType();
    }

    public boolean getEthernetPlugState() {
        return HisenseManager.getInstance().getEthernetPlugState();
    }

    //-------------------------------------------Destory------------------------------------------/
    public void onDestory() {
        // Any later call on this or the other managers goes through getInstance() again after
        // close().
        HisenseManager.getInstance().close();
    }
}
