/*
 * Keeps an in-memory cache of TV channels read from the channel content provider. The cache is
 * split into an analog list and two digital lists chosen by tuner mode, and it serves lookups,
 * next/previous navigation and channel switching through the TV manager services. start() creates
 * a background thread and a content observer; a change to the channel table posts message 0, and
 * the handler then runs refreshChannelList. That method queries every row, filters by the tuners'
 * channel counts and rebuilds the lists under mChannelLock, which readers also take while
 * scanning. The lists stay empty until a refresh runs, and stop() clears them.
 */
package com.zalmevik.hotel.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.data.EpgDataConstants;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.SystemManager;
import com.jamdeo.tv.TvManager;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelManager {
    private final static String TAG = "hotelsdk_" + ChannelManager.class.getSimpleName();
    /**
     * Created on the first getInstance call. The Context given then is kept for the life of the
     * instance, and contexts passed on later calls are ignored.
     */
    private static ChannelManager mInstance = null;
    private Context mContext;
    /**
     * Holds every channel of a type whose tuner count is non-zero, hidden ones included;
     * getChannelListAll filters from this list.
     */
    private LinkedList<ChannelData> mChannels = new LinkedList<ChannelData>();
    /**
     * Per-type lists hold only non-hidden channels. refreshChannelList clears and refills all four
     * lists in place, so references handed out by getChannelList remain the same objects across
     * refreshes.
     */
    private LinkedList<ChannelData> mAtvChannels = new LinkedList<ChannelData>();
    private LinkedList<ChannelData> mDvbcChannels = new LinkedList<ChannelData>();
    private LinkedList<ChannelData> mDtmbChannles = new LinkedList<ChannelData>();
    /**
     * Guards the four lists. refreshChannelList holds it while rebuilding, and the lookup and
     * navigation methods hold it while scanning.
     */
    final private Object mChannelLock = new Object();
    /**
     * Set by start() and nulled by stop(). While it is null, refreshChannelListAsync and observer
     * callbacks do nothing.
     */
    private ChannelUpdateHandler mAllHandler;
    private HandlerThread mAllThread;
    private ChannelTableObserver mTvDataObserver;
    private DtvManager mDtvManager;
    private SourceManager mSourceManager;
    private AtvManager mAtvManager;
    private SystemManager mSystemManager;

    /**
     * Fetches the four manager services once from the TvManager singleton, bound to the given
     * context.
     */
    private ChannelManager(Context context) {
        mContext = context;
        mDtvManager = TvManager.getInstance().getDtvManager(mContext);
        mAtvManager = TvManager.getInstance().getAtvManager(mContext);
        mSourceManager = TvManager.getInstance().getSourceManager(mContext);
        mSystemManager = TvManager.getInstance().getSystemManager(mContext);
    }


    /**
     * Chooses a list by masked device type plus tuner mode, unlike getChannelList(int, int), which
     * needs an exact source value. For example, source 0x201 masks to 0x200, and tunerMode 400
     * then gives mDvbcChannels. An analog source ignores tunerMode, and any other combination
     * gives null.
     */
    private LinkedList<ChannelData> getCurrentChannelList(int source, int tunerMode) {
        // clear the low byte to get the device type (0x100 analog, 0x200 digital)
        int deviceType = source & ~0xff;
        if (deviceType == 0x100) {
            return mAtvChannels;
        } else if (deviceType == 0x200) {
            if (tunerMode == 600) {
                return mDtmbChannles;
            } else if (tunerMode == 400) {
                return mDvbcChannels;
            }
        }
        return null;
    }

    /**
     * Returns the live shared list, not a copy, keyed by a single value. 257 gives the analog
     * list, 400 and 600 select mDvbcChannels and mDtmbChannles, and anything else gives null.
     * getChannelInfo(int, int) and the two-argument navigation methods use this overload.
     */
    public LinkedList<ChannelData> getChannelList(int source) {
        Log.i(TAG, "get getChannelList list " + source);
        if (source == 257) {
            return mAtvChannels;
        }
        if (source == 400) {
            return mDvbcChannels;
        }
        if (source == 600) {
            return mDtmbChannles;
        }
        return null;
    }

    /**
     * Matches source exactly. 257 returns the analog list whatever tunerMode is, 513 picks by
     * tunerMode 400 or 600, and every other pair returns null. The result is the shared list that
     * a refresh clears and refills.
     */
    public LinkedList<ChannelData> getChannelList(int source, int tunerMode) {
        Log.i(TAG, "get getChannelList list " + source + " " + tunerMode);
        if (source == 257) {
            return mAtvChannels;
        } else if (source == 513) {
            if (tunerMode == 400) {
                return mDvbcChannels;
            } else if (tunerMode == 600) {
                return mDtmbChannles;
            }
        }
        return null;
    }

    /**
     * Creates the single instance lazily; the context argument matters only on the first call.
     */
    public static ChannelManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TAG) {
                mInstance = new ChannelManager(context);
            }
        }
        return mInstance;
    }

    private int switchAtvChannel(int number) {
        Log.i(TAG, "switch atv channel " + number);
        return mAtvManager.selectChannel(number);
    }

    private int switchDtvChannel(int number) {
        Log.i(TAG, "switch dtv channel " + number);
        return mDtvManager.selectChannel(number);
    }

    /**
     * Reads every row of the channel table, ordered by channel_index, into new ChannelData
     * objects. It touches neither the cached lists nor the lock, and a null cursor yields an empty
     * list.
     */
    public LinkedList<ChannelData> getAllChannels() {
        LinkedList<ChannelData> list = new LinkedList<ChannelData>();
        String sortOrder = "channel_index";
        // The selection "1 = 1" is always true, so no row is filtered out here. Hidden and
        // negative-numbered rows are filtered later by the callers.
        Cursor cursor = mContext.getContentResolver().query(
                EpgDataConstants.Channels.CONTENT_URI,
                ChannelData.projection, "1 = 1", null, sortOrder);
        Log.i(TAG, "start get all channels");
        if (cursor != null && !cursor.isClosed()) {
            Log.i(TAG, "get all channels count is "
                    + cursor.getCount());
            // Column indices are looked up once before the loop. When moveToFirst returns false
            // for an empty result, the loop is skipped but the cursor is still closed.
            if (cursor.moveToFirst()) {
                int idIdx = cursor.getColumnIndex("_id");
                int cloudIdIdx = cursor
                        .getColumnIndex("cloud_id");
                int nameIdx = cursor.getColumnIndex("name");
                int localNameIdx = cursor
                        .getColumnIndex("local_name");
                int numberIdx = cursor
                        .getColumnIndex("number");
                int indexIdx = cursor
                        .getColumnIndex("channel_index");
                int logoUrlIdx = cursor
                        .getColumnIndex("logo_url");
                int isFavIdx = cursor
                        .getColumnIndex("is_favorite");
                int isAnalogIdx = cursor
                        .getColumnIndex("analog");
                int tunerModeIdx = cursor
                        .getColumnIndex("tuner_mode");
                int isHiddenIdx = cursor
                        .getColumnIndex("is_hidden");
                int LcnIdx = cursor
                        .getColumnIndex("lcn");

                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(idIdx);
                    int cloudId = cursor.getInt(cloudIdIdx);
                    String name = cursor.getString(nameIdx);
                    String localName = cursor.getString(localNameIdx);
                    int number = cursor.getInt(numberIdx);
                    int index = cursor.getInt(indexIdx);
                    String logoUrl = cursor.getString(logoUrlIdx);
                    int isFav = cursor.getInt(isFavIdx);
                    int isAnalog = cursor.getInt(isAnalogIdx);
                    int tunerMode = cursor.getInt(tunerModeIdx);
                    int isHidden = cursor.getInt(isHiddenIdx);
                    int lcn = cursor.getInt(LcnIdx);
                    ChannelData channelData = new ChannelData();
                    channelData.setChannelId(id);
                    channelData.setCloudId(cloudId);
                    channelData.setName(name);
                    channelData.setLocalName(localName);
                    channelData.setNumber(number);
                    channelData.setIndex(index);
                    channelData.setLogoUrl(logoUrl);
                    channelData.setIsFavorite(isFav);
                    channelData.setIsHidden(isHidden);
                    channelData.setLcn(lcn);
                    // The analog column decides the source: any positive value gives 257 (which
                    // masks to 0x100), and anything else gives 513 (which masks to 0x200).
                    int source = 513;
                    if (isAnalog > 0) {
                        source = 257;
                    }
                    channelData.setSource(source);
                    // tuner mode 1 in the channel table maps to DVB-C
                    int tuner = 600;
                    // Any other tuner_mode value becomes 600, analog rows included. For example, a
                    // row with analog=1 and tuner_mode=0 gets source 257 and tuner mode 600.
                    if (tunerMode == 1) {
                        tuner = 400;
                    }
                    channelData.setTunerMode(tuner);
                    list.add(channelData);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Builds a new list, in cached order, of channels from mChannels (hidden ones included) that
     * have a number of at least 0 and belong to currentSource. An analog source (masked to 0x100)
     * matches on source alone; any other source also needs the tuner mode to match.
     */
    public LinkedList<ChannelData> getChannelListAll(int currentSource, int tunerMode) {
        Log.d(TAG, "source is :" + currentSource + " tuner is " + tunerMode);
        LinkedList<ChannelData> list = new LinkedList<ChannelData>();
        synchronized (mChannelLock) {
            for (ChannelData channelData : mChannels) {
                Log.d(TAG, "current sourceType is : " + currentSource + "; channelData.getSource is " + channelData.getSource()
                        + "; channelData.getTunerMode is : " + channelData.getTunerMode());
                // For currentSource 257, 257 & ~0xff is 0x100, so every channel with source 257
                // qualifies whatever its tuner mode. For 513 with tunerMode 400, a channel needs
                // source 513 and tuner mode 400. A channel with number -1 is always left out.
                if ((channelData.getNumber() >= 0)
                        && (((currentSource & ~0xff) == 0x100 && currentSource == channelData.getSource())
                        || (currentSource == channelData.getSource() && tunerMode == channelData.getTunerMode()))) {
                    list.add(channelData);
                }
            }
        }
        Log.d(TAG, "get Channel list all size is : " + list.size());
        // Logging pass only; it runs outside the lock on the private copy.
        for(int i=0; i<list.size(); i++) {
            ChannelData channelData = list.get(i);
            Log.d(TAG, "index:" +  channelData.getIndex() + " number:" + channelData.getNumber() +
                     " name:" + channelData.getName());
        }
        return list;
    }


    /**
     * Rebuilds all four cached lists from the channel table. The database query and the three
     * count calls happen before mChannelLock is taken, so the lock is held only for the
     * clear-and-fill step.
     */
    public void refreshChannelList() {
        LinkedList<ChannelData> chList = getAllChannels();
        for(int i=0; i<chList.size(); i++) {
            ChannelData channelData = chList.get(i);
            Log.d(TAG, "index:" +  channelData.getIndex() + " number:" + channelData.getNumber() +
                    " name:" + channelData.getName());
        }

        // A type whose count is 0 contributes nothing to any list, even if the table still has
        // rows for it. For example, dvbcCount 0 leaves mDvbcChannels empty and also keeps those
        // rows out of mChannels.
        int atvCount = mAtvManager.getChannelCount(null);
        int dvbcCount = mDtvManager.getChannelCountByDtvType(400);
        int dtmbCount = mDtvManager.getChannelCountByDtvType(600);
        synchronized (mChannelLock) {
            // Clearing and refilling in place keeps the list objects the same, so a caller holding
            // one sees the new contents.
            mChannels.clear();
            mAtvChannels.clear();
            mDtmbChannles.clear();
            mDvbcChannels.clear();
            for (ChannelData channelData : chList) {
                if (channelData.getSource() == 257) {
                    if (atvCount > 0) {
                        // mChannels gets the channel before the hidden check, so it includes
                        // hidden channels while the per-type list does not.
                        mChannels.add(channelData);
                        if (!channelData.isHidden()) {
                            mAtvChannels.add(channelData);
                        }
                    }
                } else if (channelData.getSource() == 513) {
                    // A digital channel with a tuner mode other than 400 or 600 is dropped, though
                    // getAllChannels produces only those two values.
                    if (channelData.getTunerMode() == 400) {
                        if (dvbcCount > 0) {
                            mChannels.add(channelData);
                            if (!channelData.isHidden()) {
                                mDvbcChannels.add(channelData);
                            }
                        }
                    } else if (channelData.getTunerMode() == 600) {
                        if (dtmbCount > 0) {
                            mChannels.add(channelData);
                            if (!channelData.isHidden()) {
                                mDtmbChannles.add(channelData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks the background thread to refresh. Removing any pending message 0 first coalesces
     * bursts: ten calls before the thread wakes still lead to only one further refreshChannelList.
     * Does nothing before start() or after stop().
     */
    public void refreshChannelListAsync(){
        Log.i(TAG,"enter refreshChannelListAsync");
        if(mAllHandler != null){
            mAllHandler.removeMessages(0);
            mAllHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Must be called before any refresh can happen on the background thread. It creates the
     * handler thread, a handler on its looper, and an observer whose callbacks run on that
     * handler. With notifyForDescendants set to true, changes under child URIs of the channel URI
     * also notify the observer. No refresh runs here, so the lists stay empty until a change
     * notification or an explicit refresh.
     */
    public void start() {
        mAllThread = new HandlerThread(TAG);
        mAllThread.start();
        mAllHandler = new ChannelUpdateHandler(mAllThread.getLooper());
        mTvDataObserver = new ChannelTableObserver(mAllHandler);
        mContext.getContentResolver().registerContentObserver(
                EpgDataConstants.Channels.CONTENT_URI, true,
                mTvDataObserver);
    }

    /**
     * Drops pending refreshes, ends the background looper and empties the cached lists under the
     * lock. After this, observer callbacks find mAllHandler null and send nothing.
     */
    public void stop() {
        if (mAllHandler != null) {
            mAllHandler.removeCallbacksAndMessages(null);
            mAllHandler = null;
        }
        if (mAllThread != null && mAllThread.isAlive()) {
            mAllThread.quit();
            mAllThread = null;
        }
        synchronized (mChannelLock) {
            mChannels.clear();
            mAtvChannels.clear();
            mDtmbChannles.clear();
            mDvbcChannels.clear();
        }
    }

    /**
     * Chooses the backend by masked device type: 257 (0x101) masks to 0x100 and goes to the ATV
     * manager, and 513 (0x201) masks to 0x200 and goes to the DTV manager. Any other source
     * returns -1; otherwise the manager's return value is passed back unchanged.
     */
    public int switchChannel(int source, int number) {
        int result;
        Log.i(TAG, "switch channel " + number);
        int deviceType = source & ~0xff;
        if (deviceType == 0x100) {
            result = switchAtvChannel(number);
        } else if (deviceType == 0x200) {
            result = switchDtvChannel(number);
        } else {
            Log.w(TAG, "can not switch channel no ATV/DTV");
            result = -1;
        }
        return result;
    }


    /*
        switch a digital channel by its tuning parameters
    */
    public int switchChannelWithInfo(int handler, int freq, int pid, int qam, int bW) {
        Log.i(TAG, "switchChannelWithInfo tuner:" + handler +
                "freq:" + freq +
                "serviceId:" + pid +
                "qam:" + qam +
                "symbolRate:" + bW);

        // The five arguments are sent positionally as the "psValues" array in the order handler,
        // freq, pid, qam, bW, giving a request shaped like {"psValues":[h,f,p,q,b]}.
        JSONObject obj = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(handler);
        array.put(freq);
        array.put(pid);
        array.put(qam);
        array.put(bW);
        // Stays 0 when building the request or parsing the reply throws JSONException, for example
        // when the reply is not a JSON object or lacks "ret". So a failure also returns 0.
        int ret = 0;
        try {
            obj.put("psValues", array);
            String ret_string = mSystemManager.invokeTvMethod("hsTVSelectProgramByInfo", obj.toString());
            JSONObject obj1 = new JSONObject(ret_string);
            ret = obj1.getInt("ret");
            Log.i(TAG, "result" + ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    
    /**
     * onChange runs on the handler passed in, which start() makes the background handler; the
     * callback itself never touches the lists.
     */
    private class ChannelTableObserver extends ContentObserver {
        private ChannelTableObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.d(TAG, "receive the data update "+uri);
            // Only URIs under the channel URI trigger a refresh. The
            // removeMessages/sendEmptyMessage pair leaves at most one refresh pending, as in
            // refreshChannelListAsync.
            if (uri.toString().startsWith(EpgDataConstants.Channels.CONTENT_URI.toString())) {
                Log.d(TAG, "channel table update");
                // Reads the field at call time, so after stop() has nulled it this becomes a
                // no-op.
                Handler handler = ChannelManager.this.mAllHandler;
                if(handler!=null){
                    handler.removeMessages(0);
                    handler.sendEmptyMessage(0);
                }
            }
        }

    }

    /**
     * Runs on the background looper, so refreshChannelList's query runs off the caller's thread.
     * Message 0 is the only one acted on.
     */
    private class ChannelUpdateHandler extends Handler {
        private ChannelUpdateHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    Log.i(TAG, "receive UPDATE_ALL_CHANNEL");
                    ChannelManager.this.refreshChannelList();
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks a channel up by number in the list chosen by getChannelList(int) and returns the first
     * match or null. It returns null at once while mChannels is empty, such as before the first
     * refresh.
     */
    public ChannelData getChannelInfo(int source, int number) {
        Log.i(TAG, " get channel info " + source + " " + number);
        ChannelData res = null;
        if (mChannels.size() > 0) {
            synchronized (mChannelLock) {
                LinkedList<ChannelData> channelList = getChannelList(source);
                if (channelList != null) {
                    for (ChannelData item : channelList) {
                        if (item.getNumber() == number) {
                            res = item;
                            break;
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Returns the channel after number in the list from getChannelList(int), wrapping from the end
     * to the start and skipping hidden entries. Returns null when that list is null or empty.
     */
    public ChannelData getNextChannel(int source, int number) {
        LinkedList<ChannelData> channelList = getChannelList(source);
        ChannelData resChannel = null;
        int destIndex = -1;
        if (channelList != null && channelList.size() > 0) {
            synchronized (mChannelLock) {
                int currentIndex = -1;
                boolean isFound = false;
                // if the number is not found, resChannel is left at the last channel
                for (ChannelData item : channelList) {
                    ++currentIndex;
                    resChannel = item;
                    if (item.getNumber() == number) {
                        isFound = true;
                        break;
                    }
                }
                Log.i(TAG, "get next " + number + " index " + currentIndex);
                // When number is absent, the result is the first non-hidden channel, or the last
                // one if every entry is hidden.
                if (!isFound) {
                    Log.i(TAG, "no exist channel, find the first");
                    for (ChannelData item : channelList) {
                        if (item.isHidden()) {
                            continue;
                        }
                        resChannel = item;
                        break;
                    }
                } else {
                    int listSize = channelList.size();
                    // Walks forward from the slot after the current one until it comes back around
                    // to it, so the current channel itself is never chosen here. Example with size
                    // 3 and current index 2: i starts at 3, is reset to -1, the increment makes it
                    // 0, and index 0 is returned if it is not hidden.
                    for (int i = currentIndex + 1; i != currentIndex; i++) {
                        if (i >= listSize) {
                            i = -1;// -1 +1 --> 0
                            continue;
                        }
                        if (channelList.get(i).isHidden()) {
                            continue;
                        }
                        destIndex = i;
                        break;
                    }
                }
                // destIndex stays -1 when every other entry is hidden. resChannel then still holds
                // the current channel, so a one-item list returns that same channel.
                if (destIndex != -1) {
                    resChannel = channelList.get(destIndex);
                }
            }
        }
        if(resChannel!=null){
            Log.i(TAG, "the next channel is "+resChannel.getNumber() + " " + resChannel.getName());
        }else{
            Log.e(TAG, "can not find the next channel");
        }
        return resChannel;
    }

    /**
     * Mirror of getNextChannel(int, int) that walks backwards with wrap-around. Its not-found
     * fallback still picks the first non-hidden channel, not the last.
     */
    public ChannelData getPreviousChannel(int source, int number) {
        LinkedList<ChannelData> channelList = getChannelList(source);
        ChannelData resChannel = null;
        int destIndex = -1;
        if (channelList != null && channelList.size() > 0) {
            synchronized (mChannelLock) {
                int currentIndex = -1;
                boolean isFound = false;
                // if the number is not found, resChannel is left at the last channel
                for (ChannelData item : channelList) {
                    ++currentIndex;
                    resChannel = item;
                    if (item.getNumber() == number) {
                        isFound = true;
                        break;
                    }
                }
                Log.i(TAG, "get previous " + number + " index " + currentIndex);
                if (!isFound) {
                    Log.i(TAG, "no exist channel, find the first");
                    for (ChannelData item : channelList) {
                        if (item.isHidden()) {
                            continue;
                        }
                        resChannel = item;
                        break;
                    }
                } else {
                    int listSize = channelList.size();
                    // Example with size 3 and current index 0: i starts at -1 and is set to 3,
                    // then the decrement makes it 2, so the last slot is checked next. The loop
                    // stops on returning to currentIndex.
                    for (int i = currentIndex - 1; i != currentIndex; i--) {
                        if (i < 0) {
                            i = listSize;// listSize-1
                            continue;
                        }
                        if (channelList.get(i).isHidden()) {
                            continue;
                        }
                        destIndex = i;
                        break;
                    }
                }
                if (destIndex != -1) {
                    resChannel = channelList.get(destIndex);
                }
            }
        }
        if(resChannel!=null){
            Log.i(TAG, "the previous channel is "+resChannel.getNumber() + " " + resChannel.getName());
        }else{
            Log.e(TAG, "can not find the previous channel");
        }
        return resChannel;
    }

    /**
     * Picks the list by masked source and tuner mode through getCurrentChannelList, then returns
     * the first channel whose index (isIndex true) or number (isIndex false) equals indexOrNumber.
     * Returns null if mChannels is empty, no list matches, or no channel matches.
     */
    public ChannelData getChannelInfo(int source, int tunerMode, int indexOrNumber, boolean isIndex) {
        ChannelData res = null;
        if (mChannels.size() > 0) {
            synchronized (mChannelLock) {
                LinkedList<ChannelData> channelList = getCurrentChannelList(source, tunerMode);
                if (channelList != null) {
                    for (ChannelData item : channelList) {
                        if ((isIndex && item.getIndex() == indexOrNumber)
                                || (!isIndex && item.getNumber() == indexOrNumber)) {
                            res = item;
                            Log.d(TAG, " get channel info " + source + " " + tunerMode + " " + indexOrNumber + " index " + isIndex);
                            break;
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Same wrap-around search as getNextChannel(int, int), but the list comes from
     * getChannelList(int, int), so source must be exactly 257 or 513.
     */
    public ChannelData getNextChannel(int source, int tunerMode, int number) {
        LinkedList<ChannelData> channelList = getChannelList(source, tunerMode);
        ChannelData resChannel = null;
        int destIndex = -1;
        if (channelList != null && channelList.size() > 0) {
            synchronized (mChannelLock) {
                int currentIndex = -1;
                boolean isFound = false;
                // if the number is not found, resChannel is left at the last channel
                for (ChannelData item : channelList) {
                    ++currentIndex;
                    resChannel = item;
                    if (item.getNumber() == number) {
                        isFound = true;
                        break;
                    }
                }
                Log.i(TAG, "get next " + number + " index " + currentIndex);
                if (!isFound) {
                    Log.i(TAG, "no exist channel, find the first");
                    for (ChannelData item : channelList) {
                        if (item.isHidden()) {
                            continue;
                        }
                        resChannel = item;
                        break;
                    }
                } else {
                    int listSize = channelList.size();
                    for (int i = currentIndex + 1; i != currentIndex; i++) {
                        if (i >= listSize) {
                            i = -1;// -1 +1 --> 0
                            continue;
                        }
                        if (channelList.get(i).isHidden()) {
                            continue;
                        }
                        destIndex = i;
                        break;
                    }
                }
                if (destIndex != -1) {
                    resChannel = channelList.get(destIndex);
                }
            }
        }
        if(resChannel!=null){
            Log.i(TAG, "the next channel is "+resChannel.getNumber() + " " + resChannel.getName());
        }else{
            Log.e(TAG, "can not find the next channel");
        }
        return resChannel;
    }

    /**
     * Backward counterpart of getNextChannel(int, int, int) on the list chosen by exact source and
     * tuner mode. Missing numbers, one-item lists and all-hidden lists give the same results as in
     * the two-argument version.
     */
    public ChannelData getPreviousChannel(int source, int tunerMode, int number) {
        LinkedList<ChannelData> channelList = getChannelList(source, tunerMode);
        ChannelData resChannel = null;
        int destIndex = -1;
        if (channelList != null && channelList.size() > 0) {
            synchronized (mChannelLock) {
                int currentIndex = -1;
                boolean isFound = false;
                // if the number is not found, resChannel is left at the last channel
                for (ChannelData item : channelList) {
                    ++currentIndex;
                    resChannel = item;
                    if (item.getNumber() == number) {
                        isFound = true;
                        break;
                    }
                }
                Log.i(TAG, "get previous " + number + " index " + currentIndex);
                if (!isFound) {
                    Log.i(TAG, "no exist channel, find the first");
                    for (ChannelData item : channelList) {
                        if (item.isHidden()) {
                            continue;
                        }
                        resChannel = item;
                        break;
                    }
                } else {
                    int listSize = channelList.size();
                    for (int i = currentIndex - 1; i != currentIndex; i--) {
                        if (i < 0) {
                            i = listSize;// listSize-1
                            continue;
                        }
                        if (channelList.get(i).isHidden()) {
                            continue;
                        }
                        destIndex = i;
                        break;
                    }
                }
                if (destIndex != -1) {
                    resChannel = channelList.get(destIndex);
                }
            }
        }
        if(resChannel!=null){
            Log.i(TAG, "the previous channel is "+resChannel.getNumber() + " " + resChannel.getName());
        }else{
            Log.e(TAG, "can not find the previous channel");
        }
        return resChannel;
    }
}
