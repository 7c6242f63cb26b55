/*
 * Stand-in for the Hisense display's vendor AIDL interface, which is outside code: only the
 * methods that com.renmetor.vendor.hisense.mtk9666.HisenseManager calls. Stub is the in-process
 * binder side: a service extends it and overrides the calls it answers; any other call fails with
 * a RemoteException.
 */
package a1;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface IHisenseService extends IInterface {
    boolean autoConnectEthernet() throws RemoteException;
    void clearHdcpKey() throws RemoteException;
    void clearMotherBlock() throws RemoteException;
    void connectWifi(String ssid, String password, String security) throws RemoteException;
    int getAgingModeState() throws RemoteException;
    int getAmbientLightMax() throws RemoteException;
    int getAmbientLightMin() throws RemoteException;
    int getAudioChannel() throws RemoteException;
    boolean getAvcEnable() throws RemoteException;
    int getBackLightValue() throws RemoteException;
    int getBacklightMax() throws RemoteException;
    int getBacklightMin() throws RemoteException;
    int getBalance() throws RemoteException;
    int getBass() throws RemoteException;
    String getBootAnimation(boolean flag) throws RemoteException;
    String getBootLogo(boolean flag) throws RemoteException;
    int getBootModel() throws RemoteException;
    boolean getBootPlayListSourceEnable() throws RemoteException;
    int getBrightness() throws RemoteException;
    String getCA() throws RemoteException;
    boolean getCecAutoPowerOffEnable() throws RemoteException;
    boolean getCecAutoWakeUpEnable() throws RemoteException;
    boolean getCecEnable() throws RemoteException;
    boolean getCecIrControlEnable() throws RemoteException;
    int[] getColorCorrection(int type) throws RemoteException;
    int getContrast() throws RemoteException;
    int getCurrentInputSource() throws RemoteException;
    int getCurrentVolumeMin() throws RemoteException;
    int getCustomColorSpace() throws RemoteException;
    int getCustomColorTempMode() throws RemoteException;
    int[] getCustomColorTempModePara(int mode) throws RemoteException;
    String getCustomModelName() throws RemoteException;
    int getCustomPictureMode() throws RemoteException;
    int[] getDefaultCustomColorTempModePara(int mode) throws RemoteException;
    String getDefaultLauncher() throws RemoteException;
    int getDefaultPicColorTune(int type, int index) throws RemoteException;
    int getDefaultVolume() throws RemoteException;
    int getDefaulteqvalue() throws RemoteException;
    int getDefaultgetPicPqWbCorBlue() throws RemoteException;
    int getDefaultgetPicPqWbCorGreen() throws RemoteException;
    int getDefaultgetPicPqWbCorRed() throws RemoteException;
    String getDeviceID() throws RemoteException;
    boolean getDreamControlEnable() throws RemoteException;
    String getDreamPath() throws RemoteException;
    long getDreamStartTime() throws RemoteException;
    int getDreamType() throws RemoteException;
    boolean getDynamicContrast() throws RemoteException;
    int getEnergySavingMode() throws RemoteException;
    String getEthernetDNS1() throws RemoteException;
    boolean getEthernetEnable() throws RemoteException;
    String getEthernetGateWay() throws RemoteException;
    String getEthernetIPv6Address() throws RemoteException;
    String getEthernetMask() throws RemoteException;
    boolean getEthernetPlugState() throws RemoteException;
    int getFactoryBacklight() throws RemoteException;
    String getFactoryCountry() throws RemoteException;
    String getFactoryLanguage() throws RemoteException;
    int getFactoryResetState() throws RemoteException;
    int getFactoryState() throws RemoteException;
    boolean getFakePowerOff() throws RemoteException;
    int getFanMode() throws RemoteException;
    int getFanRealSpeed(int fan) throws RemoteException;
    int getFanSpeed(int fan) throws RemoteException;
    int getFanState(int fan) throws RemoteException;
    boolean getFirstTempProtectFlag() throws RemoteException;
    boolean getFourthTempProtectFlag() throws RemoteException;
    String getFristHisenseSerialNum() throws RemoteException;
    boolean getGammaByPass() throws RemoteException;
    int getGammaMode() throws RemoteException;
    boolean getHasOtaNewVersion() throws RemoteException;
    String getHisenseSerialNum() throws RemoteException;
    void getInstalledPermissionSummary(String packageName) throws RemoteException;
    String getIpAddress() throws RemoteException;
    String getLDStatus() throws RemoteException;
    String getLDVersion() throws RemoteException;
    String getLightSensorData() throws RemoteException;
    int getLocalDimming() throws RemoteException;
    int getLocalDimmingCustomMode() throws RemoteException;
    String getMacAddress() throws RemoteException;
    int getMaxVolume() throws RemoteException;
    int getMemc() throws RemoteException;
    int getMenuRotarion() throws RemoteException;
    String getMonitorId() throws RemoteException;
    boolean getMuteFlag() throws RemoteException;
    int getNetType() throws RemoteException;
    int getNoOpreationStandbyTime() throws RemoteException;
    String getNoSignalPicPath() throws RemoteException;
    int getNoSignalPicType() throws RemoteException;
    int getNoSignalStandby() throws RemoteException;
    boolean getNoSignalStandbyEnable() throws RemoteException;
    boolean getOTAUpgradeEnable() throws RemoteException;
    boolean getOffLedEnable() throws RemoteException;
    boolean getOnLedEnable() throws RemoteException;
    boolean getPixelShiftEnable() throws RemoteException;
    int getPixelShiftHRange() throws RemoteException;
    int getPixelShiftTime() throws RemoteException;
    int getPixelShiftVRange() throws RemoteException;
    int getPowerOnDelay() throws RemoteException;
    boolean getPowerOnDelayEnable() throws RemoteException;
    int getSaturation() throws RemoteException;
    int getScreenProtectCycle() throws RemoteException;
    String getScreenProtectEndTime() throws RemoteException;
    int getScreenProtectExcTime() throws RemoteException;
    int getScreenProtectImmediateMode() throws RemoteException;
    int getScreenProtectRegular() throws RemoteException;
    String getScreenProtectStartTime() throws RemoteException;
    int getScreenProtectType() throws RemoteException;
    boolean getScreenProtectionEnable() throws RemoteException;
    int getScreenRotarion() throws RemoteException;
    boolean getSecondTempProtectFlag() throws RemoteException;
    String getSerialNumber() throws RemoteException;
    String getSoftwareVersion() throws RemoteException;
    int getSoundMode() throws RemoteException;
    String getSourceBakChannelExtra() throws RemoteException;
    boolean getSourceBakEnable() throws RemoteException;
    int getSourceBakMasterChannel() throws RemoteException;
    int getSourceBakSlaveChannel() throws RemoteException;
    int getStartupInputSource() throws RemoteException;
    String getSystemProperties(String key, String defaultValue) throws RemoteException;
    int[] getTconDevAddr(int index) throws RemoteException;
    int getTconType() throws RemoteException;
    boolean getThirdTempProtectFlag() throws RemoteException;
    int getTilingCurPos() throws RemoteException;
    int getTilingHorMonitorNum() throws RemoteException;
    int getTilingSource() throws RemoteException;
    int getTilingVerMonitorNum() throws RemoteException;
    int getToFacUiState() throws RemoteException;
    int getTreble() throws RemoteException;
    int getUsageTime() throws RemoteException;
    int getUserColorTempMode() throws RemoteException;
    int[] getUserColorTempModePara(int mode) throws RemoteException;
    int getVcomValue() throws RemoteException;
    int getVideoRotation() throws RemoteException;
    int getVolume() throws RemoteException;
    int[] getWhiteBalanceGain() throws RemoteException;
    int[] getWhiteBalanceOffset() throws RemoteException;
    boolean getWifiApState() throws RemoteException;
    String getWifiIPv6Address() throws RemoteException;
    int getdefaultBalance() throws RemoteException;
    void initDefaultPicColorTuneData() throws RemoteException;
    boolean injectKey(int keyCode) throws RemoteException;
    boolean installOTAPackage(String path) throws RemoteException;
    boolean installSilentApp(String path, String extra) throws RemoteException;
    boolean isEthernetNetworkConnected() throws RemoteException;
    boolean isWiFiConnected() throws RemoteException;
    boolean manualConnectEthernet(String ipAddress, String mask, String gateway, String dns) throws RemoteException;
    void processF6saveVcom() throws RemoteException;
    void rebootDevice() throws RemoteException;
    boolean registerEthernetListener(IEthernetListener listener) throws RemoteException;
    void resetCustomPictureSettings() throws RemoteException;
    boolean resetCustomSoundSettings() throws RemoteException;
    boolean restoreSystemSettings() throws RemoteException;
    boolean setAmbientLightMax(int value) throws RemoteException;
    boolean setAmbientLightMin(int value) throws RemoteException;
    void setAudioChannel(int value) throws RemoteException;
    boolean setAvcEnable(boolean enable) throws RemoteException;
    boolean setBackLightValue(int value) throws RemoteException;
    boolean setBacklightMax(int value) throws RemoteException;
    boolean setBacklightMin(int value) throws RemoteException;
    boolean setBalance(int value) throws RemoteException;
    boolean setBass(int value) throws RemoteException;
    boolean setBootAnimation(String path, boolean flag) throws RemoteException;
    boolean setBootLogo(String path, boolean flag) throws RemoteException;
    boolean setBootModel(int value) throws RemoteException;
    void setBootPlayListSourceEnable(boolean enable) throws RemoteException;
    boolean setBrightness(int value) throws RemoteException;
    boolean setCA(String ca) throws RemoteException;
    void setCecAutoPowerOffEnable(boolean enable) throws RemoteException;
    void setCecAutoWakeUpEnable(boolean enable) throws RemoteException;
    void setCecEnable(boolean enable) throws RemoteException;
    boolean setCecIrControlEnable(boolean enable) throws RemoteException;
    boolean setColorCorrection(int type, int[] values) throws RemoteException;
    boolean setContrast(int value) throws RemoteException;
    boolean setCurrentInputSource(int source, String extra) throws RemoteException;
    boolean setCurrentVolumeMin(int value) throws RemoteException;
    boolean setCustomColorSpace(int value) throws RemoteException;
    boolean setCustomColorTempMode(int mode) throws RemoteException;
    boolean setCustomColorTempModeByForce(int mode, boolean force) throws RemoteException;
    boolean setCustomColorTempModePara(int mode, int[] params) throws RemoteException;
    boolean setCustomPictureMode(int mode) throws RemoteException;
    void setCustomWifiApEnable(boolean enable) throws RemoteException;
    void setDefaultLauncher(String launcher) throws RemoteException;
    boolean setDefaultVolume(int value) throws RemoteException;
    boolean setDreamControlEnable(boolean enable) throws RemoteException;
    void setDreamPath(String path) throws RemoteException;
    void setDreamStartTime(long time) throws RemoteException;
    void setDreamType(int type) throws RemoteException;
    boolean setDynamicContrast(boolean enable) throws RemoteException;
    void setEnergySavingMode(int mode) throws RemoteException;
    void setEthernetEnable(boolean enable) throws RemoteException;
    boolean setFactoryBacklight(int value) throws RemoteException;
    void setFactoryCountry() throws RemoteException;
    boolean setFactoryCountryEnv(String country) throws RemoteException;
    void setFactoryHdcp14() throws RemoteException;
    void setFactoryHdcp22() throws RemoteException;
    void setFactoryLanguage() throws RemoteException;
    boolean setFactoryLanguageEnv(String language) throws RemoteException;
    void setFactoryMac() throws RemoteException;
    void setFactoryResetState(int state) throws RemoteException;
    void setFactoryState(int state) throws RemoteException;
    void setFakePowerOff(boolean enable) throws RemoteException;
    boolean setFanMode(int mode) throws RemoteException;
    boolean setFanSpeed(int fan, int speed) throws RemoteException;
    void setFirstTempProtectFlag(boolean flag) throws RemoteException;
    void setFourthTempProtectFlag(boolean flag) throws RemoteException;
    boolean setGammaByPass(boolean bypass) throws RemoteException;
    boolean setGammaMode(int mode) throws RemoteException;
    boolean setHisenseSerialNum(String serialNum) throws RemoteException;
    void setInternalImagepattern(int pattern) throws RemoteException;
    boolean setLightSensorData(String data) throws RemoteException;
    boolean setLocalDimming(int value) throws RemoteException;
    boolean setLocalDimmingCustomMode(int mode) throws RemoteException;
    boolean setMaxVolume(int value) throws RemoteException;
    boolean setMemc(int value) throws RemoteException;
    void setMenuRotarion(int rotation) throws RemoteException;
    boolean setMonitorId(String id) throws RemoteException;
    boolean setMuteFlag(boolean mute) throws RemoteException;
    boolean setNoOpreationStandbyTime(int time) throws RemoteException;
    boolean setNoSignalPicPath(String path) throws RemoteException;
    boolean setNoSignalPicType(int type) throws RemoteException;
    boolean setNoSignalStandby(int value) throws RemoteException;
    boolean setNoSignalStandbyEnable(boolean enable) throws RemoteException;
    boolean setOTAUpgradeEnable(boolean enable) throws RemoteException;
    boolean setOffLedEnable(boolean enable) throws RemoteException;
    boolean setOnLedEnable(boolean enable) throws RemoteException;
    boolean setPixelShiftEnable(boolean enable) throws RemoteException;
    boolean setPixelShiftHRange(int value) throws RemoteException;
    boolean setPixelShiftTime(int value) throws RemoteException;
    boolean setPixelShiftVRange(int value) throws RemoteException;
    boolean setPowerOnDelay(int value) throws RemoteException;
    boolean setPowerOnDelayEnable(boolean enable) throws RemoteException;
    boolean setSaturation(int value) throws RemoteException;
    void setScreenCheck(int value) throws RemoteException;
    boolean setScreenProtectCycle(int value) throws RemoteException;
    boolean setScreenProtectEndTime(String time) throws RemoteException;
    boolean setScreenProtectExcTime(int value) throws RemoteException;
    boolean setScreenProtectImmediateMode(int mode) throws RemoteException;
    boolean setScreenProtectRegular(int value) throws RemoteException;
    boolean setScreenProtectStartTime(String time) throws RemoteException;
    boolean setScreenProtectType(int type) throws RemoteException;
    boolean setScreenProtectionEnable(boolean enable) throws RemoteException;
    void setScreenRotarion(int rotation) throws RemoteException;
    void setSecondTempProtectFlag(boolean flag) throws RemoteException;
    boolean setSettingsDBValue(int table, String key, String value) throws RemoteException;
    boolean setSoundMode(int mode) throws RemoteException;
    void setSourceBakChannelExtra(String extra) throws RemoteException;
    void setSourceBakEnable(boolean enable) throws RemoteException;
    void setSourceBakMasterChannel(int channel) throws RemoteException;
    void setSourceBakSlaveChannel(int channel) throws RemoteException;
    boolean setSourceWindow(Rect rect) throws RemoteException;
    boolean setStartupInputSource(int source) throws RemoteException;
    void setSystemProperties(String key, String value) throws RemoteException;
    boolean setSystemTime_Hour(int hour, int minute, int second) throws RemoteException;
    boolean setSystemTime_Year(int year, int month, int day) throws RemoteException;
    void setThirdTempProtectFlag(boolean flag) throws RemoteException;
    boolean setTilingCurPos(int position) throws RemoteException;
    boolean setTilingHorMonitorNum(int count) throws RemoteException;
    boolean setTilingSource(int source) throws RemoteException;
    boolean setTilingVerMonitorNum(int count) throws RemoteException;
    void setTimeZone(String timeZone) throws RemoteException;
    boolean setTimedSwitch(boolean flag1, boolean flag2, int value1, int value2, int value3, int value4, int value5, int value6, long time) throws RemoteException;
    boolean setTimerSwitchInfo(boolean flag1, boolean flag2, int value1, int value2, int value3, int value4, int[] values) throws RemoteException;
    void setToFacUiState(int state) throws RemoteException;
    boolean setTreble(int value) throws RemoteException;
    void setUsageTime(int time) throws RemoteException;
    boolean setUserColorTempMode(int mode) throws RemoteException;
    boolean setUserColorTempModeByForce(int mode, boolean force) throws RemoteException;
    boolean setUserColorTempModePara(int mode, int[] params) throws RemoteException;
    boolean setVcomvalue(int value) throws RemoteException;
    void setVideoRotation(int rotation) throws RemoteException;
    boolean setVolume(int value) throws RemoteException;
    boolean setWhiteBalanceGain(int[] values) throws RemoteException;
    boolean setWhiteBalanceOffset(int[] values) throws RemoteException;
    boolean setWifiApEnableByConfig(String ssid, String password, int security, int band) throws RemoteException;
    boolean setWifiApState(boolean enable) throws RemoteException;
    void shotScreen(String path) throws RemoteException;
    void showSnowPattern(boolean show) throws RemoteException;
    int showSource(String source, Surface surface, int x, int y, int width, int height, boolean flag) throws RemoteException;
    void showVcomView(boolean show) throws RemoteException;
    boolean shutdownScreen(int value) throws RemoteException;
    boolean shutdownSystem() throws RemoteException;
    void startAgingMode() throws RemoteException;
    void startFactoryState() throws RemoteException;
    boolean startOtaUpdate() throws RemoteException;
    void startShowInternalImage(int pattern) throws RemoteException;
    void startSystemSettingMenu() throws RemoteException;
    void stopAgingMode() throws RemoteException;
    void stopFactoryState() throws RemoteException;
    int stopSource(int id) throws RemoteException;
    void stoptShowInternalImage() throws RemoteException;
    boolean unRegisterEthernetListener(IEthernetListener listener) throws RemoteException;
    boolean uninstallApp(String packageName) throws RemoteException;

    /**
     * A generated AIDL Stub leaves these methods abstract and adds onTransact plus a Proxy for
     * calls from other processes. This stub has neither, so only in-process callers reach it, and
     * a subclass need not implement every method.
     */
    abstract class Stub extends Binder implements IHisenseService {
        static final String DESCRIPTOR = "a1.IHisenseService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Unlike a generated asInterface, which wraps any binder without a matching local
         * interface in a Proxy, this returns null for a remote binder or one whose local interface
         * is of another type.
         */
        public static IHisenseService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHisenseService ? (IHisenseService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static RemoteException unsupported(String name) {
            return new RemoteException(name + " is not answered by this service");
        }

        public boolean autoConnectEthernet() throws RemoteException { throw unsupported("autoConnectEthernet"); }
        public void clearHdcpKey() throws RemoteException { throw unsupported("clearHdcpKey"); }
        public void clearMotherBlock() throws RemoteException { throw unsupported("clearMotherBlock"); }
        public void connectWifi(String ssid, String password, String security) throws RemoteException { throw unsupported("connectWifi"); }
        public int getAgingModeState() throws RemoteException { throw unsupported("getAgingModeState"); }
        public int getAmbientLightMax() throws RemoteException { throw unsupported("getAmbientLightMax"); }
        public int getAmbientLightMin() throws RemoteException { throw unsupported("getAmbientLightMin"); }
        public int getAudioChannel() throws RemoteException { throw unsupported("getAudioChannel"); }
        public boolean getAvcEnable() throws RemoteException { throw unsupported("getAvcEnable"); }
        public int getBackLightValue() throws RemoteException { throw unsupported("getBackLightValue"); }
        public int getBacklightMax() throws RemoteException { throw unsupported("getBacklightMax"); }
        public int getBacklightMin() throws RemoteException { throw unsupported("getBacklightMin"); }
        public int getBalance() throws RemoteException { throw unsupported("getBalance"); }
        public int getBass() throws RemoteException { throw unsupported("getBass"); }
        public String getBootAnimation(boolean flag) throws RemoteException { throw unsupported("getBootAnimation"); }
        public String getBootLogo(boolean flag) throws RemoteException { throw unsupported("getBootLogo"); }
        public int getBootModel() throws RemoteException { throw unsupported("getBootModel"); }
        public boolean getBootPlayListSourceEnable() throws RemoteException { throw unsupported("getBootPlayListSourceEnable"); }
        public int getBrightness() throws RemoteException { throw unsupported("getBrightness"); }
        public String getCA() throws RemoteException { throw unsupported("getCA"); }
        public boolean getCecAutoPowerOffEnable() throws RemoteException { throw unsupported("getCecAutoPowerOffEnable"); }
        public boolean getCecAutoWakeUpEnable() throws RemoteException { throw unsupported("getCecAutoWakeUpEnable"); }
        public boolean getCecEnable() throws RemoteException { throw unsupported("getCecEnable"); }
        public boolean getCecIrControlEnable() throws RemoteException { throw unsupported("getCecIrControlEnable"); }
        public int[] getColorCorrection(int type) throws RemoteException { throw unsupported("getColorCorrection"); }
        public int getContrast() throws RemoteException { throw unsupported("getContrast"); }
        public int getCurrentInputSource() throws RemoteException { throw unsupported("getCurrentInputSource"); }
        public int getCurrentVolumeMin() throws RemoteException { throw unsupported("getCurrentVolumeMin"); }
        public int getCustomColorSpace() throws RemoteException { throw unsupported("getCustomColorSpace"); }
        public int getCustomColorTempMode() throws RemoteException { throw unsupported("getCustomColorTempMode"); }
        public int[] getCustomColorTempModePara(int mode) throws RemoteException { throw unsupported("getCustomColorTempModePara"); }
        public String getCustomModelName() throws RemoteException { throw unsupported("getCustomModelName"); }
        public int getCustomPictureMode() throws RemoteException { throw unsupported("getCustomPictureMode"); }
        public int[] getDefaultCustomColorTempModePara(int mode) throws RemoteException { throw unsupported("getDefaultCustomColorTempModePara"); }
        public String getDefaultLauncher() throws RemoteException { throw unsupported("getDefaultLauncher"); }
        public int getDefaultPicColorTune(int type, int index) throws RemoteException { throw unsupported("getDefaultPicColorTune"); }
        public int getDefaultVolume() throws RemoteException { throw unsupported("getDefaultVolume"); }
        public int getDefaulteqvalue() throws RemoteException { throw unsupported("getDefaulteqvalue"); }
        public int getDefaultgetPicPqWbCorBlue() throws RemoteException { throw unsupported("getDefaultgetPicPqWbCorBlue"); }
        public int getDefaultgetPicPqWbCorGreen() throws RemoteException { throw unsupported("getDefaultgetPicPqWbCorGreen"); }
        public int getDefaultgetPicPqWbCorRed() throws RemoteException { throw unsupported("getDefaultgetPicPqWbCorRed"); }
        public String getDeviceID() throws RemoteException { throw unsupported("getDeviceID"); }
        public boolean getDreamControlEnable() throws RemoteException { throw unsupported("getDreamControlEnable"); }
        public String getDreamPath() throws RemoteException { throw unsupported("getDreamPath"); }
        public long getDreamStartTime() throws RemoteException { throw unsupported("getDreamStartTime"); }
        public int getDreamType() throws RemoteException { throw unsupported("getDreamType"); }
        public boolean getDynamicContrast() throws RemoteException { throw unsupported("getDynamicContrast"); }
        public int getEnergySavingMode() throws RemoteException { throw unsupported("getEnergySavingMode"); }
        public String getEthernetDNS1() throws RemoteException { throw unsupported("getEthernetDNS1"); }
        public boolean getEthernetEnable() throws RemoteException { throw unsupported("getEthernetEnable"); }
        public String getEthernetGateWay() throws RemoteException { throw unsupported("getEthernetGateWay"); }
        public String getEthernetIPv6Address() throws RemoteException { throw unsupported("getEthernetIPv6Address"); }
        public String getEthernetMask() throws RemoteException { throw unsupported("getEthernetMask"); }
        public boolean getEthernetPlugState() throws RemoteException { throw unsupported("getEthernetPlugState"); }
        public int getFactoryBacklight() throws RemoteException { throw unsupported("getFactoryBacklight"); }
        public String getFactoryCountry() throws RemoteException { throw unsupported("getFactoryCountry"); }
        public String getFactoryLanguage() throws RemoteException { throw unsupported("getFactoryLanguage"); }
        public int getFactoryResetState() throws RemoteException { throw unsupported("getFactoryResetState"); }
        public int getFactoryState() throws RemoteException { throw unsupported("getFactoryState"); }
        public boolean getFakePowerOff() throws RemoteException { throw unsupported("getFakePowerOff"); }
        public int getFanMode() throws RemoteException { throw unsupported("getFanMode"); }
        public int getFanRealSpeed(int fan) throws RemoteException { throw unsupported("getFanRealSpeed"); }
        public int getFanSpeed(int fan) throws RemoteException { throw unsupported("getFanSpeed"); }
        public int getFanState(int fan) throws RemoteException { throw unsupported("getFanState"); }
        public boolean getFirstTempProtectFlag() throws RemoteException { throw unsupported("getFirstTempProtectFlag"); }
        public boolean getFourthTempProtectFlag() throws RemoteException { throw unsupported("getFourthTempProtectFlag"); }
        public String getFristHisenseSerialNum() throws RemoteException { throw unsupported("getFristHisenseSerialNum"); }
        public boolean getGammaByPass() throws RemoteException { throw unsupported("getGammaByPass"); }
        public int getGammaMode() throws RemoteException { throw unsupported("getGammaMode"); }
        public boolean getHasOtaNewVersion() throws RemoteException { throw unsupported("getHasOtaNewVersion"); }
        public String getHisenseSerialNum() throws RemoteException { throw unsupported("getHisenseSerialNum"); }
        public void getInstalledPermissionSummary(String packageName) throws RemoteException { throw unsupported("getInstalledPermissionSummary"); }
        public String getIpAddress() throws RemoteException { throw unsupported("getIpAddress"); }
        public String getLDStatus() throws RemoteException { throw unsupported("getLDStatus"); }
        public String getLDVersion() throws RemoteException { throw unsupported("getLDVersion"); }
        public String getLightSensorData() throws RemoteException { throw unsupported("getLightSensorData"); }
        public int getLocalDimming() throws RemoteException { throw unsupported("getLocalDimming"); }
        public int getLocalDimmingCustomMode() throws RemoteException { throw unsupported("getLocalDimmingCustomMode"); }
        public String getMacAddress() throws RemoteException { throw unsupported("getMacAddress"); }
        public int getMaxVolume() throws RemoteException { throw unsupported("getMaxVolume"); }
        public int getMemc() throws RemoteException { throw unsupported("getMemc"); }
        public int getMenuRotarion() throws RemoteException { throw unsupported("getMenuRotarion"); }
        public String getMonitorId() throws RemoteException { throw unsupported("getMonitorId"); }
        public boolean getMuteFlag() throws RemoteException { throw unsupported("getMuteFlag"); }
        public int getNetType() throws RemoteException { throw unsupported("getNetType"); }
        public int getNoOpreationStandbyTime() throws RemoteException { throw unsupported("getNoOpreationStandbyTime"); }
        public String getNoSignalPicPath() throws RemoteException { throw unsupported("getNoSignalPicPath"); }
        public int getNoSignalPicType() throws RemoteException { throw unsupported("getNoSignalPicType"); }
        public int getNoSignalStandby() throws RemoteException { throw unsupported("getNoSignalStandby"); }
        public boolean getNoSignalStandbyEnable() throws RemoteException { throw unsupported("getNoSignalStandbyEnable"); }
        public boolean getOTAUpgradeEnable() throws RemoteException { throw unsupported("getOTAUpgradeEnable"); }
        public boolean getOffLedEnable() throws RemoteException { throw unsupported("getOffLedEnable"); }
        public boolean getOnLedEnable() throws RemoteException { throw unsupported("getOnLedEnable"); }
        public boolean getPixelShiftEnable() throws RemoteException { throw unsupported("getPixelShiftEnable"); }
        public int getPixelShiftHRange() throws RemoteException { throw unsupported("getPixelShiftHRange"); }
        public int getPixelShiftTime() throws RemoteException { throw unsupported("getPixelShiftTime"); }
        public int getPixelShiftVRange() throws RemoteException { throw unsupported("getPixelShiftVRange"); }
        public int getPowerOnDelay() throws RemoteException { throw unsupported("getPowerOnDelay"); }
        public boolean getPowerOnDelayEnable() throws RemoteException { throw unsupported("getPowerOnDelayEnable"); }
        public int getSaturation() throws RemoteException { throw unsupported("getSaturation"); }
        public int getScreenProtectCycle() throws RemoteException { throw unsupported("getScreenProtectCycle"); }
        public String getScreenProtectEndTime() throws RemoteException { throw unsupported("getScreenProtectEndTime"); }
        public int getScreenProtectExcTime() throws RemoteException { throw unsupported("getScreenProtectExcTime"); }
        public int getScreenProtectImmediateMode() throws RemoteException { throw unsupported("getScreenProtectImmediateMode"); }
        public int getScreenProtectRegular() throws RemoteException { throw unsupported("getScreenProtectRegular"); }
        public String getScreenProtectStartTime() throws RemoteException { throw unsupported("getScreenProtectStartTime"); }
        public int getScreenProtectType() throws RemoteException { throw unsupported("getScreenProtectType"); }
        public boolean getScreenProtectionEnable() throws RemoteException { throw unsupported("getScreenProtectionEnable"); }
        public int getScreenRotarion() throws RemoteException { throw unsupported("getScreenRotarion"); }
        public boolean getSecondTempProtectFlag() throws RemoteException { throw unsupported("getSecondTempProtectFlag"); }
        public String getSerialNumber() throws RemoteException { throw unsupported("getSerialNumber"); }
        public String getSoftwareVersion() throws RemoteException { throw unsupported("getSoftwareVersion"); }
        public int getSoundMode() throws RemoteException { throw unsupported("getSoundMode"); }
        public String getSourceBakChannelExtra() throws RemoteException { throw unsupported("getSourceBakChannelExtra"); }
        public boolean getSourceBakEnable() throws RemoteException { throw unsupported("getSourceBakEnable"); }
        public int getSourceBakMasterChannel() throws RemoteException { throw unsupported("getSourceBakMasterChannel"); }
        public int getSourceBakSlaveChannel() throws RemoteException { throw unsupported("getSourceBakSlaveChannel"); }
        public int getStartupInputSource() throws RemoteException { throw unsupported("getStartupInputSource"); }
        public String getSystemProperties(String key, String defaultValue) throws RemoteException { throw unsupported("getSystemProperties"); }
        public int[] getTconDevAddr(int index) throws RemoteException { throw unsupported("getTconDevAddr"); }
        public int getTconType() throws RemoteException { throw unsupported("getTconType"); }
        public boolean getThirdTempProtectFlag() throws RemoteException { throw unsupported("getThirdTempProtectFlag"); }
        public int getTilingCurPos() throws RemoteException { throw unsupported("getTilingCurPos"); }
        public int getTilingHorMonitorNum() throws RemoteException { throw unsupported("getTilingHorMonitorNum"); }
        public int getTilingSource() throws RemoteException { throw unsupported("getTilingSource"); }
        public int getTilingVerMonitorNum() throws RemoteException { throw unsupported("getTilingVerMonitorNum"); }
        public int getToFacUiState() throws RemoteException { throw unsupported("getToFacUiState"); }
        public int getTreble() throws RemoteException { throw unsupported("getTreble"); }
        public int getUsageTime() throws RemoteException { throw unsupported("getUsageTime"); }
        public int getUserColorTempMode() throws RemoteException { throw unsupported("getUserColorTempMode"); }
        public int[] getUserColorTempModePara(int mode) throws RemoteException { throw unsupported("getUserColorTempModePara"); }
        public int getVcomValue() throws RemoteException { throw unsupported("getVcomValue"); }
        public int getVideoRotation() throws RemoteException { throw unsupported("getVideoRotation"); }
        public int getVolume() throws RemoteException { throw unsupported("getVolume"); }
        public int[] getWhiteBalanceGain() throws RemoteException { throw unsupported("getWhiteBalanceGain"); }
        public int[] getWhiteBalanceOffset() throws RemoteException { throw unsupported("getWhiteBalanceOffset"); }
        public boolean getWifiApState() throws RemoteException { throw unsupported("getWifiApState"); }
        public String getWifiIPv6Address() throws RemoteException { throw unsupported("getWifiIPv6Address"); }
        public int getdefaultBalance() throws RemoteException { throw unsupported("getdefaultBalance"); }
        public void initDefaultPicColorTuneData() throws RemoteException { throw unsupported("initDefaultPicColorTuneData"); }
        public boolean injectKey(int keyCode) throws RemoteException { throw unsupported("injectKey"); }
        public boolean installOTAPackage(String path) throws RemoteException { throw unsupported("installOTAPackage"); }
        public boolean installSilentApp(String path, String extra) throws RemoteException { throw unsupported("installSilentApp"); }
        public boolean isEthernetNetworkConnected() throws RemoteException { throw unsupported("isEthernetNetworkConnected"); }
        public boolean isWiFiConnected() throws RemoteException { throw unsupported("isWiFiConnected"); }
        public boolean manualConnectEthernet(String ipAddress, String mask, String gateway, String dns) throws RemoteException { throw unsupported("manualConnectEthernet"); }
        public void processF6saveVcom() throws RemoteException { throw unsupported("processF6saveVcom"); }
        public void rebootDevice() throws RemoteException { throw unsupported("rebootDevice"); }
        public boolean registerEthernetListener(IEthernetListener listener) throws RemoteException { throw unsupported("registerEthernetListener"); }
        public void resetCustomPictureSettings() throws RemoteException { throw unsupported("resetCustomPictureSettings"); }
        public boolean resetCustomSoundSettings() throws RemoteException { throw unsupported("resetCustomSoundSettings"); }
        public boolean restoreSystemSettings() throws RemoteException { throw unsupported("restoreSystemSettings"); }
        public boolean setAmbientLightMax(int value) throws RemoteException { throw unsupported("setAmbientLightMax"); }
        public boolean setAmbientLightMin(int value) throws RemoteException { throw unsupported("setAmbientLightMin"); }
        public void setAudioChannel(int value) throws RemoteException { throw unsupported("setAudioChannel"); }
        public boolean setAvcEnable(boolean enable) throws RemoteException { throw unsupported("setAvcEnable"); }
        public boolean setBackLightValue(int value) throws RemoteException { throw unsupported("setBackLightValue"); }
        public boolean setBacklightMax(int value) throws RemoteException { throw unsupported("setBacklightMax"); }
        public boolean setBacklightMin(int value) throws RemoteException { throw unsupported("setBacklightMin"); }
        public boolean setBalance(int value) throws RemoteException { throw unsupported("setBalance"); }
        public boolean setBass(int value) throws RemoteException { throw unsupported("setBass"); }
        public boolean setBootAnimation(String path, boolean flag) throws RemoteException { throw unsupported("setBootAnimation"); }
        public boolean setBootLogo(String path, boolean flag) throws RemoteException { throw unsupported("setBootLogo"); }
        public boolean setBootModel(int value) throws RemoteException { throw unsupported("setBootModel"); }
        public void setBootPlayListSourceEnable(boolean enable) throws RemoteException { throw unsupported("setBootPlayListSourceEnable"); }
        public boolean setBrightness(int value) throws RemoteException { throw unsupported("setBrightness"); }
        public boolean setCA(String ca) throws RemoteException { throw unsupported("setCA"); }
        public void setCecAutoPowerOffEnable(boolean enable) throws RemoteException { throw unsupported("setCecAutoPowerOffEnable"); }
        public void setCecAutoWakeUpEnable(boolean enable) throws RemoteException { throw unsupported("setCecAutoWakeUpEnable"); }
        public void setCecEnable(boolean enable) throws RemoteException { throw unsupported("setCecEnable"); }
        public boolean setCecIrControlEnable(boolean enable) throws RemoteException { throw unsupported("setCecIrControlEnable"); }
        public boolean setColorCorrection(int type, int[] values) throws RemoteException { throw unsupported("setColorCorrection"); }
        public boolean setContrast(int value) throws RemoteException { throw unsupported("setContrast"); }
        public boolean setCurrentInputSource(int source, String extra) throws RemoteException { throw unsupported("setCurrentInputSource"); }
        public boolean setCurrentVolumeMin(int value) throws RemoteException { throw unsupported("setCurrentVolumeMin"); }
        public boolean setCustomColorSpace(int value) throws RemoteException { throw unsupported("setCustomColorSpace"); }
        public boolean setCustomColorTempMode(int mode) throws RemoteException { throw unsupported("setCustomColorTempMode"); }
        public boolean setCustomColorTempModeByForce(int mode, boolean force) throws RemoteException { throw unsupported("setCustomColorTempModeByForce"); }
        public boolean setCustomColorTempModePara(int mode, int[] params) throws RemoteException { throw unsupported("setCustomColorTempModePara"); }
        public boolean setCustomPictureMode(int mode) throws RemoteException { throw unsupported("setCustomPictureMode"); }
        public void setCustomWifiApEnable(boolean enable) throws RemoteException { throw unsupported("setCustomWifiApEnable"); }
        public void setDefaultLauncher(String launcher) throws RemoteException { throw unsupported("setDefaultLauncher"); }
        public boolean setDefaultVolume(int value) throws RemoteException { throw unsupported("setDefaultVolume"); }
        public boolean setDreamControlEnable(boolean enable) throws RemoteException { throw unsupported("setDreamControlEnable"); }
        public void setDreamPath(String path) throws RemoteException { throw unsupported("setDreamPath"); }
        public void setDreamStartTime(long time) throws RemoteException { throw unsupported("setDreamStartTime"); }
        public void setDreamType(int type) throws RemoteException { throw unsupported("setDreamType"); }
        public boolean setDynamicContrast(boolean enable) throws RemoteException { throw unsupported("setDynamicContrast"); }
        public void setEnergySavingMode(int mode) throws RemoteException { throw unsupported("setEnergySavingMode"); }
        public void setEthernetEnable(boolean enable) throws RemoteException { throw unsupported("setEthernetEnable"); }
        public boolean setFactoryBacklight(int value) throws RemoteException { throw unsupported("setFactoryBacklight"); }
        public void setFactoryCountry() throws RemoteException { throw unsupported("setFactoryCountry"); }
        public boolean setFactoryCountryEnv(String country) throws RemoteException { throw unsupported("setFactoryCountryEnv"); }
        public void setFactoryHdcp14() throws RemoteException { throw unsupported("setFactoryHdcp14"); }
        public void setFactoryHdcp22() throws RemoteException { throw unsupported("setFactoryHdcp22"); }
        public void setFactoryLanguage() throws RemoteException { throw unsupported("setFactoryLanguage"); }
        public boolean setFactoryLanguageEnv(String language) throws RemoteException { throw unsupported("setFactoryLanguageEnv"); }
        public void setFactoryMac() throws RemoteException { throw unsupported("setFactoryMac"); }
        public void setFactoryResetState(int state) throws RemoteException { throw unsupported("setFactoryResetState"); }
        public void setFactoryState(int state) throws RemoteException { throw unsupported("setFactoryState"); }
        public void setFakePowerOff(boolean enable) throws RemoteException { throw unsupported("setFakePowerOff"); }
        public boolean setFanMode(int mode) throws RemoteException { throw unsupported("setFanMode"); }
        public boolean setFanSpeed(int fan, int speed) throws RemoteException { throw unsupported("setFanSpeed"); }
        public void setFirstTempProtectFlag(boolean flag) throws RemoteException { throw unsupported("setFirstTempProtectFlag"); }
        public void setFourthTempProtectFlag(boolean flag) throws RemoteException { throw unsupported("setFourthTempProtectFlag"); }
        public boolean setGammaByPass(boolean bypass) throws RemoteException { throw unsupported("setGammaByPass"); }
        public boolean setGammaMode(int mode) throws RemoteException { throw unsupported("setGammaMode"); }
        public boolean setHisenseSerialNum(String serialNum) throws RemoteException { throw unsupported("setHisenseSerialNum"); }
        public void setInternalImagepattern(int pattern) throws RemoteException { throw unsupported("setInternalImagepattern"); }
        public boolean setLightSensorData(String data) throws RemoteException { throw unsupported("setLightSensorData"); }
        public boolean setLocalDimming(int value) throws RemoteException { throw unsupported("setLocalDimming"); }
        public boolean setLocalDimmingCustomMode(int mode) throws RemoteException { throw unsupported("setLocalDimmingCustomMode"); }
        public boolean setMaxVolume(int value) throws RemoteException { throw unsupported("setMaxVolume"); }
        public boolean setMemc(int value) throws RemoteException { throw unsupported("setMemc"); }
        public void setMenuRotarion(int rotation) throws RemoteException { throw unsupported("setMenuRotarion"); }
        public boolean setMonitorId(String id) throws RemoteException { throw unsupported("setMonitorId"); }
        public boolean setMuteFlag(boolean mute) throws RemoteException { throw unsupported("setMuteFlag"); }
        public boolean setNoOpreationStandbyTime(int time) throws RemoteException { throw unsupported("setNoOpreationStandbyTime"); }
        public boolean setNoSignalPicPath(String path) throws RemoteException { throw unsupported("setNoSignalPicPath"); }
        public boolean setNoSignalPicType(int type) throws RemoteException { throw unsupported("setNoSignalPicType"); }
        public boolean setNoSignalStandby(int value) throws RemoteException { throw unsupported("setNoSignalStandby"); }
        public boolean setNoSignalStandbyEnable(boolean enable) throws RemoteException { throw unsupported("setNoSignalStandbyEnable"); }
        public boolean setOTAUpgradeEnable(boolean enable) throws RemoteException { throw unsupported("setOTAUpgradeEnable"); }
        public boolean setOffLedEnable(boolean enable) throws RemoteException { throw unsupported("setOffLedEnable"); }
        public boolean setOnLedEnable(boolean enable) throws RemoteException { throw unsupported("setOnLedEnable"); }
        public boolean setPixelShiftEnable(boolean enable) throws RemoteException { throw unsupported("setPixelShiftEnable"); }
        public boolean setPixelShiftHRange(int value) throws RemoteException { throw unsupported("setPixelShiftHRange"); }
        public boolean setPixelShiftTime(int value) throws RemoteException { throw unsupported("setPixelShiftTime"); }
        public boolean setPixelShiftVRange(int value) throws RemoteException { throw unsupported("setPixelShiftVRange"); }
        public boolean setPowerOnDelay(int value) throws RemoteException { throw unsupported("setPowerOnDelay"); }
        public boolean setPowerOnDelayEnable(boolean enable) throws RemoteException { throw unsupported("setPowerOnDelayEnable"); }
        public boolean setSaturation(int value) throws RemoteException { throw unsupported("setSaturation"); }
        public void setScreenCheck(int value) throws RemoteException { throw unsupported("setScreenCheck"); }
        public boolean setScreenProtectCycle(int value) throws RemoteException { throw unsupported("setScreenProtectCycle"); }
        public boolean setScreenProtectEndTime(String time) throws RemoteException { throw unsupported("setScreenProtectEndTime"); }
        public boolean setScreenProtectExcTime(int value) throws RemoteException { throw unsupported("setScreenProtectExcTime"); }
        public boolean setScreenProtectImmediateMode(int mode) throws RemoteException { throw unsupported("setScreenProtectImmediateMode"); }
        public boolean setScreenProtectRegular(int value) throws RemoteException { throw unsupported("setScreenProtectRegular"); }
        public boolean setScreenProtectStartTime(String time) throws RemoteException { throw unsupported("setScreenProtectStartTime"); }
        public boolean setScreenProtectType(int type) throws RemoteException { throw unsupported("setScreenProtectType"); }
        public boolean setScreenProtectionEnable(boolean enable) throws RemoteException { throw unsupported("setScreenProtectionEnable"); }
        public void setScreenRotarion(int rotation) throws RemoteException { throw unsupported("setScreenRotarion"); }
        public void setSecondTempProtectFlag(boolean flag) throws RemoteException { throw unsupported("setSecondTempProtectFlag"); }
        public boolean setSettingsDBValue(int table, String key, String value) throws RemoteException { throw unsupported("setSettingsDBValue"); }
        public boolean setSoundMode(int mode) throws RemoteException { throw unsupported("setSoundMode"); }
        public void setSourceBakChannelExtra(String extra) throws RemoteException { throw unsupported("setSourceBakChannelExtra"); }
        public void setSourceBakEnable(boolean enable) throws RemoteException { throw unsupported("setSourceBakEnable"); }
        public void setSourceBakMasterChannel(int channel) throws RemoteException { throw unsupported("setSourceBakMasterChannel"); }
        public void setSourceBakSlaveChannel(int channel) throws RemoteException { throw unsupported("setSourceBakSlaveChannel"); }
        public boolean setSourceWindow(Rect rect) throws RemoteException { throw unsupported("setSourceWindow"); }
        public boolean setStartupInputSource(int source) throws RemoteException { throw unsupported("setStartupInputSource"); }
        public void setSystemProperties(String key, String value) throws RemoteException { throw unsupported("setSystemProperties"); }
        public boolean setSystemTime_Hour(int hour, int minute, int second) throws RemoteException { throw unsupported("setSystemTime_Hour"); }
        public boolean setSystemTime_Year(int year, int month, int day) throws RemoteException { throw unsupported("setSystemTime_Year"); }
        public void setThirdTempProtectFlag(boolean flag) throws RemoteException { throw unsupported("setThirdTempProtectFlag"); }
        public boolean setTilingCurPos(int position) throws RemoteException { throw unsupported("setTilingCurPos"); }
        public boolean setTilingHorMonitorNum(int count) throws RemoteException { throw unsupported("setTilingHorMonitorNum"); }
        public boolean setTilingSource(int source) throws RemoteException { throw unsupported("setTilingSource"); }
        public boolean setTilingVerMonitorNum(int count) throws RemoteException { throw unsupported("setTilingVerMonitorNum"); }
        public void setTimeZone(String timeZone) throws RemoteException { throw unsupported("setTimeZone"); }
        public boolean setTimedSwitch(boolean flag1, boolean flag2, int value1, int value2, int value3, int value4, int value5, int value6, long time) throws RemoteException { throw unsupported("setTimedSwitch"); }
        public boolean setTimerSwitchInfo(boolean flag1, boolean flag2, int value1, int value2, int value3, int value4, int[] values) throws RemoteException { throw unsupported("setTimerSwitchInfo"); }
        public void setToFacUiState(int state) throws RemoteException { throw unsupported("setToFacUiState"); }
        public boolean setTreble(int value) throws RemoteException { throw unsupported("setTreble"); }
        public void setUsageTime(int time) throws RemoteException { throw unsupported("setUsageTime"); }
        public boolean setUserColorTempMode(int mode) throws RemoteException { throw unsupported("setUserColorTempMode"); }
        public boolean setUserColorTempModeByForce(int mode, boolean force) throws RemoteException { throw unsupported("setUserColorTempModeByForce"); }
        public boolean setUserColorTempModePara(int mode, int[] params) throws RemoteException { throw unsupported("setUserColorTempModePara"); }
        public boolean setVcomvalue(int value) throws RemoteException { throw unsupported("setVcomvalue"); }
        public void setVideoRotation(int rotation) throws RemoteException { throw unsupported("setVideoRotation"); }
        public boolean setVolume(int value) throws RemoteException { throw unsupported("setVolume"); }
        public boolean setWhiteBalanceGain(int[] values) throws RemoteException { throw unsupported("setWhiteBalanceGain"); }
        public boolean setWhiteBalanceOffset(int[] values) throws RemoteException { throw unsupported("setWhiteBalanceOffset"); }
        public boolean setWifiApEnableByConfig(String ssid, String password, int security, int band) throws RemoteException { throw unsupported("setWifiApEnableByConfig"); }
        public boolean setWifiApState(boolean enable) throws RemoteException { throw unsupported("setWifiApState"); }
        public void shotScreen(String path) throws RemoteException { throw unsupported("shotScreen"); }
        public void showSnowPattern(boolean show) throws RemoteException { throw unsupported("showSnowPattern"); }
        public int showSource(String source, Surface surface, int x, int y, int width, int height, boolean flag) throws RemoteException { throw unsupported("showSource"); }
        public void showVcomView(boolean show) throws RemoteException { throw unsupported("showVcomView"); }
        public boolean shutdownScreen(int value) throws RemoteException { throw unsupported("shutdownScreen"); }
        public boolean shutdownSystem() throws RemoteException { throw unsupported("shutdownSystem"); }
        public void startAgingMode() throws RemoteException { throw unsupported("startAgingMode"); }
        public void startFactoryState() throws RemoteException { throw unsupported("startFactoryState"); }
        public boolean startOtaUpdate() throws RemoteException { throw unsupported("startOtaUpdate"); }
        public void startShowInternalImage(int pattern) throws RemoteException { throw unsupported("startShowInternalImage"); }
        public void startSystemSettingMenu() throws RemoteException { throw unsupported("startSystemSettingMenu"); }
        public void stopAgingMode() throws RemoteException { throw unsupported("stopAgingMode"); }
        public void stopFactoryState() throws RemoteException { throw unsupported("stopFactoryState"); }
        public int stopSource(int id) throws RemoteException { throw unsupported("stopSource"); }
        public void stoptShowInternalImage() throws RemoteException { throw unsupported("stoptShowInternalImage"); }
        public boolean unRegisterEthernetListener(IEthernetListener listener) throws RemoteException { throw unsupported("unRegisterEthernetListener"); }
        public boolean uninstallApp(String packageName) throws RemoteException { throw unsupported("uninstallApp"); }
    }
}
