/*
 * Forwards system-level requests to HisenseManager.getInstance(), one call each, and passes
 * results back unchanged. These cover OTA install, the clock, boot mode and media, power timers,
 * CEC, audio, backlight bounds, colour temperature, temperature protection flags, app install and
 * rotation. Apart from a log tag the class keeps no state, so every setting lives behind
 * HisenseManager and each getter pairs with its setter only through it. Setters that return void
 * give no success signal, so the matching getter is the way to confirm a write. onDestory closes
 * through the same accessor the other managers use.
 */
package com.renmetor.vendor.hisense.mtk9666;

import android.content.Context;

/**
 * 系统管理对象,如OTA,重启,关机
 */
public class HotelSystemManager {
    public static final String TAG = "HotelSystemManager";

    //-------------------------------------------OTA系统设置----------------------------------------/

    /**
     * 安装OTA文件
     *
     * @param otaFile OTA文件路径
     */
    public boolean installOTAPackage(String otaFile) {
        // The path goes on unchecked; the boolean is HisenseManager's answer to the install
        // request, and setOTAUpgradeEnable further down is a separate switch with its own call.
        return HisenseManager.getInstance().installOTAPackage(otaFile);
    }


    //-------------------------------------------系统设置------------------------------------------/

    /**
     * 系统时间
     *
     * @param year
     * @param month
     * @param day
     */
    public boolean setSystemTime_Year(int year, int month, int day) {
        // Setting a full clock takes this call and setSystemTime_Hour; each returns its own
        // boolean, so the date can be accepted while the time is refused, or the reverse.
        return HisenseManager.getInstance().setSystemTime_Year(year, month, day);
    }

    /**
     * 系统时间,按时分秒格式
     *
     * @param hour
     * @param minutes
     * @param seconds
     */
    public boolean setSystemTime_Hour(int hour, int minutes, int seconds) {
        // No range check on hour, minutes or seconds happens here.
        return HisenseManager.getInstance().setSystemTime_Hour(hour, minutes, seconds);
    }

    public void onDestory() {
        // Sits among the clock settings but closes through the same getInstance() accessor
        // HotelNetworkManager and HotelSourceManager use in their onDestory.
        HisenseManager.getInstance().close();
    }

    //-------------------------------------------主板信息------------------------------------------/

    /**
     * 获取软件版本号
     */
    public String getSoftwareVersion() {
        return HisenseManager.getInstance().getSoftwareVersion();
    }

    /**
     * 获取序列号
     */
    public String getSerialNumber() {
        return HisenseManager.getInstance().getSerialNumber();
    }


    //-------------------------------------------Boot系统设置----------------------------------------/

    /**
     * 发送关机命令
     *
     * @param context
     */
    public boolean shutdownSystem(Context context) {
        return HisenseManager.getInstance().shutdownSystem();
    }

    /**
     * @param mode 开机模式
     */
    public boolean setBootModel(int mode) {
        // The mode number goes on unchecked; getBootModel returns whatever HisenseManager now
        // reports.
        return HisenseManager.getInstance().setBootModel(mode);
    }

    /**
     * @return 获取当前开机模式
     */
    public int getBootModel() {
        return HisenseManager.getInstance().getBootModel();
    }

    /**
     * @param path 开机动画文件路径
     */
    public boolean setBootAnimation(String path) {
        // Always passes true as the second argument, so callers of this wrapper cannot choose the
        // other value; setBootLogo does the same.
        return HisenseManager.getInstance().setBootAnimation(path, true);
    }

    public boolean setBootLogo(String path) {
        return HisenseManager.getInstance().setBootLogo(path, true);
    }

    /**
     * 重启机器
     */
    public void rebootDevice() {
        // Void, so a refused reboot is not reported to the caller.
        HisenseManager.getInstance().rebootDevice();
    }


    //-------------------------------------------菜单/屏保设置------------------------------------/

    public boolean setAvcEnable(boolean enable) {
        return HisenseManager.getInstance().setAvcEnable(enable);
    }

    public boolean getAvcEnable() {
        return HisenseManager.getInstance().getAvcEnable();
    }

    public boolean setNoOpreationStandbyTime(int a) {
        // The standby time goes on with no range check here; zero or negative values reach
        // HisenseManager as given.
        return HisenseManager.getInstance().setNoOpreationStandbyTime(a);
    }

    public int getNoOpreationStandbyTime() {
        return HisenseManager.getInstance().getNoOpreationStandbyTime();
    }

    /**
     * 定时开关机
     */
    public boolean setTimerSwitchInfo(boolean enable, boolean repeat, int onHour, int onMinutes, int offHour, int offMinutes, int[] days) {
        // All seven values go through as given: hours and minutes are not range-tested, and as far
        // as this class goes days may be null or any length. enable and repeat travel in the same
        // call as the times, so switching the timer off still takes a full set of arguments.
        return HisenseManager.getInstance().setTimerSwitchInfo(enable, repeat, onHour, onMinutes, offHour, offMinutes, days);
    }

    public boolean setCecEnable(boolean enable) {
        // General CEC switch; the auto power-off and auto wake-up flags below are set by their own
        // calls and are not tied to this one here.
        return HisenseManager.getInstance().setCecEnable(enable);
    }

    public boolean getCecEnable() {
        return HisenseManager.getInstance().getCecEnable();
    }

    /**
     * 自动断电功能
     *
     * @param enable
     */
    public boolean setCecAutoPowerOffEnable(boolean enable) {
        return HisenseManager.getInstance().setCecAutoPowerOffEnable(enable);
    }

    public boolean getCecAutoPowerOffEnable() {
        return HisenseManager.getInstance().getCecAutoPowerOffEnable();
    }

    /**
     * 自动开机功能
     *
     * @param enable
     */
    public boolean setCecAutoWakeUpEnable(boolean enable) {
        return HisenseManager.getInstance().setCecAutoWakeUpEnable(enable);
    }

    public boolean getCecAutoWakeUpEnable() {
        return HisenseManager.getInstance().getCecAutoWakeUpEnable();
    }

    //-------------------------------------------本地化------------------------------------/

    /**
     * 设置平台启动默认应用
     *
     * @param apkName 包名
     */
    public void setDefaultLauncher(String apkName) {
        // Void; getDefaultLauncher is the way to see which package name was stored.
        HisenseManager.getInstance().setDefaultLauncher(apkName);
    }

    public String getDefaultLauncher() {
        return HisenseManager.getInstance().getDefaultLauncher();
    }


    //-------------------------------------------风扇/音量设置------------------------------------//

    public boolean setFanSpeed(int index, int speed) {
        // index picks the fan; neither index nor speed is bounded in this class, and getFanSpeed
        // reads back by the same index.
        return HisenseManager.getInstance().setFanSpeed(index, speed);
    }

    public int getFanSpeed(int index) {
        return HisenseManager.getInstance().getFanSpeed(index);
    }

    public boolean setSoundMode(int intValue) {
        return HisenseManager.getInstance().setSoundMode(intValue);
    }

    public int getSoundMode() {
        return HisenseManager.getInstance().getSoundMode();
    }

    /**
     * 设置最大音量
     *
     * @param volume
     */
    public boolean setMaxVolume(int volume) {
        // Maximum, minimum, default and current volume are four separate calls; nothing here
        // checks that min ≤ default ≤ max or keeps setVolume inside them.
        return HisenseManager.getInstance().setMaxVolume(volume);
    }

    public int getMaxVolume() {
        return HisenseManager.getInstance().getMaxVolume();
    }

    public boolean setCurrentVolumeMin(int volume) {
        return HisenseManager.getInstance().setCurrentVolumeMin(volume);
    }

    public int getCurrentVolumeMin() {
        return HisenseManager.getInstance().getCurrentVolumeMin();
    }

    public boolean setDefaultVolume(int intValue) {
        return HisenseManager.getInstance().setDefaultVolume(intValue);
    }

    public int getDefaultVolume() {
        return HisenseManager.getInstance().getDefaultVolume();
    }

    public boolean setPowerOnDelayEnable(boolean enable) {
        // The delay switch and the delay value from setPowerOnDelay are set apart; storing a value
        // does not turn the switch on here.
        return HisenseManager.getInstance().setPowerOnDelayEnable(enable);
    }

    public boolean getPowerOnDelayEnable() {
        return HisenseManager.getInstance().getPowerOnDelayEnable();
    }

    public boolean setPowerOnDelay(int intValue) {
        return HisenseManager.getInstance().setPowerOnDelay(intValue);
    }

    public int getPowerOnDelay() {
        return HisenseManager.getInstance().getPowerOnDelay();
    }

    public boolean setMuteFlag(boolean bValue) {
        // The mute flag is its own setting and does not change the stored volume in this class.
        return HisenseManager.getInstance().setMuteFlag(bValue);
    }

    public boolean getMuteFlag() {
        return HisenseManager.getInstance().getMuteFlag();
    }

    public int getVolume() {
        return HisenseManager.getInstance().getVolume();
    }

    public boolean setVolume(int intValue) {
        return HisenseManager.getInstance().setVolume(intValue);
    }

    //-------------------------------------------背光设置------------------------------------//
    public boolean setBacklightMax(int intValue) {
        // The maximum and minimum backlight bounds are forwarded one at a time, with no check that
        // min stays below max.
        return HisenseManager.getInstance().setBacklightMax(intValue);
    }

    public int getBacklightMax() {
        return HisenseManager.getInstance().getBacklightMax();
    }

    public boolean setBacklightMin(int intValue) {
        return HisenseManager.getInstance().setBacklightMin(intValue);
    }

    public int getBacklightMin() {
        return HisenseManager.getInstance().getBacklightMin();
    }

    //-------------------------------------------音频设置------------------------------------//


    public boolean setBass(int intValue) {
        // Bass, treble and balance each move one int per call in both directions, unchecked.
        return HisenseManager.getInstance().setBass(intValue);
    }

    public int getBass() {
        return HisenseManager.getInstance().getBass();
    }

    public boolean setTreble(int intValue) {
        return HisenseManager.getInstance().setTreble(intValue);
    }

    public int getTreble() {
        return HisenseManager.getInstance().getTreble();
    }

    public boolean setBalance(int intValue) {
        return HisenseManager.getInstance().setBalance(intValue);
    }

    public int getBalance() {
        return HisenseManager.getInstance().getBalance();
    }

    //-------------------------------------------功能设置 ------------------------------------//////

    public boolean setOTAUpgradeEnable(boolean enable) {
        return HisenseManager.getInstance().setOTAUpgradeEnable(enable);
    }

    public boolean getOTAUpgradeEnable() {
        return HisenseManager.getInstance().getOTAUpgradeEnable();
    }

    /**
     * 关屏/开屏
     *
     * @param onOff
     */
    public boolean shutdownScreen(int onOff) {
        // onOff is an int, not a boolean, and the values it takes are not checked here.
        return HisenseManager.getInstance().shutdownScreen(onOff);
    }

    public String getDeviceID() {
        return HisenseManager.getInstance().getDeviceID();
    }

    /**
     * 静默安装软件
     */
    public boolean installSilentApp(String filePath, String packageName) {
        // The file path and package name go on together without any check that the file holds that
        // package; HotlAppCommManager.silentInstallApp is a second route that goes through
        // XbhAidlApi instead.
        return HisenseManager.getInstance().installSilentApp(filePath, packageName);
    }

    public boolean uninstallApp(String packageName) {
        return HisenseManager.getInstance().uninstallApp(packageName);
    }

    public boolean injectKey(int code) {
        // The key code is forwarded unchecked.
        return HisenseManager.getInstance().injectKey(code);
    }

    //--------------------------------------色温/白平衡设置------------------------------------/////

    public boolean setUserColorTempMode(int intData) {
        return HisenseManager.getInstance().setUserColorTempMode(intData);
    }

    public int getUserColorTempMode() {
        return HisenseManager.getInstance().getUserColorTempMode();
    }

    public boolean setWhiteBalanceGain(int[] values) {
        // The gain array goes on without a null or length check; offsets travel in their own array
        // through setWhiteBalanceOffset.
        return HisenseManager.getInstance().setWhiteBalanceGain(values);
    }

    public int[] getWhiteBalanceGain() {
        return HisenseManager.getInstance().getWhiteBalanceGain();
    }

    public boolean setWhiteBalanceOffset(int[] values) {
        return HisenseManager.getInstance().setWhiteBalanceOffset(values);
    }

    public int[] getWhiteBalanceOffset() {
        return HisenseManager.getInstance().getWhiteBalanceOffset();
    }

    public void setFakePowerOff(boolean enable) {
        // Void; getFakePowerOff is the only readback.
        HisenseManager.getInstance().setFakePowerOff(enable);
    }

    public boolean getFakePowerOff() {
        return HisenseManager.getInstance().getFakePowerOff();
    }

    public boolean setFanMode(int intValue) {
        return HisenseManager.getInstance().setFanMode(intValue);
    }

    public int getFanMode() {
        return HisenseManager.getInstance().getFanMode();
    }

    public void shotScreen(String path) {
        // Void, so whether the screenshot was written to path is not reported.
        HisenseManager.getInstance().shotScreen(path);
    }

    public boolean restoreSystemSettings() {
        // Returns HisenseManager's answer unchanged; nothing is reset locally because the class
        // holds no settings.
        return HisenseManager.getInstance().restoreSystemSettings();
    }

    public void startSystemSettingMenu() {
        HisenseManager.getInstance().startSystemSettingMenu();
    }

    public boolean setMonitorId(String id) {
        return HisenseManager.getInstance().setMonitorId(id);
    }

    public String getMonitorId() {
        return HisenseManager.getInstance().getMonitorId();
    }

    public String getLightSensorData() {
        return HisenseManager.getInstance().getLightSensorData();
    }

    public boolean setLightSensorData(String value) {
        // The light sensor value is a String both ways; no parsing happens in this class.
        return HisenseManager.getInstance().setLightSensorData(value);
    }

    public boolean getSecondTempProtectFlag() {
        // The first, second and third temperature protection flags are three independent get and
        // set pairs; setting one does not touch the others here.
        return HisenseManager.getInstance().getSecondTempProtectFlag();
    }

    /**
     * 第二温度阀值过温保护标记
     *
     * @param value
     */
    public void setSecondTempProtectFlag(boolean value) {
        HisenseManager.getInstance().setSecondTempProtectFlag(value);
    }

    public boolean getThirdTempProtectFlag() {
        return HisenseManager.getInstance().getThirdTempProtectFlag();
    }

    /**
     * 第三温度阀值过温保护标记
     *
     * @param value
     */
    public void setThirdTempProtectFlag(boolean value) {
        HisenseManager.getInstance().setThirdTempProtectFlag(value);
    }

    public boolean getFirstTempProtectFlag() {
        return HisenseManager.getInstance().getFirstTempProtectFlag();
    }

    public void setFirstTempProtectFlag(boolean value) {
        HisenseManager.getInstance().setFirstTempProtectFlag(value);
    }

    public boolean setSettingsDBValue(int datatype, String key, String value) {
        // datatype, key and value all pass through; value stays a String whatever datatype says.
        return HisenseManager.getInstance().setSettingsDBValue(datatype, key, value);
    }


    public int getMenuRotation() {
        // Forwards to HisenseManager's getMenuRotarion; the setter and the screen rotation pair
        // below follow the same pattern.
        return HisenseManager.getInstance().getMenuRotarion();
    }

    public void setMenuRotation(int value) {
        HisenseManager.getInstance().setMenuRotarion(value);
    }

    public int getScreenRotation() {
        return HisenseManager.getInstance().getScreenRotarion();
    }

    public void setScreenRotation(int value) {
        HisenseManager.getInstance().setScreenRotarion(value);
    }

    public int getUsageTime() {
        // The usage time is an int straight from HisenseManager with no conversion here.
        return HisenseManager.getInstance().getUsageTime();
    }
}
