/*
 * Exposes input source, start-up channel and backlight controls over the platform TV managers, and
 * requests silo switches by broadcast. getCurrentInputSource splits source 513 into 513 or 514 by
 * DTV standard type. The start-up channel methods mask that id down to a family with
 * getInputSourceType and use it to choose the ATV or DTV manager.
 */
package com.zalmevik.hotel.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.PictureManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.TvManager;

public class SourceService {
    private static final String TAG = "hotelsdk_" + SourceService.class.getSimpleName();

    private Context mContext;
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SourceManager mSourceManager;
    private PictureManager mPictureManager;

    public SourceService(Context pContext) {
        mContext = pContext;
        mDtvManager = TvManager.getInstance().getDtvManager(mContext);
        mAtvManager = TvManager.getInstance().getAtvManager(mContext);
        mSourceManager = TvManager.getInstance().getSourceManager(mContext);
        mPictureManager = TvManager.getInstance().getPictureManager(mContext);
    }

    /**
     * Only source 513 is refined: tuner type 400 keeps 513, 600 gives 514, and any other tuner
     * type leaves 513 as it is.
     */
    public int getCurrentInputSource() {
        int sourceid = mSourceManager.getCurrentInputSource();
        if (sourceid == 513) {
            int tunerId = mDtvManager.getDtvStandardType();
            if (tunerId == 400) {
                sourceid = 513;
            } else if (tunerId == 600) {
                sourceid = 514;
            }
        }
        Log.d(TAG, "sourceid :" + sourceid);
        return sourceid;
    }

     public int getInputSourceType(int mediumType) {
        // Clears the low eight bits, so 0x201 (513) and 0x202 (514) both give 0x200 (512), and
        // 0x101 (257) gives 256.
        int type = (mediumType & (~0xff));
        Log.d(TAG, "getInputSourceType source: 0x" + Integer.toHexString(mediumType) + ", type=" + type);
        return type;
    }

    /**
     * Returns -1 for a source outside the 256 and 512 families.
     */
    public int getStartupChannel() {
        if (getInputSourceType(getCurrentInputSource()) == 256) {
            return mAtvManager.getStartUpChannel();
        } else if (getInputSourceType(getCurrentInputSource()) == 512) {
            return mDtvManager.getStartUpChannel(mDtvManager.getDtvStandardType());
        } else {
            return -1;
        }
    }

    /**
     * Accepts 0 to 30 inclusive and returns false outside that range without touching the picture
     * manager. If the backlight mode is not 0, it is set to 0 before the custom value is written.
     */
    public boolean setBackLightValue(int value){
        if(value < 0 || value > 30)
            return false;
        Log.d(TAG, "mPictureManager.getBacklightMode()=" + mPictureManager.getBacklightMode());
        if(mPictureManager.getBacklightMode() != 0) {
            Log.d(TAG, "setBacklightMode to TIL_BACK_LIGHT_MODE_USER");
            mPictureManager.setBacklightMode(0);
        }
        return mPictureManager.setCustomBacklight(value);
    }
    /**
     * Takes a list position, not a channel number, and passes it straight to the manager chosen by
     * source family; a source outside the 256 and 512 families returns false.
     */
    public boolean setStartupChannel(int index) {
        if (getInputSourceType(getCurrentInputSource()) == 256) {
            return mAtvManager.setStartUpChannel(index,false);
        } else if (getInputSourceType(getCurrentInputSource()) == 512) {
            return mDtvManager.setStartUpChannel(index, false, mDtvManager.getDtvStandardType());
        } else {
            return false;
        }
    }

    /**
     * Sends the silo name in a broadcast and returns at once, without any result from the
     * receivers.
     */
    public void switchToSiloAndChannelBroad(String siloname) {
        Log.d(TAG, "switchToSiloAndChannel broadcast siloName:" + siloname);
        Intent intentSwitchSilo = new Intent("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
        intentSwitchSilo.putExtra("silo_name", siloname);
        mContext.sendBroadcast(intentSwitchSilo);
    }
}
