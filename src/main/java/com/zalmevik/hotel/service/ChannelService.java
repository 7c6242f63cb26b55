/*
 * Wraps the platform TV managers and the channel manager behind channel queries, start-up channel
 * reads and writes, and channel switching for the current input source. Channel lists are rebuilt
 * on each call from the channel manager, keyed by the current input source and the DTV standard
 * type, and turned into HotelChannelInfo number/name pairs. The start-up channel methods convert
 * between a channel number and its position in that list, because the ATV and DTV managers take
 * positions. Switching first resolves a ChannelData, then posts it to a handler on the main
 * looper, which switches only if the input source is still the same.
 */
package com.zalmevik.hotel.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalmevik.hotel.HotelChannelInfo;
import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.manager.ChannelManager;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.TvManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChannelService {

    public static final String PKG = "com.jamdeo.tv.livetv";

    private static final String TAG = "hotelsdk_" + ChannelService.class.getSimpleName();
    /**
     * When true, getStartUpChannel and setStartUpChannel log their inputs and results.
     */
    private static boolean DEBUG = true;
    /**
     * The what code of the only message SwitchHandler acts on.
     */
    private static final int MSG_SWITCH_CHANNEL = 1;

    private Context mContext;
    private DtvManager mDtvManager;
    private AtvManager mAtvManager;
    private SourceManager mSourceManager;
    private ChannelManager mChannelManager;
    /**
     * Bound to the main looper in the constructor, so every posted channel switch runs on the main
     * thread after the posting call has returned.
     */
    private Handler mThreadHandler;

    public ChannelService(Context pContext) {
        mContext = pContext;
        mDtvManager = TvManager.getInstance().getDtvManager(mContext);
        mAtvManager = TvManager.getInstance().getAtvManager(mContext);
        mSourceManager = TvManager.getInstance().getSourceManager(mContext);
        mChannelManager = ChannelManager.getInstance(pContext);
        // The channel manager is started here, before any list query or switch can reach it.
        mChannelManager.start();
        mThreadHandler = new SwitchHandler(Looper.getMainLooper());
    }

    /**
     * Maps each ChannelData of the current source to a HotelChannelInfo in list order, so a
     * position in this list matches the same position in getChannelsList.
     */
    public List<HotelChannelInfo> getAtvChannelList() {
        List<HotelChannelInfo> list = new ArrayList<HotelChannelInfo>();
        List<ChannelData> channelsList = getChannelsList();
        for (ChannelData data : channelsList) {
            HotelChannelInfo info = new HotelChannelInfo();
            info.setChannelNumber(data.getIndex());
            info.setChannelName(data.getName());
            list.add(info);
        }

        Log.d(TAG, "ChannelData" + channelsList + " HotelChannelInfo:" + list);
        for (int i = 0; i < list.size(); i++) {
            HotelChannelInfo channel = list.get(i);
            Log.d(TAG, "number:" + channel.getChannelNumber()
                    + " name:" + channel.getChannelName());
        }

        return list;
    }

    /**
     * Reads the current input source and the DTV standard type on every call, so the result
     * follows whichever source is active at that moment.
     */
    public LinkedList<ChannelData> getChannelsList() {
        int source = mSourceManager.getCurrentInputSource();
        int standardType = mDtvManager.getDtvStandardType();
        return mChannelManager.getChannelListAll(source, standardType);
    }

    /**
     * Builds its number/name list from getChannelsList; this list order is what the start-up
     * channel methods treat as positions on the DTV path.
     */
    public List<HotelChannelInfo> getDtvChannelList() {
        List<HotelChannelInfo> list = new ArrayList<HotelChannelInfo>();
        List<ChannelData> channelsList = getChannelsList();
        for (ChannelData data : channelsList) {
            HotelChannelInfo info = new HotelChannelInfo();
            info.setChannelNumber(data.getIndex());
            info.setChannelName(data.getName());
            list.add(info);
        }

        for (int i = 0;i < list.size(); i++) {
            HotelChannelInfo channel = list.get(i);
            Log.d(TAG, "number:" + channel.getChannelNumber()
                    + " name:" + channel.getChannelName());
        }
        return list;
    }

    public int getDtvStandardType() {
        int dtvType = mDtvManager.getDtvStandardType();
        Log.d(TAG, "getDtvStandardType:" + dtvType);
        // Reduces the manager's standard type to a flag: 600 gives 1, and any other value gives 0.
        return dtvType == 600 ? 1 : 0;
    }

    /**
     * Returns a channel number, not a position. Returns 0 when a manager is missing, the source
     * is neither 257 nor 513, or the start-up index has no channel.
     */
    public int getStartUpChannel() {
        int currentSource = mSourceManager.getCurrentInputSource();
        List<HotelChannelInfo> list = new ArrayList<HotelChannelInfo>();
        int channelIndex;
        int channelNum = 0;
        int dtvType = 600;
        if (mAtvManager == null || mDtvManager == null) {
            Log.d(TAG, "Atv or Dtv manager is not availbale.");
            return 0;
        } else {
            if (currentSource == 257) {
                list.addAll(getAtvChannelList());
                // The manager returns a position, which is turned into a channel number through
                // the list; for example, with channels numbered 2, 5 and 9 and a stored position
                // of 1, the result is 5.
                channelIndex = mAtvManager.getStartUpChannel();
                if (channelIndex >= 0 && channelIndex < list.size()) {
                    channelNum = list.get(channelIndex).getChannelNumber();
                }
            } else if (currentSource == 513) {
                dtvType = mDtvManager.getDtvStandardType();
                list.addAll(getDtvChannelList());
                // The DTV start-up position is looked up per standard type, so the current type is
                // read first and passed in.
                channelIndex = mDtvManager.getStartUpChannel(dtvType);
                if (channelIndex >= 0 && channelIndex < list.size()) {
                    channelNum = list.get(channelIndex).getChannelNumber();
                }
            } else {
                Log.e(TAG, "wrong source for get start up channel");
            }
        }
        if (DEBUG) {
            Log.d(TAG, "setBootChannel currentSource:" + currentSource + " dtvType:" + dtvType
                    + " channelNum:" + channelNum);
        }
        return channelNum;
    }

    public void refreshChannelList() {
        mChannelManager.refreshChannelList();
    }

    /**
     * Finds the position of channelNum in the current source's list and stores that position as
     * the start-up channel. For example, with channels 2, 5 and 9, channelNum 9 stores position 2.
     * When two entries share a number, the first one wins, and when none matches, position 0 is
     * stored. Sources 513 and 514 both take the DTV path, and any other source returns false.
     */
    public boolean setStartUpChannel(int channelNum) {
        int currentSource;
        boolean ret;
        int dtvType = 600;
        if (mAtvManager == null || mDtvManager == null) {
            Log.d(TAG, "Atv or Dtv manager is not availbale.");
            return false;
        }
        currentSource = mSourceManager.getCurrentInputSource();
        int channelIndex = 0;
        List<HotelChannelInfo> list = new ArrayList<HotelChannelInfo>();
        if (currentSource == 257) {
            list.addAll(getAtvChannelList());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChannelNumber() == channelNum) {
                channelIndex = i;
                break;
                }
            }
            ret = mAtvManager.setStartUpChannel(channelIndex, false);
        } else if (currentSource == 513
                    || currentSource == 514) {
            list.addAll(getDtvChannelList());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChannelNumber() == channelNum) {
                    channelIndex = i;
                    break;
                }
            }
            dtvType = mDtvManager.getDtvStandardType();
            ret = mDtvManager.setStartUpChannel(channelIndex, false, dtvType);
        } else {
            Log.e(TAG, "wrong source for set start up channel");
            ret = false;
        }
        if (DEBUG) {
            Log.d(TAG, "setBootChannel currentSource:" + currentSource + " dtvType:" + dtvType
                    + " channelNum:" + channelNum + " channelIndex:" + channelIndex
                    + " result:" + ret);
        }
        return ret;
    }

    /**
     * Passes the jump parameters through unchanged and returns the channel manager's result.
     */
    public int switchChannelWithInfo(int source,int jumpInput,int jumpNo,int jumpflags,int frequency) {
        return mChannelManager.switchChannelWithInfo(source,jumpInput,jumpNo,jumpflags,frequency);
    }

    /**
     * Resolves the channel for index under the current source and standard type, first with the
     * last argument true and, if that gives null, again with false. The lookup runs on the
     * caller's thread, while the switch itself is posted to the main-thread handler. Always
     * returns 0, including for a negative index, which posts nothing.
     */
    public int switchToChannel(final int index) {
        Log.d(TAG, "enter switchToChannel, channel Number is " + index);
        if (index >= 0) {
            int sourceId = mSourceManager.getCurrentInputSource();
            int tunerType = mDtvManager.getDtvStandardType();
            ChannelData switchChannelData = mChannelManager.getChannelInfo(
                    sourceId, tunerType, index, true);
            Log.i(TAG, "switch by index true source " + sourceId + " tuner " + tunerType);
            Log.i(TAG, "switch by index info " + (switchChannelData == null ? -1 : switchChannelData.getNumber()));
            if (switchChannelData == null) {
                switchChannelData = mChannelManager.getChannelInfo(sourceId, tunerType, index, false);
            }
            // A null ChannelData can still be posted; the handler's instanceof check then ignores
            // it.
            mThreadHandler.sendMessage(mThreadHandler.obtainMessage(MSG_SWITCH_CHANNEL, 0, 0, switchChannelData));
        }
        return 0;
    }

    /**
     * Carries out the switches that switchToChannel posts to the main looper.
     */
    private class SwitchHandler extends Handler {

        private SwitchHandler(android.os.Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int msgType = msg.what;
            if (msgType == MSG_SWITCH_CHANNEL) {
                Log.i(TAG, "MSG_SWITCH_CHANNEL");
                if (msg.obj instanceof ChannelData) {
                    ChannelData switchData = (ChannelData) msg.obj;
                    Log.i(TAG, "switchData.getSource() is: " + switchData.getSource()
                            + " switchData.getNumber is: " + switchData.getNumber());
                    // The source is read again when the message is handled, because it may have
                    // changed after posting; on a mismatch the switch is skipped rather than
                    // applied to another source.
                    int curSource = TvManager.getInstance().getSourceManager(mContext).getCurrentInputSource();
                    if (switchData.getSource() == curSource) {
                        mChannelManager.switchChannel(curSource,
                                switchData.getNumber());
                    } else {
                        Log.i(TAG, "switch channel source changed");
                    }
                }
            }
        }
    }
}
