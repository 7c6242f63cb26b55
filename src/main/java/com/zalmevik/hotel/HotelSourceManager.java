/*
 * Display and input-source facade in which each method passes straight through to the shared
 * device manager from getInstance(), with no checks, caching or state of its own. It covers the
 * current and startup input source, picture settings (gamma, brightness, contrast, saturation,
 * backlight, color correction and dynamic contrast), the source window, and backup-source settings
 * with master and slave channels plus an extra source name. Most setters return the manager's
 * boolean; the backup-source setters return nothing.
 */
package com.zalmevik.hotel;

import android.graphics.Rect;

public class HotelSourceManager {

    /**
     * The numeric source and its name are both forwarded unchanged, and this method does not check
     * whether they agree.
     */
    public boolean setCurrentInputSource(int source, String name){
        return HisenseManager.getInstance().setCurrentInputSource(source, name);
    }

    public int getCurrentInputSource(){
        return HisenseManager.getInstance().getCurrentInputSource();
    }

    /**
     * Values for gamma, brightness, contrast, saturation and backlight are forwarded without any
     * range checks here; each getter reads back what the manager reports.
     */
    public boolean setGammaMode(int gamma_mode){
        return HisenseManager.getInstance().setGammaMode(gamma_mode);
    }

    public int getGammaMode(){
        return HisenseManager.getInstance().getGammaMode();
    }

    public boolean setBrightness(int value){
        return HisenseManager.getInstance().setBrightness(value);
    }

    public int getBrightness(){
        return HisenseManager.getInstance().getBrightness();
    }

    public boolean setContrast(int value){
        return HisenseManager.getInstance().setContrast(value);
    }

    public int getContrast(){
        return HisenseManager.getInstance().getContrast();
    }

    public boolean setSaturation(int value){
        return HisenseManager.getInstance().setSaturation(value);
    }

    public int getSaturation(){
        return HisenseManager.getInstance().getSaturation();
    }

    public boolean setBackLightValue(final int value){
        return HisenseManager.getInstance().setBackLightValue(value);
    }

    public int getBackLightValue(){
        return HisenseManager.getInstance().getBackLightValue();
    }

    /**
     * rgb_gain is passed by reference without a length check. getColorCorrection takes the same
     * color_temp_mode to read the values back.
     */
    public boolean setColorCorrection(final int color_temp_mode, final int[] rgb_gain){
        return HisenseManager.getInstance().setColorCorrection(color_temp_mode, rgb_gain);
    }

    public int[] getColorCorrection(int color_temp_mode){
        return HisenseManager.getInstance().getColorCorrection(color_temp_mode);
    }

    public boolean setDynamicContrast(boolean enable){
        return HisenseManager.getInstance().setDynamicContrast(enable);
    }

    public boolean getDynamicContrast(){
        return HisenseManager.getInstance().getDynamicContrast();
    }

    /**
     * The Rect is handed over unchanged, and a null rect is not rejected at this level.
     */
    public boolean setSourceWindow(Rect rect){
        return HisenseManager.getInstance().setSourceWindow(rect);
    }

    public boolean setStartupInputSource(int source){
        return HisenseManager.getInstance().setStartupInputSource(source);
    }

    public int getStartupInputSource(){
        return HisenseManager.getInstance().getStartupInputSource();
    }

    /**
     * Unlike the other setters, the backup-source setters return void, so callers get no success
     * flag from them.
     */
    public void setSourceBakEnable(boolean enable){
        HisenseManager.getInstance().setSourceBakEnable(enable);
    }

    public boolean getSourceBakEnable(){
        return HisenseManager.getInstance().getSourceBakEnable();
    }

    public void setSourceBakMasterChannel(int channel){
        HisenseManager.getInstance().setSourceBakMasterChannel(channel);
    }

    public int getSourceBakMasterChannel(){
        return HisenseManager.getInstance().getSourceBakMasterChannel();
    }

    public void setSourceBakSlaveChannel(int channel){
        HisenseManager.getInstance().setSourceBakSlaveChannel(channel);
    }

    public int getSourceBakSlaveChannel(){
        return HisenseManager.getInstance().getSourceBakSlaveChannel();
    }

    public void setSourceBakChannelExtra(String source_name){
        HisenseManager.getInstance().setSourceBakChannelExtra(source_name);
    }

    public String getSourceBakChannelExtra(){
        return HisenseManager.getInstance().getSourceBakChannelExtra();
    }

    /**
     * Closes the same shared instance that the network and system facades close in their own
     * onDestory.
     */
    public void onDestory(){
        HisenseManager.getInstance().close();
    }
}
