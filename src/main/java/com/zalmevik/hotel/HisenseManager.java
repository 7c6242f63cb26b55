/*
 * Wraps one remote AIDL service behind a lazily created process-wide instance, so callers can use
 * plain Java getters and setters instead of binder calls. Binding runs on the main looper. init()
 * stores the Context and posts a bind message, and the handler re-posts it every DELAY_MILLIS
 * while no proxy is held. When the connection arrives, the proxy is stored, pending retries are
 * cancelled, the ready listener is notified and a death recipient is linked; a binder death
 * unbinds and restarts the retry loop. Each public wrapper first checks the shared mService field
 * and returns a fixed fallback value when it is null or when the remote call throws.
 */
package com.zalmevik.hotel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.hisense.aidl.HisenseAidlInterface;

public class HisenseManager {

    /**
     * Gap in milliseconds between bind attempts: once the bind message has been handled, the next
     * attempt comes 500 ms later, for as long as mService is still null.
     */
    private static final int DELAY_MILLIS = 500;
    private static final String TAG = "HisenseManager";

    /**
     * The only message code the handler acts on; onServiceConnected also uses it to remove every
     * pending retry in one call.
     */
    private static final int BIND_AIDL_SERVICE = 1001;
    /**
     * Set by init() and read by bindAidlService() and unbindAidlService(). Binding only starts
     * from the message that init() posts, and mService is only set by a connection that binding
     * produced, so neither method runs with this field still null.
     */
    private Context mContext;

    /**
     * Null whenever no connection is live. It is set on the main thread in onServiceConnected,
     * cleared by onServiceDisconnected and unbindAidlService, and tested by every wrapper before
     * it makes a call. A null value makes each wrapper return its fallback.
     */
    private HisenseAidlInterface mService;

    /**
     * Created on the first getInstance() call and never replaced, so every caller shares one
     * connection and one listener slot.
     */
    private static HisenseManager INSTANCE;

    /**
     * Tied to the main looper, so bind attempts and their retries run on the main thread whichever
     * thread calls init() or binderDied().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The retry loop continues only while the proxy is still missing. Once mService is
            // set, the message is dropped without being re-posted, which ends the chain.
            super.handleMessage(msg);
            if (msg.what == BIND_AIDL_SERVICE) {
                Log.d(TAG, "handleMessage: mService=" + mService);
                if (mService == null) {
                    // The result only says whether the system accepted the bind request. Success
                    // is logged, but the retry is still scheduled, because the proxy arrives later
                    // through mConn.
                    boolean isBind = bindAidlService();
                    Log.i(TAG, "isBind:  " + isBind);
                    // Schedules the next attempt. If the connection arrives within 500 ms,
                    // onServiceConnected removes this message. For example, bind at 0 ms and
                    // connect at 120 ms, and the 500 ms attempt never runs.
                    sendEmptyMessageDelayed(BIND_AIDL_SERVICE, DELAY_MILLIS);
                }
            }
        }
    };

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static HisenseManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HisenseManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HisenseManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must be called before any wrapper can return live data, since this is the only place outside
     * binderDied that starts binding. Each call posts another bind message. A second call made
     * before the connection arrives therefore runs a second retry chain, until onServiceConnected
     * removes all of them.
     */
    public void init(Context context) {
        Log.d(TAG, "init: ");
        this.mContext = context;
        // The first attempt is posted rather than called directly, so it runs on the main looper's
        // next turn even when init() is called from another thread.
        mHandler.sendEmptyMessage(BIND_AIDL_SERVICE);
    }

    /**
     * Unbinds only when a proxy is held, and it does not touch the handler, so any retry message
     * still queued will keep running.
     */
    public void close() {
        unbindAidlService();
    }

    /**
     * Shared by bindService and unbindService. The same object has to be passed to both for the
     * system to match the binding.
     */
    private final ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // asInterface turns the raw binder into a typed proxy. On null the method returns
            // early, leaving the retry messages queued, so binding is attempted again.
            mService = HisenseAidlInterface.Stub.asInterface(service);
            if (mService == null) {
                return;
            }
            // Retries are cancelled before the listener runs, so no further bind request starts
            // while the listener uses the new proxy.
            mHandler.removeMessages(BIND_AIDL_SERVICE);
            try {
                //连接成功
                IServicesReadyListener listener = mIServicesReadyListener;
                if (listener != null){
                    // Runs on the main thread with mService already set. Wrappers called from
                    // inside allServicesReady() therefore reach the live service.
                    listener.allServicesReady();
                }
                // Linked after the listener has run. If the remote process has already died, this
                // throws RemoteException, which is only printed, and no death notification will
                // follow for this proxy.
                mService.asBinder().linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Takes the same monitor as the synchronized unbindAidlService(), so a disconnect
            // cannot clear the field while an unbind is part-way through using it.
            synchronized (HisenseManager.this) {
                mService = null;
            }
            Log.d(TAG, "onServiceDisconnected");
        }
    };

    /**
     * Holds a single listener, which addServiceReadyListener replaces. It is only read when a
     * connection arrives, so a listener added after that is not called until the next reconnect.
     */
    IServicesReadyListener mIServicesReadyListener;

    /**
     * Called on a binder thread when the remote process dies. The handler moves rebinding back
     * onto the main looper.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "binderDied");
            // Unbinds first so the stale connection is released and mService is null. That lets
            // the handler's null check at the next step start a fresh bind.
            unbindAidlService();
            // Restarts the retry loop. If onServiceDisconnected has already cleared mService,
            // unbind does nothing and only this message brings the service back.
            mHandler.sendEmptyMessage(BIND_AIDL_SERVICE);
        }
    };


    /**
     * Acts only while a proxy is held, which also keeps repeated calls from unbinding twice; the
     * binder thread and the main thread take turns. mContext is non-null here once init() has run.
     */
    private synchronized void unbindAidlService() {
        if (mService != null) {
            Log.i(TAG, "unbindAidlService");
            // Releases the binding held through mConn before the proxy is dropped. After this, the
            // system no longer delivers callbacks for that binding.
            mContext.unbindService(mConn);
            mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            // Clearing the field makes every wrapper return its fallback at once and lets a later
            // bind message go ahead.
            mService = null;
        }
    }

    /**
     * Builds an explicit intent from a fixed action and package, so only that package's service
     * can answer. BIND_AUTO_CREATE starts the service if it is not running. The connection arrives
     * asynchronously through mConn.
     */
    private boolean bindAidlService() {
        Log.i(TAG, "bindAidlService");
        Intent i = new Intent();
        i.setAction("com.android.server.hisense.HisenseService");
        i.setPackage("com.xbh.sdk.demo");
        boolean isSuccess = mContext.bindService(i, mConn,
                Context.BIND_AUTO_CREATE);
        return isSuccess;
    }

    /**
     * Replaces any earlier listener rather than adding to a list; passing null stops notification.
     */
    public void addServiceReadyListener(IServicesReadyListener listener) {
        mIServicesReadyListener = listener;
    }

    /**
     * Returns the remote isAmbientOn() result. False is returned when unbound, when the call
     * throws and when the service answers false, so false alone does not show that the service
     * replied.
     */
    public boolean autoConnectEthernet() {
        if (mService == null) {
            return false;
        }
        try {
            return mService.isAmbientOn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Fire-and-forget: calls the remote clearCache(). It does nothing while unbound, and the
     * caller gets no signal of success or failure.
     */
    public void clearHdcpKey() {
        if (mService == null) {
            return;
        }
        try {
            mService.clearCache();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote flush() with no result; the call is skipped silently while unbound.
     */
    public void clearMotherBlock() {
        if (mService == null) {
            return;
        }
        try {
            mService.flush();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the three strings unchanged to the remote setAccount(). Nothing is checked here, and
     * the caller cannot tell whether the call happened.
     */
    public void connectWifi(String ssid, String password, String security) {
        if (mService == null) {
            return;
        }
        try {
            mService.setAccount(ssid, password, security);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both when unbound and on failure, so a real state of 0 cannot be told apart from
     * no answer.
     */
    public int getAgingModeState() {
        if (mService == null) {
            return 0;
        }
        int agingModeState = 0;
        try {
            agingModeState = mService.getAgingModeState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return agingModeState;
    }

    /**
     * The value comes from the remote getErrorCode(), with 0 as the fallback whether the cause is
     * no connection or a failed call.
     */
    public int getAudioChannel() {
        if (mService == null) {
            return 0;
        }
        int audio_channel = 0;
        try {
            audio_channel = mService.getErrorCode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return audio_channel;
    }

    /**
     * The value comes from the remote getRefreshRate(); the 0 fallback covers both the unbound
     * case and a RemoteException.
     */
    public int getBackLightValue() {
        if (mService == null) {
            return 0;
        }
        int backLightValue = 0;
        try {
            backLightValue = mService.getRefreshRate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return backLightValue;
    }

    /**
     * The flag is forwarded unchanged to getStatusInfo(). Null means unbound or failed, and a null
     * the service itself returns looks the same to callers.
     */
    public String getBootAnimation(boolean getLocalBackup) {
        if (mService == null) {
            return null;
        }
        String bootAnimation = null;
        try {
            bootAnimation = mService.getStatusInfo(getLocalBackup);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bootAnimation;
    }

    /**
     * Same pattern as getBootAnimation, through the remote getIdInfo(flag); null covers every
     * failure path.
     */
    public String getBootLogo(boolean getLocalBackup) {
        if (mService == null) {
            return null;
        }
        String bootLogo = null;
        try {
            bootLogo = mService.getIdInfo(getLocalBackup);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bootLogo;
    }

    /**
     * The remote getSleepTimer() supplies the value, and 0 stands in for unbound or failed.
     */
    public int getBootModel() {
        if (mService == null) {
            return 0;
        }
        int bootModel = 0;
        try {
            bootModel = mService.getSleepTimer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bootModel;
    }

    /**
     * This wrapper catches Exception, so runtime exceptions from the call also end in false. The
     * explicit return false in the catch gives the same value the default already held.
     */
    public boolean getBootPlayListSourceEnable() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isScreenOn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    public int getBrightness() {
        if (mService == null) {
            return 0;
        }
        int brightness = 0;
        try {
            brightness = mService.getBrightness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return brightness;
    }

    /**
     * A String from the remote getBuildDate(); null when unbound or when the call fails.
     */
    public String getCA() {
        if (mService == null) {
            return null;
        }
        String ca = null;
        try {
            ca = mService.getBuildDate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ca;
    }

    /**
     * The three CEC getters share this shape: each forwards to the remote method of the same name
     * and uses false as the fallback.
     */
    public boolean getCecAutoPowerOffEnable() {
        if (mService == null) {
            return false;
        }
        boolean cecPowerOff = false;
        try {
            cecPowerOff = mService.getCecAutoPowerOffEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return cecPowerOff;
    }

    public boolean getCecAutoWakeUpEnable() {
        if (mService == null) {
            return false;
        }
        boolean cecWake = false;
        try {
            cecWake = mService.getCecAutoWakeUpEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return cecWake;
    }

    public boolean getCecEnable() {
        if (mService == null) {
            return false;
        }
        boolean cec = false;
        try {
            cec = mService.getCecEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return cec;
    }

    /**
     * Reads the remote isInstalled(). Any exception, runtime ones included, is caught and turned
     * into false.
     */
    public boolean getCecIrControlEnable() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * Without a connection, or when the call throws, the caller gets a new zero-filled array of
     * length 3. Otherwise the remote array is returned as it is, whatever its length, even if it
     * is null.
     */
    public int[] getColorCorrection(int res) {
        if (mService == null) {
            return new int[3];
        }
        int[] ints = new int[3];
        try {
            ints = mService.getSupportedModes(res);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ints;
    }

    public int getContrast() {
        if (mService == null) {
            return 0;
        }
        int contrast = 0;
        try {
            contrast = mService.getContrast();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return contrast;
    }

    /**
     * Reports the remote getWakeupReason() value, or 0 if unbound or failed.
     */
    public int getCurrentInputSource() {
        if (mService == null) {
            return 0;
        }
        int currentInputSource = 0;
        try {
            currentInputSource = mService.getWakeupReason();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return currentInputSource;
    }

    /**
     * Catches Exception rather than only RemoteException, so any failure of the remote getMode()
     * call leaves 0.
     */
    public int getCurrentVolumeMin() {
        if (mService == null) {
            return 0;
        }
        int i = 0;
        try {
            i = mService.getMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Remote value passed through; 0 stands for both "unbound" and "call failed".
     */
    public int getCustomColorSpace() {
        if (mService == null) {
            return 0;
        }
        int customColorSpace = 0;
        try {
            customColorSpace = mService.getCustomColorSpace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return customColorSpace;
    }

    public int getCustomColorTempMode() {
        if (mService == null) {
            return 0;
        }
        int customColorTempMode = 0;
        try {
            customColorTempMode = mService.getCustomColorTempMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return customColorTempMode;
    }

    /**
     * Unlike getColorCorrection, this getter falls back to null, so callers must null-check before
     * indexing. The argument is forwarded to the remote getChannelTable().
     */
    public int[] getCustomColorTempModePara(int colorTempMode) {
        if (mService == null) {
            return null;
        }
        int[] customColorTempModePara = null;
        try {
            customColorTempModePara = mService.getChannelTable(colorTempMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return customColorTempModePara;
    }

    /**
     * Backed by the remote getStatus(); 0 when unbound or on RemoteException.
     */
    public int getCustomPictureMode() {
        if (mService == null) {
            return 0;
        }
        int customPictureMode = 0;
        try {
            customPictureMode = mService.getStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return customPictureMode;
    }

    /**
     * Falls back to a zero-filled array of length 6, whether unbound or on failure, and otherwise
     * returns the remote getColorTable(param) result as it is.
     */
    public int[] getDefaultCustomColorTempModePara(int param) {
        if (mService == null) {
            return new int[6];
        }
        int[] defaultCustomColorTempModePara = new int[6];
        try {
            defaultCustomColorTempModePara = mService.getColorTable(param);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return defaultCustomColorTempModePara;
    }

    /**
     * Reads the remote getBuildInfo(). Every exception type is absorbed, and null is returned.
     */
    public String getDefaultLauncher() {
        if (mService == null) {
            return null;
        }
        String s = null;
        try {
            s = mService.getBuildInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * The two fallbacks differ. Unbound returns 0, while a bound service whose getValueAt(row,
     * col) throws leaves the initial 50. For example, with no connection (1, 2) yields 0; with a
     * connection that fails, it yields 50.
     */
    public int getDefaultPicColorTune(int row, int col) {
        if (mService == null) {
            return 0;
        }
        int i = 50;
        try {
            i = mService.getValueAt(row, col);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Taken from the remote getResolutionIndex(); 0 when no proxy is held or the call fails.
     */
    public int getDefaultVolume() {
        if (mService == null) {
            return 0;
        }
        int i = 0;
        try {
            i = mService.getResolutionIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Both the unbound path and a failed getVolumeMax() call yield 50, so 50 can also mean no
     * answer.
     */
    public int getDefaulteqvalue() {
        if (mService == null) {
            return 50;
        }
        int i = 50;
        try {
            i = mService.getVolumeMax();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Both fallbacks are 50. The live value comes from the remote getScanState(), and any
     * exception keeps 50.
     */
    public int getDefaultgetPicPqWbCorBlue() {
        if (mService == null) {
            return 50;
        }
        int i = 50;
        try {
            i = mService.getScanState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Same 50 fallback as the neighbouring default getters, through the remote
     * getDefaultPicWbCorGreen().
     */
    public int getDefaultgetPicPqWbCorGreen() {
        if (mService == null) {
            return 50;
        }
        int i = 50;
        try {
            i = mService.getDefaultPicWbCorGreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns the remote getLoopMode() value, or 50 when unbound or on any exception.
     */
    public int getDefaultgetPicPqWbCorRed() {
        if (mService == null) {
            return 50;
        }
        int i = 50;
        try {
            i = mService.getLoopMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Logs on every call, even when unbound. The empty string is the fallback, so callers cannot
     * tell "no ID" from "no connection".
     */
    public String getDeviceID() {
        Log.d(TAG, "getDeviceID");
        if (mService == null) {
            return "";
        }
        String deviceID = "";
        try {
            deviceID = mService.getDeviceID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return deviceID;
    }

    /**
     * Forwards to the remote hasSignal(); any exception yields false.
     */
    public boolean getDreamControlEnable() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.hasSignal();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * Returns the remote getSystemId() string, or null when unbound or when it fails.
     */
    public String getDreamPath() {
        if (mService == null) {
            return null;
        }
        String dreamPath = null;
        try {
            dreamPath = mService.getSystemId();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dreamPath;
    }

    /**
     * A long from the remote getUptimeMillis(), with 0 when unbound or on any exception.
     */
    public long getDreamStartTime() {
        if (mService == null) {
            return 0;
        }
        long dreamStartTime = 0L;
        try {
            dreamStartTime = mService.getUptimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dreamStartTime;
    }

    /**
     * Backed by the remote getWorkMode(); 0 on either failure path.
     */
    public int getDreamType() {
        if (mService == null) {
            return 0;
        }
        int dreamType = 0;
        try {
            dreamType = mService.getWorkMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dreamType;
    }

    /**
     * Returns the remote isSupported() result; false doubles as the failure value.
     */
    public boolean getDynamicContrast() {
        if (mService == null) {
            return false;
        }
        boolean dynamicContrast = false;
        try {
            dynamicContrast = mService.isSupported();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return dynamicContrast;
    }

    /**
     * Reads the remote getPowerState(), or 0 when no connection exists.
     */
    public int getEnergySavingMode() {
        if (mService == null) {
            return 0;
        }
        int energySavingMode = 0;
        try {
            energySavingMode = mService.getPowerState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return energySavingMode;
    }

    /**
     * Uses the empty-string fallback for both paths, and catches every exception type around the
     * remote getAppVersion().
     */
    public String getEthernetIPv6Address() {
        if (mService == null) {
            return "";
        }
        String sth = "";
        try {
            sth = mService.getAppVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sth;
    }

    /**
     * String from the remote getSoftwareVersion(); empty when unbound or failed.
     */
    public String getFactoryCountry() {
        if (mService == null) {
            return "";
        }
        String factoryCountry = "";
        try {
            factoryCountry = mService.getSoftwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return factoryCountry;
    }

    /**
     * String from the remote getModelName(); empty on either failure path.
     */
    public String getFactoryLanguage() {
        if (mService == null) {
            return "";
        }
        String factoryLanguage = "";
        try {
            factoryLanguage = mService.getModelName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return factoryLanguage;
    }

    /**
     * Returns the remote getStandbyMode() value, or 0 if it cannot be read.
     */
    public int getFactoryResetState() {
        if (mService == null) {
            return 0;
        }
        int factoryResetState = 0;
        try {
            factoryResetState = mService.getStandbyMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return factoryResetState;
    }

    /**
     * Returns the remote getLedMode() value, or 0 if it cannot be read.
     */
    public int getFactoryState() {
        if (mService == null) {
            return 0;
        }
        int factoryState = 0;
        try {
            factoryState = mService.getLedMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return factoryState;
    }

    /**
     * The remote isBusy() result; any exception type leaves false.
     */
    public boolean getFakePowerOff() {
        if (mService == null) {
            return false;
        }
        boolean fakePoweroff = false;
        try {
            fakePoweroff = mService.isBusy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fakePoweroff;
    }

    public boolean getFirstTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean firstTempProtectFlag = false;
        try {
            firstTempProtectFlag = mService.isTimeSynced();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return firstTempProtectFlag;
    }

    /**
     * Catches Exception around the remote getFirstSerialNum() and returns the empty string on any
     * failure.
     */
    public String getFristHisenseSerialNum() {
        if (mService == null) {
            return "";
        }
        String sth = "";
        try {
            sth = mService.getFirstSerialNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sth;
    }

    /**
     * Backed by the remote getBacklightLevel(); 0 when unbound or failed.
     */
    public int getGammaMode() {
        if (mService == null) {
            return 0;
        }
        int backlightLevel = 0;
        try {
            backlightLevel = mService.getBacklightLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return backlightLevel;
    }

    /**
     * Any exception, and the unbound case, give the empty string. Otherwise the remote
     * getPartNumber() value is passed through.
     */
    public String getHisenseSerialNum() {
        if (mService == null) {
            return "";
        }
        String hisenseSerialNum = "";
        try {
            hisenseSerialNum = mService.getPartNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hisenseSerialNum;
    }

    /**
     * Returns nothing despite its name. It sends packageName to the remote setHostName(), and it
     * does nothing while unbound.
     */
    public void getInstalledPermissionSummary(String packageName) {
        if (mService == null) {
            return;
        }
        try {
            mService.setHostName(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * String from the remote getLogInfo(); empty when unbound or failed.
     */
    public String getIpAddress() {
        if (mService == null) {
            return "";
        }
        String ipAddress = "";
        try {
            ipAddress = mService.getLogInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }

    /**
     * The remote getMacAddress() value; empty string on any failure path.
     */
    public String getMacAddress() {
        if (mService == null) {
            return "";
        }
        String macAddress = "";
        try {
            macAddress = mService.getMacAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Read from the remote getCurrentChannel(), with 0 as the fallback.
     */
    public int getMaxVolume() {
        if (mService == null) {
            return 0;
        }
        int maxVolume = 0;
        try {
            maxVolume = mService.getCurrentChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return maxVolume;
    }

    /**
     * Read from the remote getTemperature(), with 0 as the fallback.
     */
    public int getMemc() {
        if (mService == null) {
            return 0;
        }
        int memc = 0;
        try {
            memc = mService.getTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return memc;
    }

    public int getMenuRotarion() {
        if (mService == null) {
            return 0;
        }
        int menuRotarion = 0;
        try {
            menuRotarion = mService.getInputMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return menuRotarion;
    }

    /**
     * Null fallback on both paths; runtime exceptions from getMonitorId() are absorbed too.
     */
    public String getMonitorId() {
        if (mService == null) {
            return null;
        }
        String monitorId = null;
        try {
            monitorId = mService.getMonitorId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monitorId;
    }

    /**
     * The remote isTunerReady() result; false when unbound or on RemoteException.
     */
    public boolean getMuteFlag() {
        if (mService == null) {
            return false;
        }
        boolean muteFlag = false;
        try {
            muteFlag = mService.isTunerReady();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return muteFlag;
    }

    public int getNetType() {
        if (mService == null) {
            return 0;
        }
        int netType = 0;
        try {
            netType = mService.getNetType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Read from the remote getDeviceType(), with 0 as the fallback.
     */
    public int getNoOpreationStandbyTime() {
        if (mService == null) {
            return 0;
        }
        int noOpreationStandbyTime = 0;
        try {
            noOpreationStandbyTime = mService.getDeviceType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return noOpreationStandbyTime;
    }

    /**
     * Returns the remote getEdid() string, or null.
     */
    public String getNoSignalPicPath() {
        if (mService == null) {
            return null;
        }
        String noSignalPicPath = null;
        try {
            noSignalPicPath = mService.getEdid();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return noSignalPicPath;
    }

    /**
     * Returns the remote getHdmiPort() value, or 0.
     */
    public int getNoSignalPicType() {
        if (mService == null) {
            return 0;
        }
        int noSignalPicType = 0;
        try {
            noSignalPicType = mService.getHdmiPort();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return noSignalPicType;
    }

    /**
     * Every exception from the remote getChecksum() is caught, leaving 0.
     */
    public int getNoSignalStandby() {
        if (mService == null) {
            return 0;
        }
        int i = 0;
        try {
            i = mService.getChecksum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public boolean getNoSignalStandbyEnable() {
        if (mService == null) {
            return false;
        }
        boolean noSignalStandbyEnable = false;
        try {
            noSignalStandbyEnable = mService.getNoSignalStandbyEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return noSignalStandbyEnable;
    }

    /**
     * The remote isReady() result, with false as the fallback.
     */
    public boolean getOTAUpgradeEnable() {
        if (mService == null) {
            return false;
        }
        boolean otaUpgradeEnable = false;
        try {
            otaUpgradeEnable = mService.isReady();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return otaUpgradeEnable;
    }

    /**
     * Reads the remote getDisplayMode(); any exception leaves 0.
     */
    public int getPowerOnDelay() {
        if (mService == null) {
            return 0;
        }
        int i = 0;
        try {
            i = mService.getDisplayMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * The remote isMultiScreen() result; the catch returns false explicitly, the same as the
     * default.
     */
    public boolean getPowerOnDelayEnable() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isMultiScreen();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    public int getSaturation() {
        if (mService == null) {
            return 0;
        }
        int saturation = 0;
        try {
            saturation = mService.getSaturation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return saturation;
    }

    /**
     * Read from the remote getSignalStrength(), with 0 as the fallback.
     */
    public int getScreenRotarion() {
        if (mService == null) {
            return 0;
        }
        int screenRotarion = 0;
        try {
            screenRotarion = mService.getSignalStrength();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return screenRotarion;
    }

    /**
     * The remote isAutoSleep() result, with false as the fallback.
     */
    public boolean getSecondTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean secondTempProtectFlag = false;
        try {
            secondTempProtectFlag = mService.isAutoSleep();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return secondTempProtectFlag;
    }

    public String getSerialNumber() {
        if (mService == null) {
            return "";
        }
        String serialNumber = "";
        try {
            serialNumber = mService.getSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return serialNumber;
    }

    /**
     * Logs every call. The value comes from the remote getVersionInfo(), and the empty string is
     * the fallback.
     */
    public String getSoftwareVersion() {
        Log.d(TAG, "getSoftwareVersion");
        if (mService == null) {
            return "";
        }
        String softwareVersion = "";
        try {
            softwareVersion = mService.getVersionInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return softwareVersion;
    }

    /**
     * Returns the remote getFirmwareVersion() string, or null.
     */
    public String getSourceBakChannelExtra() {
        if (mService == null) {
            return null;
        }
        String sourceBakChannelExtra = null;
        try {
            sourceBakChannelExtra = mService.getFirmwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return sourceBakChannelExtra;
    }

    /**
     * Reads the remote isPanelOn(); any exception type ends in false.
     */
    public boolean getSourceBakEnable() {
        if (mService == null) {
            return false;
        }
        boolean sourceBakEnable = false;
        try {
            sourceBakEnable = mService.isPanelOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceBakEnable;
    }

    /**
     * The remote getChannelCount(), with 0 when unbound or on any exception.
     */
    public int getSourceBakMasterChannel() {
        if (mService == null) {
            return 0;
        }
        int sourceBakMasterChannel = 0;
        try {
            sourceBakMasterChannel = mService.getChannelCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceBakMasterChannel;
    }

    /**
     * The remote getInputCount(), with 0 when unbound or on any exception.
     */
    public int getSourceBakSlaveChannel() {
        if (mService == null) {
            return 0;
        }
        int i = 0;
        try {
            i = mService.getInputCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Read from the remote getAudioOutput(), with 0 as the fallback.
     */
    public int getStartupInputSource() {
        if (mService == null) {
            return 0;
        }
        int startupInputSource = 0;
        try {
            startupInputSource = mService.getAudioOutput();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return startupInputSource;
    }

    /**
     * defaultV is only forwarded to the remote queryProperty(). When unbound or on failure, the
     * caller gets the empty string, not defaultV. For example, ("k", "x") with no connection
     * returns "" rather than "x".
     */
    public String getSystemProperties(String key, String defaultV) {
        if (mService == null) {
            return "";
        }
        String systemProperties = "";
        try {
            systemProperties = mService.queryProperty(key, defaultV);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return systemProperties;
    }

    /**
     * Null fallback; the index is forwarded to the remote getChannelList().
     */
    public int[] getTconDevAddr(int i) {
        if (mService == null) {
            return null;
        }
        int[] tconDevAddr = null;
        try {
            tconDevAddr = mService.getChannelList(i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return tconDevAddr;
    }

    /**
     * Read from the remote getVolumeLevel(), with 0 as the fallback.
     */
    public int getTconType() {
        if (mService == null) {
            return 0;
        }
        int tconType = 0;
        try {
            tconType = mService.getVolumeLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return tconType;
    }

    /**
     * The remote isCecOn() result, with false as the fallback.
     */
    public boolean getThirdTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean thirdTempProtectFlag = false;
        try {
            thirdTempProtectFlag = mService.isCecOn();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return thirdTempProtectFlag;
    }

    /**
     * Read from the remote getInputSource(), with 0 as the fallback.
     */
    public int getToFacUiState() {
        if (mService == null) {
            return 0;
        }
        int toFacUiState = 0;
        try {
            toFacUiState = mService.getInputSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return toFacUiState;
    }

    /**
     * Read from the remote getMemoryUsage(), with 0 as the fallback.
     */
    public int getUsageTime() {
        if (mService == null) {
            return 0;
        }
        int usageTime = 0;
        try {
            usageTime = mService.getMemoryUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return usageTime;
    }

    public int getUserColorTempMode() {
        if (mService == null) {
            return 0;
        }
        int userColorTempMode = 0;
        try {
            userColorTempMode = mService.getSourceIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return userColorTempMode;
    }

    /**
     * Null fallback, unlike the two white-balance getters further down; the argument goes to the
     * remote getPresetList().
     */
    public int[] getUserColorTempModePara(int param) {
        if (mService == null) {
            return null;
        }
        int[] userColorTempModePara = null;
        try {
            userColorTempModePara = mService.getPresetList(param);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return userColorTempModePara;
    }

    /**
     * Read from the remote getTvState(), with 0 as the fallback.
     */
    public int getVcomValue() {
        if (mService == null) {
            return 0;
        }
        int vcomValue = 0;
        try {
            vcomValue = mService.getTvState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return vcomValue;
    }

    /**
     * Read from the remote getLightSensor(), with 0 as the fallback.
     */
    public int getVideoRotation() {
        if (mService == null) {
            return 0;
        }
        int videoRotation = 0;
        try {
            videoRotation = mService.getLightSensor();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return videoRotation;
    }

    public int getVolume() {
        if (mService == null) {
            return 0;
        }
        int volume = 0;
        try {
            volume = mService.getVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return volume;
    }

    /**
     * A zero-filled length-3 array when unbound or on failure. Otherwise the remote
     * getColorCorrection() array is passed through unchanged.
     */
    public int[] getWhiteBalanceGain() {
        if (mService == null) {
            return new int[3];
        }
        int[] whiteBalanceGain = new int[3];
        try {
            whiteBalanceGain = mService.getColorCorrection();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return whiteBalanceGain;
    }

    /**
     * Same length-3 zero fallback, with the remote getVideoTimings() array on success.
     */
    public int[] getWhiteBalanceOffset() {
        if (mService == null) {
            return new int[3];
        }
        int[] whiteBalanceOffset = new int[3];
        try {
            whiteBalanceOffset = mService.getVideoTimings();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return whiteBalanceOffset;
    }

    /**
     * The remote isLocked() result, with false as the fallback.
     */
    public boolean getWifiApState() {
        if (mService == null) {
            return false;
        }
        boolean wifiApState = false;
        try {
            wifiApState = mService.isLocked();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return wifiApState;
    }

    /**
     * Empty string on any exception, including runtime ones, around the remote getVersionName().
     */
    public String getWifiIPv6Address() {
        if (mService == null) {
            return "";
        }
        String sth = "";
        try {
            sth = mService.getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sth;
    }

    /**
     * Uses 50, not 0, as the fallback on both the unbound and the failure path.
     */
    public int getdefaultBalance() {
        if (mService == null) {
            return 50;
        }
        int i = 50;
        try {
            i = mService.getDefaultBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Calls the remote reset() with no arguments and no result; skipped while unbound.
     */
    public void initDefaultPicColorTuneData() {
        if (mService == null) {
            return;
        }
        try {
            mService.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends keycode to the remote clearStatus() and returns its boolean. False covers rejection,
     * no connection and a RemoteException.
     */
    public boolean injectKey(int keycode) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.clearStatus(keycode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The path string is passed as it is to the remote installOtaPackage(). Nothing here checks
     * that the file exists.
     */
    public boolean installOTAPackage(String path) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.installOtaPackage(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Both strings are forwarded in order to the remote checkProperty(), whose boolean is
     * returned.
     */
    public boolean installSilentApp(String path, String pkg) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.checkProperty(path, pkg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean isEthernetNetworkConnected() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isOverlay();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean isWiFiConnected() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isHdrEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The four strings are forwarded unchanged, in order, to the remote setNetworkConfig(). Its
     * boolean is returned, or false if it cannot be reached.
     */
    public boolean manualConnectEthernet(String ip, String mask, String gateway, String dns) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setNetworkConfig(ip, mask, gateway, dns);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Calls the remote unlock() with no result.
     */
    public void processF6saveVcom() {
        if (mService == null) {
            return;
        }
        try {
            mService.unlock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote shutdownNow(). The caller gets no result and no error, even when unbound.
     */
    public void rebootDevice() {
        if (mService == null) {
            return;
        }
        try {
            mService.shutdownNow();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resetCustomPictureSettings() {
        if (mService == null) {
            return;
        }
        try {
            mService.resetCustomPictureSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the remote isBooted() result; false also means unbound or failed.
     */
    public boolean resetCustomSoundSettings() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isBooted();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean restoreSystemSettings() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.restoreSystemSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Forwards the value to the remote setPowerMode(); every exception type is swallowed.
     */
    public void setAudioChannel(int audio_channel) {
        if (mService == null) {
            return;
        }
        try {
            mService.setPowerMode(audio_channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setBackLightValue(int backLightValue) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setBackLightValue(backLightValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Both arguments go to the remote setProperty(path, flag), whose boolean is returned.
     */
    public boolean setBootAnimation(String path, boolean setToAllBackupPartitions) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setProperty(path, setToAllBackupPartitions);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Both arguments go to the remote setFlag(path, flag), whose boolean is returned.
     */
    public boolean setBootLogo(String path, boolean setToAllBackupPartitions) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setFlag(path, setToAllBackupPartitions);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The value is passed to the remote isModeSupported(), and that boolean becomes this setter's
     * result.
     */
    public boolean setBootModel(int bootModel) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isModeSupported(bootModel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void setBootPlayListSourceEnable(boolean bootPlayListSourceEnable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setBootPlayListSourceEnable(bootPlayListSourceEnable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setBrightness(int brightness) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setBrightness(brightness);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The string goes to the remote verifyKey(), and that boolean is returned.
     */
    public boolean setCA(String ca) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.verifyKey(ca);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The remote call's own result, if any, is not used. True only means the call returned without
     * throwing, and any exception gives false.
     */
    public boolean setCecAutoPowerOffEnable(boolean enabled) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCecAutoPowerOffEnable(enabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern: true after a call that does not throw, false when unbound or on any exception.
     */
    public boolean setCecAutoWakeUpEnable(boolean enabled) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCecAutoWakeUpEnable(enabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern again, for the CEC enable switch.
     */
    public boolean setCecEnable(boolean enabled) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCecEnable(enabled);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setCecIrControlEnable(boolean enabled) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setCecIrControlEnable(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Forwards the type and the whole array to the remote setRegisters(). The array is neither
     * checked nor copied here.
     */
    public boolean setColorCorrection(int resType, int[] ints) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setRegisters(resType, ints);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setContrast(int contrast) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setContrast(contrast);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The number and the name are sent together to the remote setParam(), and its boolean is
     * returned.
     */
    public boolean setCurrentInputSource(int currentInputSource, String sourceName) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setParam(currentInputSource, sourceName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Catches Exception around the remote isOpened() and keeps false on any failure.
     */
    public boolean setCurrentVolumeMin(int currentVolumeMin) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isOpened(currentVolumeMin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setCustomColorSpace(int customColorSpace) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isEnabledFor(customColorSpace);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setCustomColorTempMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setCustomColorTempMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Mode and force flag are forwarded to the remote setOption().
     */
    public boolean setCustomColorTempModeByForce(int mode, boolean force) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setOption(mode, force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The array is forwarded to the remote setColorTable() along with param.
     */
    public boolean setCustomColorTempModePara(int param, int[] list) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setColorTable(param, list);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setCustomPictureMode(int customPictureMode) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isActive(customPictureMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns true once setMuted(enable) returns. Only RemoteException is caught, so a runtime
     * exception from the call reaches the caller.
     */
    public boolean setCustomWifiApEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setMuted(enable);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the string to the remote setCustomLogo(); all exceptions are swallowed.
     */
    public void setDefaultLauncher(String launcher) {
        if (mService == null) {
            return;
        }
        try {
            mService.setCustomLogo(launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setDefaultVolume(int defaultVolume) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isDisplayOn(defaultVolume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setDreamControlEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setAutoMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Forwards the path string to the remote setNetworkName(); failures are only printed.
     */
    public void setDreamPath(String dreamPath) {
        if (mService == null) {
            return;
        }
        try {
            mService.setNetworkName(dreamPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The long is passed unchanged to the remote setTime(). Any exception is swallowed.
     */
    public void setDreamStartTime(long startTime) {
        if (mService == null) {
            return;
        }
        try {
            mService.setTime(startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the int to the remote setInputSwitch(); all exceptions are swallowed.
     */
    public void setDreamType(int type) {
        if (mService == null) {
            return;
        }
        try {
            mService.setInputSwitch(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setDynamicContrast(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setSleepEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The int parameter goes to the remote setTimeout(); nothing is returned.
     */
    public void setEnergySavingMode(int enable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setTimeout(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no value; it triggers the remote setFactoryCountry() with no arguments.
     */
    public void setFactoryCountry() {
        if (mService == null) {
            return;
        }
        try {
            mService.setFactoryCountry();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string goes to the remote setLanguage(), and that boolean is returned.
     */
    public boolean setFactoryCountryEnv(String factoryCountryEnv) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setLanguage(factoryCountryEnv);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void setFactoryHdcp14() {
        if (mService == null) {
            return;
        }
        try {
            mService.setFactoryHdcp14();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote restartDevice() with no result.
     */
    public void setFactoryHdcp22() {
        if (mService == null) {
            return;
        }
        try {
            mService.restartDevice();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setFactoryLanguage() {
        if (mService == null) {
            return;
        }
        try {
            mService.setFactoryLanguage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string goes to the remote setBeepSound(), and its boolean is returned.
     */
    public boolean setFactoryLanguageEnv(String factoryLanguageEnv) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setBeepSound(factoryLanguageEnv);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Calls the remote clearBuffer() with no arguments.
     */
    public void setFactoryMac() {
        if (mService == null) {
            return;
        }
        try {
            mService.clearBuffer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setFactoryResetState(int factoryResetState) {
        if (mService == null) {
            return;
        }
        try {
            mService.setFactoryResetState(factoryResetState);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int goes to the remote setPictureMode(); no result.
     */
    public void setFactoryState(int factoryState) {
        if (mService == null) {
            return;
        }
        try {
            mService.setPictureMode(factoryState);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag goes to the remote setPowerSaving(); no result.
     */
    public void setFakePowerOff(boolean set) {
        if (mService == null) {
            return;
        }
        try {
            mService.setPowerSaving(set);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the remote setDirectMode(); every exception type is caught.
     */
    public void setFirstTempProtectFlag(boolean enable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setDirectMode(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean setGammaMode(int gammaMode) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setInputLocked(gammaMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The string goes to the remote setDeviceName(). Any exception, runtime ones included, leaves
     * false.
     */
    public boolean setHisenseSerialNum(String hisenseSerialNum) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setDeviceName(hisenseSerialNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The int goes to the remote selectInput(); no result.
     */
    public void setInternalImagepattern(int internalImagepattern) {
        if (mService == null) {
            return;
        }
        try {
            mService.selectInput(internalImagepattern);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setMaxVolume(int max) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isUsbConnected(max);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setMemc(int memc) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isPortOpen(memc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public void setMenuRotarion(int menuRotarion) {
        if (mService == null) {
            return;
        }
        try {
            mService.setAudioDelay(menuRotarion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * flag has no default, so every path assigns it: the remote result on success, or an explicit
     * false from the catch.
     */
    public boolean setMonitorId(String monitorId) {
        if (mService == null) {
            return false;
        }
        boolean flag;
        try {
            flag = mService.setMonitorId(monitorId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    public boolean setMuteFlag(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setDebugEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setNoOpreationStandbyTime(int noOpreationStandbyTime) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isAvailable(noOpreationStandbyTime);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The path is sent to the remote setPackageEnabled(), and false is returned on any exception.
     */
    public boolean setNoSignalPicPath(String path) {
        if (mService == null) {
            return false;
        }
        boolean flag;
        try {
            flag = mService.setPackageEnabled(path);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    public boolean setNoSignalPicType(int type) {
        if (mService == null) {
            return false;
        }
        boolean flag;
        try {
            flag = mService.isUpdateAvailable(type);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * The int goes to the remote isChannelEnabled(), and false is returned on any exception.
     */
    public boolean setNoSignalStandby(int flag) {
        if (mService == null) {
            return false;
        }
        boolean result;
        try {
            result = mService.isChannelEnabled(flag);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    public boolean setNoSignalStandbyEnable(boolean enabled) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setNoSignalStandbyEnable(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setOTAUpgradeEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setLocked(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setPowerOnDelay(int powerOnDelay) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isVisible(powerOnDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Forwards to the remote setPanelPower(); the catch returns false explicitly.
     */
    public boolean setPowerOnDelayEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean flag;
        try {
            flag = mService.setPanelPower(enable);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    public boolean setSaturation(int saturation) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setSaturation(saturation);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The int goes to the remote setContentMode(); no result.
     */
    public void setScreenCheck(int mode) {
        if (mService == null) {
            return;
        }
        try {
            mService.setContentMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int goes to the remote setVolume(); no result.
     */
    public void setScreenRotarion(int screenRotarion) {
        if (mService == null) {
            return;
        }
        try {
            mService.setVolume(screenRotarion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the remote setLoop(); all exceptions are swallowed.
     */
    public void setSecondTempProtectFlag(boolean enable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setLoop(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three arguments go to the remote applyConfig() in the same order, and its boolean is
     * returned.
     */
    public boolean setSettingsDBValue(int i, String key, String defaultV) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.applyConfig(i, key, defaultV);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The string goes to the remote setDeviceTag(); no result.
     */
    public void setSourceBakChannelExtra(String channelExtra) {
        if (mService == null) {
            return;
        }
        try {
            mService.setDeviceTag(channelExtra);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSourceBakEnable(boolean enable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setScreenEnabled(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSourceBakMasterChannel(int channel) {
        if (mService == null) {
            return;
        }
        try {
            mService.setVideoMode(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSourceBakSlaveChannel(int channel) {
        if (mService == null) {
            return;
        }
        try {
            mService.setDelay(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Rect is passed as it is to the remote setDisplayRect(). Its fields are not checked here.
     */
    public boolean setSourceWindow(Rect srcDisplayRect) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setDisplayRect(srcDisplayRect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public boolean setStartupInputSource(int input) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setStartupInputSource(input);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The key and value are forwarded to the remote setKeyValue(); there is no result and no
     * effect while unbound.
     */
    public void setSystemProperties(String key, String value) {
        if (mService == null) {
            return;
        }
        try {
            mService.setKeyValue(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three ints are forwarded, in the order given, to the remote setColorTemp(). No range
     * check is done here, so a value such as 25 for the hour reaches the service unchanged.
     */
    public boolean setSystemTime_Hour(int hourOfDay, int minute, int second) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setColorTemp(hourOfDay, minute, second);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The three date parts are forwarded in order to the remote setRange(), unchecked.
     */
    public boolean setSystemTime_Year(int year, int month, int day) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setRange(year, month, day);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Forwards to the remote setWakeUpEnabled(); every exception type is caught.
     */
    public void setThirdTempProtectFlag(boolean enable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setWakeUpEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string goes to the remote setDefaultApp(); nothing is returned.
     */
    public void setTimeZone(String timezone) {
        if (mService == null) {
            return;
        }
        try {
            mService.setDefaultApp(timezone);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * All nine arguments are forwarded, in the same order, to the remote setPowerSchedule(). Its
     * boolean is returned, or false if it cannot be reached.
     */
    public boolean setTimedSwitch(boolean timerSwitch, boolean timerEnable, int offHour, int offMinute, int onHour, int onMinute, int timerMode, int source, long date) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setPowerSchedule(timerSwitch, timerEnable, offHour, offMinute, onHour, onMinute, timerMode, source, date);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * All seven arguments, the array included, are forwarded in order to the remote
     * setPictureParams().
     */
    public boolean setTimerSwitchInfo(boolean onEnable, boolean onRepeat, int onHour, int onMinute, int offHour, int offMinute, int[] infos) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setPictureParams(onEnable, onRepeat, onHour, onMinute, offHour, offMinute, infos);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The int goes to the remote setSource(); no result.
     */
    public void setToFacUiState(int inputSource) {
        if (mService == null) {
            return;
        }
        try {
            mService.setSource(inputSource);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setUsageTime(int time) {
        if (mService == null) {
            return;
        }
        try {
            mService.setUsageTime(time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The mode goes to the remote setTimerEnabled(), and its boolean is returned.
     */
    public boolean setUserColorTempMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setTimerEnabled(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Mode and flag go to the remote setChannelEnabledState().
     */
    public boolean setUserColorTempModeByForce(int mode, boolean force) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setChannelEnabledState(mode, force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The array goes to the remote setBoundary() together with param.
     */
    public boolean setUserColorTempModePara(int param, int[] list) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setBoundary(param, list);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The int goes to the remote isInputAvailable(), and that boolean is returned.
     */
    public boolean setVcomvalue(int vcomvalue) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isInputAvailable(vcomvalue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Forwards to the remote setInputMode(); all exceptions are swallowed.
     */
    public void setVideoRotation(int videoRotation) {
        if (mService == null) {
            return;
        }
        try {
            mService.setInputMode(videoRotation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The int goes to the remote setOverscan(), and that boolean is returned.
     */
    public boolean setVolume(int volume) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setOverscan(volume);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The array goes to the remote setGammaTable() without any length check here.
     */
    public boolean setWhiteBalanceGain(int[] gain) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setGammaTable(gain);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The array goes to the remote setSupportedList() without any length check here.
     */
    public boolean setWhiteBalanceOffset(int[] offset) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setSupportedList(offset);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The four arguments are forwarded in order. Any exception type gives false.
     */
    public boolean setWifiApEnableByConfig(String SSID, String PSW, int Security, int ChannelSet) {
        if (mService == null) {
            return false;
        }
        boolean flag;
        try {
            flag = mService.setWifiApEnableByConfig(SSID, PSW, Security, ChannelSet);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /**
     * The flag goes to the remote setCecControl(), and that boolean is returned.
     */
    public boolean setWifiApState(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setCecControl(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The directory string goes to the remote setHdcpKey(); there is no result.
     */
    public void shotScreen(String dirName) {
        if (mService == null) {
            return;
        }
        try {
            mService.setHdcpKey(dirName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag goes to the remote setAlwaysOn(); no result.
     */
    public void showSnowPattern(boolean enable) {
        if (mService == null) {
            return;
        }
        try {
            mService.setAlwaysOn(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * True means setAutoStart(enable) returned. Only RemoteException is caught here.
     */
    public boolean showVcomView(boolean enable) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setAutoStart(enable);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The int goes to the remote isOnDirect(), and that boolean is returned.
     */
    public boolean shutdownScreen(int type) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isOnDirect(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Takes no arguments and returns the remote isConnected() result; false also covers no
     * connection.
     */
    public boolean shutdownSystem() {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.isConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Calls the remote stopScan(); no result.
     */
    public void startAgingMode() {
        if (mService == null) {
            return;
        }
        try {
            mService.stopScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote resetTimer(); no result.
     */
    public void startFactoryState() {
        if (mService == null) {
            return;
        }
        try {
            mService.resetTimer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int goes to the remote setInterval(); no result.
     */
    public void startShowInternalImage(int type) {
        if (mService == null) {
            return;
        }
        try {
            mService.setInterval(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote enableDebug(); no result.
     */
    public void startSystemSettingMenu() {
        if (mService == null) {
            return;
        }
        try {
            mService.enableDebug();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote resetPowerState(); no result.
     */
    public void stopAgingMode() {
        if (mService == null) {
            return;
        }
        try {
            mService.resetPowerState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote sync(); no result.
     */
    public void stopFactoryState() {
        if (mService == null) {
            return;
        }
        try {
            mService.sync();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the remote startScan(); no result.
     */
    public void stoptShowInternalImage() {
        if (mService == null) {
            return;
        }
        try {
            mService.startScan();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The path goes to the remote setUsbMode(). Its boolean is returned, or false when unbound or
     * on RemoteException.
     */
    public boolean uninstallApp(String path) {
        if (mService == null) {
            return false;
        }
        boolean flag = false;
        try {
            flag = mService.setUsbMode(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }


}
