/*
 * Static helpers for channel scanning, USB export and import of the channel list, and DTV standard
 * switching. Export writes the list as one line of JSON, then starts the platform backup services
 * through ctl.start. Import reads that line back, starts the restore services for whichever
 * database files are present on the path, and rewrites the parsed list into the TV database. Both
 * set the sys.usb.path property to the USB path before starting any service.
 */
package com.zalmevik.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.gson.Gson;
import com.zalmevik.gson.GsonBuilder;
import com.zalmevik.gson.reflect.TypeToken;
import com.zalmevik.hotel.data.ChannelData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class ChannelUtils {

    private static final String TAG = "ChannelUtils";
    private static final String mDtvDbName = "nvm_sqlite.db";
    private static final String mAtvDbName = "atv_channel.db";
    private static final String mChannelFileName = "channels.xml";

    /**
     * Accepts only scan codes 6, 8 and 11, all mapped to the same scan action, with the code
     * passed along as the target source; any other code returns false without starting anything.
     */
    public static boolean TvAutoScan(Context context, int whichScan) {
        Log.d(TAG, "scanExtra" + whichScan);
        Intent intent = null;
        switch (whichScan) {
        case 6:
            intent = new Intent("com.zalmevik.tv.channel.SCAN");
            break;
        case 8:
            intent = new Intent("com.zalmevik.tv.channel.SCAN");
            break;
        case 11:
            intent = new Intent("com.zalmevik.tv.channel.SCAN");
            break;
        default:
            Log.d(TAG, "scanExtra:" + whichScan);
            return false;
        }
        intent.putExtra("com.jamdeo.tv.TARGET_SOURCE_TO_SCAN", whichScan);
        intent.putExtra("com.jamdeo.tv.TARGET_SOURCE_TO_SCAN.AUTO", true);
        context.startActivity(intent);
        return true;
    }

    public static boolean exportChannelListToUsb(String usbPath,
            LinkedList<ChannelData> mAllChannelList) {
        Log.i(TAG, "start export channellistpath is: " + usbPath);
        if (TextUtils.isEmpty(usbPath)) {
            Log.e(TAG, "no availble usb");
            return false;
        }
        // Despite its extension, the channel file holds JSON.
        String channelFile = usbPath + "/" + mChannelFileName;
        if (mAllChannelList != null && mAllChannelList.size() > 0) {
            // del old file first
            FileUtils.deleteFile(channelFile);
            FileUtils.deleteFile(usbPath + "/" + mAtvDbName);
            FileUtils.deleteFile(usbPath + "/" + mDtvDbName);
            ArrayList<ChannelData> list = new ArrayList<ChannelData>(mAllChannelList);
            // point the backup services at the usb path
            SystemProperties.set("sys.usb.path", usbPath);
            File file = FileUtils.createNewFileIfNotExist(channelFile);
            Gson gson = new Gson();
            // Gson's default output has no line breaks, so the whole list fits on the single line
            // that readFromFile reads back on import.
            String json = gson.toJson(list);
            boolean writeToXmlResult = FileUtils.writeToFile(file, json);
            // The backup services start only after the JSON file has been written, and the method
            // reports only the write result, not how those services end.
            if (writeToXmlResult) {
                // do backup here
                SystemProperties.set("ctl.start", "atv_to_usbdisk");
                SystemProperties.set("ctl.start", "dtv_to_usbdisk");
            }
            Log.i(TAG, "exportChannelListToUsb result " + writeToXmlResult);
            return writeToXmlResult;
        } else {
            Log.i(TAG, "no channel data");
            return false;
        }
    }

    public static boolean importChannelListfromUsb(String usbPath, Context context) {
        Log.i(TAG, "start import channellist path is: " + usbPath);
        if (TextUtils.isEmpty(usbPath)) {
            Log.e(TAG, "no availble path");
            return false;
        }
        String channelFile = usbPath + "/" + mChannelFileName;
        File file = new File(channelFile);
        // Reads only the first line, which holds the whole list as written by
        // exportChannelListToUsb.
        String content = FileUtils.readFromFile(file);
        if (content != null && content.length() > 0) {
            ArrayList<ChannelData> list = null;
            Gson gson = new GsonBuilder().create();
            try {
                list = gson.fromJson(content, new TypeToken<ArrayList<ChannelData>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // point the restore services at the usb path
            SystemProperties.set("sys.usb.path", usbPath + "/");
            String atvdb = usbPath + "/" + mAtvDbName;
            String dtvdb = usbPath + "/" + mDtvDbName;
            if (FileUtils.checkFileExists(atvdb)) {
                Log.i(TAG, "atv db exist");
                SystemProperties.set("ctl.start", "atv_from_usbdisk");
            }
            if (FileUtils.checkFileExists(dtvdb)) {
                Log.i(TAG, "dtv db exist");
                SystemProperties.set("ctl.start", "dtv_from_usbdisk");
            }
            // rewrite the channel list into the tv database
            if (list != null && list.size() > 0) {
                return TvDatabaseUtil.rewriteAllChannes(context, list);
            }
            return false;
        } else {
            Log.i(TAG, "no channel data");
            return false;
        }
    }

    public static int setDtvStandardType(int standType, Context mContext) {

        // Only 1 selects DTMB, and every other value selects DVBC. The switch is made by
        // broadcast, so the method returns 1 without knowing whether it took effect.
        String siloName = standType == 1 ? "DTMB" : "DVBC";
        Log.d(TAG, "setDtvStandardType:" + siloName);
        Intent intentSwitchSilo = new Intent("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
        intentSwitchSilo.putExtra("silo_name", siloName);
        mContext.sendBroadcast(intentSwitchSilo);

        return 1;
    }
}
