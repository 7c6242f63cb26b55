/*
 * System-level facade in which each method forwards to the shared device manager from
 * getInstance() and returns its result unchanged. It covers the default launcher, power-on delay,
 * color temperature and white balance, volume limits and mute, boot mode and timers, screen and
 * menu rotation, app install and removal, system date and time, standby, OTA, temperature-protect
 * flags, key injection, CEC, monitor id, boot animation and logo, and screenshots. Like the other
 * facades, it keeps no state beyond the TAG constant.
 */
package com.zalmevik.hotel;

import android.content.Context;

public class HotelSystemManager {
    public static final String TAG = "HotelSystemManager";

    public String getDefaultLauncher() {
        return HisenseManager.getInstance().getDefaultLauncher();
    }

    public void setDefaultLauncher(String name) {
        HisenseManager.getInstance().setDefaultLauncher(name);
    }

    /**
     * The power-on delay takes two calls: this enable flag and setPowerOnDelay for the value.
     * Neither call sets the other.
     */
    public boolean setPowerOnDelayEnable(final boolean enable) {
        return HisenseManager.getInstance().setPowerOnDelayEnable(enable);
    }

    public boolean getPowerOnDelayEnable() {
        return HisenseManager.getInstance().getPowerOnDelayEnable();
    }

    public boolean setPowerOnDelay(int delay) {
        return HisenseManager.getInstance().setPowerOnDelay(delay);
    }

    public int getPowerOnDelay() {
        return HisenseManager.getInstance().getPowerOnDelay();
    }

    /**
     * 设置用户颜色温度模式
     */
    public boolean setUserColorTempMode(int mode) {
        return HisenseManager.getInstance().setUserColorTempMode(mode);
    }

    public int getUserColorTempMode() {
        return HisenseManager.getInstance().getUserColorTempMode();
    }

    /**
     * The gain and offset arrays are passed by reference without a length check; their getters
     * return whatever arrays the manager supplies.
     */
    public boolean setWhiteBalanceGain(int[] rgb_gain) {
        return HisenseManager.getInstance().setWhiteBalanceGain(rgb_gain);
    }

    public int[] getWhiteBalanceGain() {
        return HisenseManager.getInstance().getWhiteBalanceGain();
    }

    public boolean setWhiteBalanceOffset(int[] rgb_offset) {
        return HisenseManager.getInstance().setWhiteBalanceOffset(rgb_offset);
    }

    public int[] getWhiteBalanceOffset() {
        return HisenseManager.getInstance().getWhiteBalanceOffset();
    }

    /**
     * Minimum, maximum, default and current volume are four independent calls, and nothing here
     * enforces an order between minimum and maximum.
     */
    public boolean setCurrentVolumeMin(int volume) {
        return HisenseManager.getInstance().setCurrentVolumeMin(volume);
    }

    public int getCurrentVolumeMin() {
        return HisenseManager.getInstance().getCurrentVolumeMin();
    }

    public boolean setMaxVolume(int volume){
        return HisenseManager.getInstance().setMaxVolume(volume);
    }

    public int getMaxVolume(){
        return HisenseManager.getInstance().getMaxVolume();
    }

    public boolean setDefaultVolume(int volume) {
        return HisenseManager.getInstance().setDefaultVolume(volume);
    }

    public int getDefaultVolume() {
        return HisenseManager.getInstance().getDefaultVolume();
    }

    public boolean setVolume(int volume) {
        return HisenseManager.getInstance().setVolume(volume);
    }

    public int getVolume() {
        return HisenseManager.getInstance().getVolume();
    }

    public boolean setMuteFlag(boolean muteFlag) {
        return HisenseManager.getInstance().setMuteFlag(muteFlag);
    }

    public boolean getMuteFlag() {
        return HisenseManager.getInstance().getMuteFlag();
    }

    public int getUsageTime() {
        return HisenseManager.getInstance().getUsageTime();
    }

    public int getBootModel() {
        return HisenseManager.getInstance().getBootModel();
    }

    public boolean setBootModel(final int model) {
        return HisenseManager.getInstance().setBootModel(model);
    }

    /**
     * All seven arguments go through in the same order. Hours and minutes are not range-checked
     * here, and weekDay is passed by reference.
     */
    public boolean setTimerSwitchInfo(boolean timerOnEnable, boolean timerOffEnable, int timeOnHour, int timeOnMin, int timeOffHour, int timeOffMin, int[] weekDay) {
        return HisenseManager.getInstance().setTimerSwitchInfo(timerOnEnable, timerOffEnable, timeOnHour, timeOnMin, timeOffHour,timeOffMin, weekDay);
    }

    public void setScreenRotation(int rotation) {
        // Delegates to setScreenRotarion and getScreenRotarion; only the spelling of the public
        // names differs.
        HisenseManager.getInstance().setScreenRotarion(rotation);
    }

    public int getScreenRotation() {
        return HisenseManager.getInstance().getScreenRotarion();
    }

    public void  rebootDevice(){
        HisenseManager.getInstance().rebootDevice();
    }

    /**
     * htUri and prompt are forwarded unchanged, and no check of the URI happens at this level.
     */
    public boolean installSilentApp(final String htUri, final String prompt) {
        return HisenseManager.getInstance().installSilentApp(htUri, prompt);
    }

    public String getSerialNumber() {
        return HisenseManager.getInstance().getSerialNumber();
    }

    public String getDeviceID() {
        return HisenseManager.getInstance().getDeviceID();
    }

    public String getSoftwareVersion() {
        return HisenseManager.getInstance().getSoftwareVersion();
    }

    /**
     * The date and the time of day are set by two separate calls, each returning its own result,
     * so a full timestamp needs both to succeed.
     */
    public boolean setSystemTime_Year(int year, int month, int day) {
        return HisenseManager.getInstance().setSystemTime_Year(year, month, day);
    }

    public boolean setSystemTime_Hour(int hour, int minute, int second) {
        return HisenseManager.getInstance().setSystemTime_Hour(hour, minute, second);
    }

    public void setFakePowerOff(boolean enable){
        HisenseManager.getInstance().setFakePowerOff(enable);
    }

    public boolean getFakePowerOff(){
        return HisenseManager.getInstance().getFakePowerOff();
    }

    public boolean restoreSystemSettings() {
        return HisenseManager.getInstance().restoreSystemSettings();
    }

    public boolean shutdownSystem(Context c) {
        return HisenseManager.getInstance().shutdownSystem();
    }

    public boolean shutdownScreen(int type) {
        return HisenseManager.getInstance().shutdownScreen(type);
    }

    public int getNoOpreationStandbyTime() {
        return HisenseManager.getInstance().getNoOpreationStandbyTime();
    }

    public boolean setNoOpreationStandbyTime(int time) {
        return HisenseManager.getInstance().setNoOpreationStandbyTime(time);
    }

    /**
     * type, key and value are forwarded unchanged, and nothing here validates type.
     */
    public boolean setSettingsDBValue(int type, String key, String value) {
        return HisenseManager.getInstance().setSettingsDBValue(type, key, value);
    }

    /**
     * installOTAPackage takes only a path; setOTAUpgradeEnable is a separate switch, and this
     * class does not consult it before asking for an install.
     */
    public boolean installOTAPackage(String path) {
        return HisenseManager.getInstance().installOTAPackage(path);
    }

    public boolean setOTAUpgradeEnable(boolean enable){
        return HisenseManager.getInstance().setOTAUpgradeEnable(enable);
    }

    public boolean getOTAUpgradeEnable(){
        return HisenseManager.getInstance().getOTAUpgradeEnable();
    }

    /**
     * The first, second and third temperature-protect flags are set and read independently, each
     * with a void setter and a boolean getter.
     */
    public void setThirdTempProtectFlag(boolean showFlag){
        HisenseManager.getInstance().setThirdTempProtectFlag(showFlag);
    }

    public boolean getThirdTempProtectFlag(){
        return HisenseManager.getInstance().getThirdTempProtectFlag();
    }

    public void setFirstTempProtectFlag(boolean showFlag){
        HisenseManager.getInstance().setFirstTempProtectFlag(showFlag);
    }

    public boolean getFirstTempProtectFlag(){
        return HisenseManager.getInstance().getFirstTempProtectFlag();
    }

    public void setSecondTempProtectFlag(boolean showFlag){
        HisenseManager.getInstance().setSecondTempProtectFlag(showFlag);
    }

    public boolean getSecondTempProtectFlag(){
        return HisenseManager.getInstance().getSecondTempProtectFlag();
    }

    public boolean injectKey(final int keyCode){
        return HisenseManager.getInstance().injectKey(keyCode);
    }

    public boolean uninstallApp(String packageName){
        return HisenseManager.getInstance().uninstallApp(packageName);
    }

    public void setMenuRotation(int flag){
        // Delegates to setMenuRotarion and getMenuRotarion under the differently spelled public
        // names.
        HisenseManager.getInstance().setMenuRotarion(flag);
    }

    public int getMenuRotation(){
        return HisenseManager.getInstance().getMenuRotarion();
    }

    public void startSystemSettingMenu(){
        HisenseManager.getInstance().startSystemSettingMenu();
    }

    /**
     * Each of the three CEC settings (overall enable, auto power-off and auto wake-up) has its own
     * setter and getter, and none of them here depends on the others.
     */
    public boolean setCecEnable(boolean source){
        return HisenseManager.getInstance().setCecEnable(source);
    }

    public boolean getCecEnable(){
        return HisenseManager.getInstance().getCecEnable();
    }

    public boolean setCecAutoPowerOffEnable(boolean sink){
        return HisenseManager.getInstance().setCecAutoPowerOffEnable(sink);
    }

    public boolean getCecAutoPowerOffEnable(){
        return HisenseManager.getInstance().getCecAutoPowerOffEnable();
    }

    public boolean setCecAutoWakeUpEnable(boolean source){
        return HisenseManager.getInstance().setCecAutoWakeUpEnable(source);
    }

    public boolean getCecAutoWakeUpEnable(){
        return HisenseManager.getInstance().getCecAutoWakeUpEnable();
    }

    public String getMonitorId(){
        return HisenseManager.getInstance().getMonitorId();
    }

    public boolean setMonitorId(String monitorId){
        return HisenseManager.getInstance().setMonitorId(monitorId);
    }

    public boolean setBootAnimation(String path){
        // The second argument is fixed to true here, so callers of this facade cannot pass false;
        // setBootLogo does the same.
        return HisenseManager.getInstance().setBootAnimation(path, true);
    }

    public boolean setBootLogo(String path){
        return HisenseManager.getInstance().setBootLogo(path, true);
    }

    /**
     * Closes the shared instance, the same one the source and network facades close.
     */
    public void onDestory() {
        HisenseManager.getInstance().close();
    }
    /**
     * The path is forwarded unchanged, and because the method returns void no success flag comes
     * back.
     */
    public void shotScreen(String path){
        HisenseManager.getInstance().shotScreen(path);
    }
}
