/*
 * Wraps TV-platform channel operations behind one object built from an Android context. The
 * constructor takes the DTV, ATV and source managers from the shared TvManager and creates a
 * ChannelService, refreshing its list at once. Channel lists, channel switching, the start-up
 * channel and the DTV standard query all delegate to ChannelService. Auto scans go through
 * ChannelUtils.TvAutoScan with a fixed mode number. Saving and loading channel lists go either to
 * the ATV/DTV managers or to ChannelUtils USB export/import, chosen by the PRD 4.12 flag in
 * HotelConfiguration.
 */
package com.zalmevik.hotel;

import android.content.Context;

import com.zalmevik.hotel.data.HotelConfiguration;
import com.zalmevik.hotel.service.ChannelService;
import com.zalmevik.hotel.utils.ChannelUtils;
import com.jamdeo.tv.AtvManager;
import com.jamdeo.tv.DtvManager;
import com.jamdeo.tv.SourceManager;
import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.atv.IAtvListener;
import com.jamdeo.tv.common.AbstractChannelInfo;
import com.jamdeo.tv.dtv.IDtvListener;

import java.util.List;

public class HotelChannelManager {
    private static boolean DEBUG = true;
    private static final String TAG;
    private AtvManager mAtvManager;
    private IAtvListener mAtvListener;
    private ChannelService mChannelService;
    Context mContext;
    protected IDtvListener mDtvListener;
    private DtvManager mDtvManager;
    protected Callbacks mScannerCallbackListener;
    private SourceManager mSourceManager;

    /**
     * Receiver for channel selection, event-info updates and each stage of a channel scan: start,
     * progress, frequency, user intervention, completion, cancel and error.
     */
    public interface Callbacks {
        void notifyChannelSelect(int i, int i2);

        void notifyPFEventInfoUpdate();

        void notifyPFEventInfoUpdate(int i);

        void notifyScanCanceled();

        void notifyScanCompleted();

        void notifyScanError();

        void notifyScanFrequency(int i);

        void notifyScanPercentageProgress(int i, int i2);

        void notifyScanProgress(AbstractChannelInfo abstractChannelInfo);

        void notifyScanStarted();

        void notifyScanUserIntervention(int i, int i2, int i3);

        void notifyScheduledEventInfoUpdate(int i);
    }

    /**
     * The list is refreshed at construction, so the list getters read data that is current as of
     * when this object was built.
     */
    public HotelChannelManager(Context context) {
        this.mScannerCallbackListener = null;
        this.mAtvListener = new IAtvListener() {
        };
        this.mDtvListener = new IDtvListener() {
        };
        this.mDtvManager = TvManager.getInstance().getDtvManager(context);
        this.mAtvManager = TvManager.getInstance().getAtvManager(context);
        this.mSourceManager = TvManager.getInstance().getSourceManager(context);
        this.mContext = context;
        this.mChannelService = new ChannelService(this.mContext);
        this.mChannelService.refreshChannelList();
    }

    public int getDtvStandardType() {
        return this.mChannelService.getDtvStandardType();
    }

    public boolean setStartUpChannel(int logicNum) {
        return this.mChannelService.setStartUpChannel(logicNum);
    }

    public int getStartUpChannel() {
        return this.mChannelService.getStartUpChannel();
    }

    public List<HotelChannelInfo> getAtvChannelList() {
        return this.mChannelService.getAtvChannelList();
    }

    public List<HotelChannelInfo> getDtvChannelList() {
        return this.mChannelService.getDtvChannelList();
    }

    /**
     * ATV and DTV selection both call the same ChannelService.switchToChannel, so the index means
     * whatever that method expects for either kind.
     */
    public int AtvselectChannel(int index) {
        return this.mChannelService.switchToChannel(index);
    }

    public int DtvselectChannel(int index) {
        return this.mChannelService.switchToChannel(index);
    }

    /**
     * Passes the fixed mode 6 to ChannelUtils.TvAutoScan and returns its success flag.
     */
    public boolean startAtvAutoScan() {
        return ChannelUtils.TvAutoScan(this.mContext, 6);
    }

    /**
     * Only mode 0 maps to scan mode 8, and every other value, negatives included, maps to 11; for
     * example, startDtvAutoScan(1) calls TvAutoScan(context, 11).
     */
    public boolean startDtvAutoScan(int mode) {
        int scanmode = 11;
        if (mode == 0) {
            scanmode = 8;
        }
        return ChannelUtils.TvAutoScan(this.mContext, scanmode);
    }

    public boolean saveAtvChannelList() {
        return this.mAtvManager.saveChannelListToFile();
    }

    /**
     * With the PRD 4.12 flag set, this exports ChannelService.getChannelsList() through
     * ChannelUtils, which is the same call saveDtvChannelListFromPath makes. Otherwise the ATV
     * manager writes its custom channel info to path.
     */
    public boolean saveAtvChannelListFromPath(String path) {
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            return ChannelUtils.exportChannelListToUsb(path, this.mChannelService.getChannelsList());
        }
        return this.mAtvManager.saveCustomChannelsInfoToFile(path);
    }

    public boolean saveDtvChannelList() {
        return this.mDtvManager.saveChannelListToFile();
    }

    /**
     * Under PRD 4.12 this path is identical to the ATV variant; without it, the DTV manager writes
     * the file.
     */
    public boolean saveDtvChannelListFromPath(String path) {
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            return ChannelUtils.exportChannelListToUsb(path, this.mChannelService.getChannelsList());
        }
        return this.mDtvManager.saveCustomChannelsInfoToFile(path);
    }

    public boolean loadAtvChannelList() {
        return this.mAtvManager.loadChannelListFromFile();
    }

    /**
     * Under PRD 4.12 the import makes no ATV/DTV distinction and calls the same
     * ChannelUtils.importChannelListfromUsb as loadDtvChannelListFromPath.
     */
    public boolean loadAtvChannelListFromPath(String path) {
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            return ChannelUtils.importChannelListfromUsb(path, this.mContext);
        }
        return this.mAtvManager.loadCustomChannelsInfoFromFile(path);
    }

    public boolean loadDtvChannelList() {
        return this.mDtvManager.loadChannelListFromFile();
    }

    public boolean loadDtvChannelListFromPath(String path) {
        if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
            return ChannelUtils.importChannelListfromUsb(path, this.mContext);
        }
        return this.mDtvManager.loadCustomChannelsInfoFromFile(path);
    }

    /**
     * Forwards all five identifiers unchanged and returns ChannelService's result code.
     */
    public int switchChannelWithInfo(int channelId, int number, int tsId, int origNwId, int serviceId) {
        return this.mChannelService.switchChannelWithInfo(channelId, number, tsId, origNwId, serviceId);
    }

    /**
     * Setting the standard goes through ChannelUtils, while getDtvStandardType reads it from
     * ChannelService.
     */
    public int setDtvStandardType(int dtvType) {
        return ChannelUtils.setDtvStandardType(dtvType, this.mContext);
    }

    static {
        // TAG is fixed once at class load to the simple class name; DEBUG gets the same true value
        // it was declared with.
        DEBUG = true;
        TAG = HotelChannelManager.class.getSimpleName();
    }
}
