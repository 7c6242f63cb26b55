/*
 * Holds the device configuration for hotel features as a lazily created, process-wide singleton.
 * The private constructor reads system properties once and caches the results in fields: the ad
 * path, the DVB-C/DTMB and ATV support, feature switches, HDMI port offsets and the hotel-menu
 * version. Later getters return those cached values, so property changes made after first use are
 * not seen. Fixed file names, logo paths and USB mount points come from field initializers.
 * isBootVideoPlaying and isBootAnimationRunning instead read live properties on every call.
 */
package com.zalmevik.hotel.data;

import android.os.SystemProperties;
import android.util.Log;

import com.jamdeo.tv.SystemManager;

public class HotelConfiguration {
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile HotelConfiguration instance = null;
    private String TAG = HotelConfiguration.class.getSimpleName();
    private String mAdPath;
    private String mAtvDbName = "atv_channel.db";
    private String mBootAnimFolder = "third_party_bootanimation";
    private String mBootAnimZip = "hotelanimation.zip";
    private String mBootLogoConfigPath = "/logofs/logo";
    private String mBootLogoPath = "/logofs/cust_user.jpg";
    private String mBootVideoFile = "hotelvideo.mp4";
    /**
     * This is the HDMI port offset from ro.tv.arc.hdmi.port; getArcSource adds 1280 to it.
     */
    private int mArcSourceOffset;
    private String mChannelFileName = "channels.xml";
    private String mDtvDbName = "nvm_sqlite.db";
    private String mHomeMp3 = "home.mp3";
    private String mHomePng = "home.png";
    private String mHotelLogoFolder = "startup_logo";
    private String mHotelLogoName = "cust_hotel.jpg";
    private String mHotelLogoPath = "/logofs/cust_hotel.jpg";
    private boolean mIsAtvSupported;
    private boolean mIsDtmbSupported;
    private boolean mIsDvbcSupported;
    private boolean mIsMessageSendSupport = false;
    private boolean mIsOnlyShowFakeStandbyInstall4_12 = false;
    private boolean mIsOnlyShowThirdAppInstall4_12 = false;
    private boolean mIsPRD_4_12_Support = false;
    private boolean mIsStandyAwakeSupport = false;
    private boolean mIsThirdAppSupport = false;
    private boolean mIsTimingOnOffSupport = false;
    private String mLogoBlackFile = "/logofs/hotel_black.jpg";
    private int mMediaLockSource = 2563;
    private int mMhlSourceOffset;
    private String mStorageConfigFile = "hotel_config";
    private String mStorageFileFolder = "hotel_data";
    private String mUsbPath1 = "/mnt/usb";
    private String mUsbPath2 = "/mnt/usbdisk";
    private String mUsbPath3 = "/mnt/media_rw";
    private String mUsbPath4 = "/storage";
    private String mUsbStatusMounted = "mounted";

    /**
     * The instance is checked once without the lock and again inside it, so only the first callers
     * contend and at most one instance is built.
     */
    public static HotelConfiguration getInstance() {
        if (instance == null) {
            synchronized (HotelConfiguration.class) {
                if (instance == null) {
                    instance = new HotelConfiguration();
                }
            }
        }
        return instance;
    }

    private HotelConfiguration() {
        int dtvType;
        // An absent or empty ro.his.ad.adpath falls back to /data/local/misc/.
        String property = SystemProperties.get("ro.his.ad.adpath");
        this.mAdPath = property;
        if (property == null || property.length() <= 0) {
            this.mAdPath = "/data/local/misc/";
        }
        String systemProperty = SystemManager.getSystemProperty("ro.tv.dtv_support_type", "");
        Log.d(this.TAG, "dtv_support_type" + systemProperty);
        // The switch matches on hashCode first, then confirms with equals because a different
        // string could share the hash. An unmatched value, including the empty default, yields -1.
        switch (systemProperty.hashCode()) {
            case 3095635:
                if (systemProperty.equals("dvbc")) {
                    dtvType = 1;
                    break;
                }
                dtvType = -1;
                break;
            case 3094053:
                if (systemProperty.equals("dtmb")) {
                    dtvType = 2;
                    break;
                }
                dtvType = -1;
                break;
            case -1157468527:
                if (systemProperty.equals("dvbc_dtmb")) {
                    dtvType = 0;
                    break;
                }
                dtvType = -1;
                break;
            default:
                dtvType = -1;
                break;
        }
        // Maps the code to flags: 0 (dvbc_dtmb) sets both, 1 (dvbc) sets DVB-C only, 2 (dtmb) sets
        // DTMB only, and -1 sets neither.
        switch (dtvType) {
            case 0:
                this.mIsDtmbSupported = true;
                this.mIsDvbcSupported = true;
                break;
            case 1:
                this.mIsDtmbSupported = false;
                this.mIsDvbcSupported = true;
                break;
            case 2:
                this.mIsDtmbSupported = true;
                this.mIsDvbcSupported = false;
                break;
            default:
                this.mIsDtmbSupported = false;
                this.mIsDvbcSupported = false;
                break;
        }
        // The "1" default makes ATV supported when the property is absent; any value other than
        // exactly "1" turns it off.
        this.mIsAtvSupported = "1".equals(SystemManager.getSystemProperty("ro.tv.atv_support", "1"));
        // Only a positive integer enables timing on/off; both the -1 default and 0 leave it off.
        if (SystemProperties.getInt("ro.his.tv.timing_onoff", -1) > 0) {
            this.mIsTimingOnOffSupport = true;
        } else {
            this.mIsTimingOnOffSupport = false;
        }
        // Both offsets default to 100 when the property is missing. A non-numeric value makes
        // parseInt throw NumberFormatException, which aborts construction and therefore
        // getInstance.
        this.mMhlSourceOffset = Integer.parseInt(SystemManager.getSystemProperty("ro.tv.mhl.hdmi.port", "100"));
        this.mArcSourceOffset = Integer.parseInt(SystemManager.getSystemProperty("ro.tv.arc.hdmi.port", "100"));
        // This flag and the message-send flag keep their false initializers unless their property
        // is a positive integer.
        if (SystemProperties.getInt("ro.tv.third_app_support", -1) > 0) {
            this.mIsThirdAppSupport = true;
        }
        if (SystemProperties.getInt("ro.tv.message_send_support", -1) > 0) {
            this.mIsMessageSendSupport = true;
        }
        // The version is compared as a float, so "4.12" and "4.2" (4.2 is at least 4.12) enable
        // the flag, while "4.1" and the "0" default do not. A non-numeric value throws
        // NumberFormatException.
        if (Float.parseFloat(SystemProperties.get("ro.tv.hotelmenu.prd.version", "0")) < 4.12f) {
            this.mIsPRD_4_12_Support = false;
        } else {
            this.mIsPRD_4_12_Support = true;
        }
        this.mIsOnlyShowThirdAppInstall4_12 = SystemProperties.getBoolean("ro.tv.hotel.app_install_only", false);
        this.mIsOnlyShowFakeStandbyInstall4_12 = SystemProperties.getBoolean("ro.tv.hotel.fakeStandby_only", false);
        // The default of 1 makes this true when the property is absent; 0 or below leaves the
        // false initializer.
        if (SystemProperties.getInt("ro.tv.hotel.up_awake_support", 1) > 0) {
            this.mIsStandyAwakeSupport = true;
        }
    }

    public String getHomePng() {
        return this.mHomePng;
    }

    public boolean isMessageSendSupport() {
        return this.mIsMessageSendSupport;
    }

    public boolean isOnlyShowThirdAppSupport() {
        return this.mIsOnlyShowThirdAppInstall4_12;
    }

    public boolean isOnlyShowFakeStandbySupport() {
        return this.mIsOnlyShowFakeStandbyInstall4_12;
    }

    public boolean isPRD_4_12_Support() {
        return this.mIsPRD_4_12_Support;
    }

    public boolean isThirdAppSupport() {
        return this.mIsThirdAppSupport;
    }

    public boolean isTimingOnOffSupport() {
        return this.mIsTimingOnOffSupport;
    }

    public boolean isStandyAwakeSupport() {
        return this.mIsStandyAwakeSupport;
    }

    /**
     * The result is the offset plus 1280; with the default offset of 100 this gives 1380.
     */
    public int getMhlSource() {
        Log.i(this.TAG, "mhl offset " + this.mMhlSourceOffset);
        return this.mMhlSourceOffset + 1280;
    }

    /**
     * This uses the same arithmetic as getMhlSource: the default offset of 100 gives 1380.
     */
    public int getArcSource() {
        Log.i(this.TAG, "arc offset " + this.mArcSourceOffset);
        return this.mArcSourceOffset + 1280;
    }

    public String getHomeMp3() {
        return this.mHomeMp3;
    }

    public String getHotelLogoFolder() {
        return this.mHotelLogoFolder;
    }

    public String getHotelLogoName() {
        return this.mHotelLogoName;
    }

    public String getHotelLogoPath() {
        return this.mHotelLogoPath;
    }

    public String getLogoBlackFile() {
        return this.mLogoBlackFile;
    }

    public String getAtvDbName() {
        return this.mAtvDbName;
    }

    public String getBootAnimFolder() {
        return this.mBootAnimFolder;
    }

    public String getBootAnimZip() {
        return this.mBootAnimZip;
    }

    public String getBootLogoConfigPath() {
        return this.mBootLogoConfigPath;
    }

    public String getBootLogoPath() {
        return this.mBootLogoPath;
    }

    public String getBootVideoFile() {
        return this.mBootVideoFile;
    }

    public String getChannelFileName() {
        return this.mChannelFileName;
    }

    public String getDtvDbName() {
        return this.mDtvDbName;
    }

    public int getMediaLockSource() {
        return this.mMediaLockSource;
    }

    public String getStorageFileFolder() {
        return this.mStorageFileFolder;
    }

    public String getStorageConfigFile() {
        return this.mStorageConfigFile;
    }

    /**
     * A new four-element array is built on each call in the order /mnt/usb, /mnt/usbdisk,
     * /mnt/media_rw, /storage, so changing it leaves these fields unchanged.
     */
    public String[] getUsbPaths() {
        return new String[]{this.mUsbPath1, this.mUsbPath2, this.mUsbPath3, this.mUsbPath4};
    }

    public String getUsbStatusMounted() {
        return this.mUsbStatusMounted;
    }

    public String getAdPath() {
        return this.mAdPath;
    }

    public boolean isAtvSupported() {
        return this.mIsAtvSupported;
    }

    public boolean isDtmbSupported() {
        return this.mIsDtmbSupported;
    }

    public boolean isDvbcSupported() {
        return this.mIsDvbcSupported;
    }

    /**
     * The property is read fresh on each call; only the exact value "1" counts as playing, and the
     * "0" default means not playing.
     */
    public boolean isBootVideoPlaying() {
        String videoStatus = SystemProperties.get("sys.bootvideo.playing", "0");
        Log.i(this.TAG, "isBootVideoPlaying status " + videoStatus);
        return "1".equals(videoStatus);
    }

    /**
     * The animation counts as running only when the bootanim service state is not "stopped"
     * (ignoring case) and sys.bootanimation.exit is not "1". With both properties absent the "1"
     * default gives false, while state "running" with exit "0" gives true.
     */
    public boolean isBootAnimationRunning() {
        String state = SystemProperties.get("init.svc.bootanim", "");
        String stop = SystemProperties.get("sys.bootanimation.exit", "1");
        Log.i(this.TAG, "BootAnimation status " + state + " " + stop);
        return !"stopped".equalsIgnoreCase(state) && !"1".equals(stop);
    }
}
