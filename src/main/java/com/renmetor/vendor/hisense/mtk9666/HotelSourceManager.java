/*
 * Forwards input-source choice, display on a given Surface, picture settings and source hot-backup
 * settings to HisenseManager.getInstance(), handing each result back unchanged. No fields are
 * kept, so every call fetches the instance again and all values live behind that accessor. The
 * hot-backup group is configured by separate calls for the enable flag, the master channel id, the
 * slave channel id and an extra channel string.
 */
package com.renmetor.vendor.hisense.mtk9666;

import android.graphics.Rect;
import android.view.Surface;

/**
 * 信号源管理对象,如通道信息,颜色,画质
 */
public class HotelSourceManager {
    //--------------------------------------------信号源相关-----------------------------------------/

    /**
     * 获取当前输入信号源
     */
    public int getCurrentInputSource() {
        return HisenseManager.getInstance().getCurrentInputSource();
    }


    /**
     * 设置当前输入信号源
     */
    public boolean setCurrentInputSource(int source, String channel) {
        // The channel string travels with the source number and is not checked against it here.
        return HisenseManager.getInstance().setCurrentInputSource(source, channel);
    }

    /**
     * 设置开机信号源
     */
    public boolean setStartupInputSource(int source) {
        return HisenseManager.getInstance().setStartupInputSource(source);
    }

    /**
     * 获取开机信号源
     */
    public int getStartupInputSource() {
        return HisenseManager.getInstance().getStartupInputSource();
    }

    /**
     * 在指定Surface上显示画面
     *
     * @param packageName
     * @param surface
     * @param x
     * @param y
     * @param width
     * @param height
     * @param bNoAudio    true-无音频
     */
    public int showSource(String packageName, Surface surface, int x, int y, int width, int height, boolean bNoAudio) {
        // All seven arguments pass through as given: this class does no check on the surface, the
        // position or a zero or negative size.
        return HisenseManager.getInstance().showSource(packageName, surface, x, y, width, height, bNoAudio);
    }

    /**
     * 结束显示画面
     *
     * @param id
     */
    public int stopSource(int id) {
        return HisenseManager.getInstance().stopSource(id);
    }

    //--------------------------------------------View Settings-----------------------------------------//

    /**
     * 设置显示位置
     *
     * @param rect
     */
    public boolean setSourceWindow(Rect rect) {
        // The Rect reference is handed on as is, with no null or bounds check here.
        return HisenseManager.getInstance().setSourceWindow(rect);
    }

    public boolean setBrightness(int intValue) {
        // Brightness, contrast and saturation each move one int per call in both directions, with
        // no range check in this class.
        return HisenseManager.getInstance().setBrightness(intValue);
    }

    public int getBrightness() {
        return HisenseManager.getInstance().getBrightness();
    }

    public boolean setContrast(int intValue) {
        return HisenseManager.getInstance().setContrast(intValue);
    }

    public int getContrast() {
        return HisenseManager.getInstance().getContrast();
    }

    public boolean setSaturation(int intValue) {
        return HisenseManager.getInstance().setSaturation(intValue);
    }

    public int getSaturation() {
        return HisenseManager.getInstance().getSaturation();
    }

    /**
     * 动态对比度开关
     *
     * @param enable
     */
    public boolean setDynamicContrast(boolean enable) {
        return HisenseManager.getInstance().setDynamicContrast(enable);
    }

    public boolean getDynamicContrast() {
        return HisenseManager.getInstance().getDynamicContrast();
    }

    /**
     * 设置gamma模式
     *
     * @param intValue
     */
    public boolean setGammaMode(int intValue) {
        return HisenseManager.getInstance().setGammaMode(intValue);
    }

    public int getGammaMode() {
        return HisenseManager.getInstance().getGammaMode();
    }

    public boolean setBackLightValue(int intValue) {
        // This value and the bounds set by HotelSystemManager.setBacklightMax and setBacklightMin
        // go to separate HisenseManager methods; this class does not clamp one by the other.
        return HisenseManager.getInstance().setBackLightValue(intValue);
    }

    public int getBackLightValue() {
        return HisenseManager.getInstance().getBackLightValue();
    }

    /**
     * 色温功能
     *
     * @param mode
     * @param values
     */
    public boolean setColorCorrection(int mode, int[] values) {
        // The values array is passed on without a null or length check; getColorCorrection asks
        // for the array that belongs to the same mode number.
        return HisenseManager.getInstance().setColorCorrection(mode, values);
    }

    public int[] getColorCorrection(int mode) {
        return HisenseManager.getInstance().getColorCorrection(mode);
    }

    //--------------------------------------------信号源热备份相关-----------------------------------------/

    /**
     * 使能热备份
     *
     * @param enable
     */
    public void setSourceBakEnable(boolean enable) {
        // Void, so a refused setting is not reported; getSourceBakEnable reads it back.
        HisenseManager.getInstance().setSourceBakEnable(enable);
    }

    /**
     * 获取热备份使能状态
     */
    public boolean getSourceBakEnable() {
        return HisenseManager.getInstance().getSourceBakEnable();
    }

    /**
     * 配置热备的主通道ID
     *
     * @param id
     */
    public void setSourceBakMasterChannel(int id) {
        // Master and slave ids are set by separate calls, and nothing here stops both from being
        // the same id.
        HisenseManager.getInstance().setSourceBakMasterChannel(id);
    }

    public int getSourceBakMasterChannel() {
        return HisenseManager.getInstance().getSourceBakMasterChannel();
    }

    /**
     * 配置热备的备份通道ID
     *
     * @param id
     */
    public void setSourceBakSlaveChannel(int id) {
        HisenseManager.getInstance().setSourceBakSlaveChannel(id);
    }

    public int getSourceBakSlaveChannel() {
        return HisenseManager.getInstance().getSourceBakSlaveChannel();
    }

    public void setSourceBakChannelExtra(String channel) {
        // The extra channel string is stored and read apart from the two ids.
        HisenseManager.getInstance().setSourceBakChannelExtra(channel);
    }

    public String getSourceBakChannelExtra() {
        return HisenseManager.getInstance().getSourceBakChannelExtra();
    }


    //-------------------------------------------Destory------------------------------------------/
    public void onDestory() {
        // Closes through the same getInstance() accessor the other managers close through.
        HisenseManager.getInstance().close();
    }
}
