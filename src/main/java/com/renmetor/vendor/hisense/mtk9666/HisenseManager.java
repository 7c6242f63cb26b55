/*
 * Gives callers plain method calls onto a remote bound service through one shared instance,
 * turning a missing connection or a failed call into a fixed fallback value. init stores the
 * Context and posts BIND_AIDL_SERVICE to a main-thread Handler. The Handler calls bindService and
 * reposts itself every DELAY_MILLIS while mService is null. onServiceConnected sets mService,
 * cancels pending retries, notifies the ready listener and links a death recipient; if the remote
 * binder dies, that recipient unbinds, clears mService and restarts the retry loop. Apart from
 * getInstance, init, close and addServiceReadyListener, each public method tests mService,
 * forwards one remote call and returns the service's answer or a default.
 */
package com.renmetor.vendor.hisense.mtk9666;

import a1.IEthernetListener;
import a1.IHisenseService;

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
import android.view.Surface;

/**
 * @Description: 海信MTK9666 封装类
 */
public class HisenseManager {
    private static final String TAG = HisenseManager.class.getSimpleName();

    /**
     * The only message code the handler acts on; any other what value falls into the default
     * branch and is ignored.
     */
    private static final int BIND_AIDL_SERVICE = 1001;
    /**
     * Milliseconds between bind attempts. With 500, a service that becomes available 2 s after
     * init sees bindService calls at 0, 500, 1000, 1500 and 2000 ms, five in all, before the loop
     * stops.
     */
    private static final int DELAY_MILLIS = 500;
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static HisenseManager INSTANCE;
    /**
     * Set only by init. bindAidlService and unbindAidlService dereference it, so init must run
     * before the first BIND_AIDL_SERVICE message is handled.
     */
    private Context mContext;
    /**
     * Remote proxy. It is null until onServiceConnected and becomes null again after
     * onServiceDisconnected or unbindAidlService; while it is null, every wrapper skips the remote
     * call and returns its fallback.
     */
    private IHisenseService mService;

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two racing first callers from each creating one.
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
     * Builds an Intent from a fixed action and a fixed target package and binds with
     * BIND_AUTO_CREATE, so the system starts the service if needed. The boolean only says the bind
     * request was accepted; the proxy itself arrives later in onServiceConnected.
     */
    private boolean bindAidlService() {
        Log.i(TAG, "bindAidlService");
        Intent intent = new Intent();
        intent.setAction("com.android.server.hisense.HisenseService");
        intent.setPackage("com.xbh.sdk.demo");
        boolean isBind = mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
        return isBind;
    }

    /**
     * Does nothing while mService is null, so it only undoes a binding that has connected.
     * Unbinding, removing the death link and clearing mService puts every wrapper back on its
     * fallback path.
     */
    private void unbindAidlService() {
        if (mService != null) {
            Log.i(TAG, "unbindAidlService");
            mContext.unbindService(mConn);
            // Uses the same recipient and flags as the linkToDeath call in onServiceConnected, so
            // the registration made there is the one removed.
            mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            mService = null;
        }
    }

    // Retries binding every DELAY_MILLIS until the service is connected
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper because the Handler is built with Looper.getMainLooper(),
            // whatever thread posted the message.
            switch (msg.what) {
                case BIND_AIDL_SERVICE:
                    Log.d(TAG, "handleMessage: mService=" + mService);
                    // Checking mService here ends the loop once a connection exists. Otherwise
                    // bindService is called again on each tick, and the next tick is scheduled
                    // whatever the bind result, so a false return is retried too.
                    if (mService == null) {
                        boolean isBind = bindAidlService();
                        Log.i(TAG, "isBind:  " + isBind);
                        sendEmptyMessageDelayed(BIND_AIDL_SERVICE, DELAY_MILLIS);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binding callbacks arrive on the main thread, the same thread as mHandler, so removeMessages
     * here and the null check in handleMessage cannot interleave.
     */
    private final ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            // asInterface turns the raw binder into a local object or a proxy; a null result
            // leaves the retry loop running.
            mService = IHisenseService.Stub.asInterface(service);
            if (mService != null) {
                // Removing pending BIND_AIDL_SERVICE messages stops the retry loop now that a
                // proxy exists, including any second chain started by calling init twice.
                mHandler.removeMessages(BIND_AIDL_SERVICE);
                try {
                    // The listener is told before the death link is registered, so it can already
                    // call wrappers. A RemoteException from linkToDeath is only printed, and
                    // mService stays set.
                    if (mIServicesReadyListener != null) {
                        mIServicesReadyListener.allServicesReady();
                    }
                    mService.asBinder().linkToDeath(mDeathRecipient, 0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            Log.d(TAG, "onServiceDisconnected");
        }
    };

    /**
     * Called on a binder thread when the remote process dies. unbindAidlService clears mService
     * and the link, then an immediate BIND_AIDL_SERVICE restarts the main-thread bind loop.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e(TAG, "binderDied");
            unbindAidlService();
            mHandler.sendEmptyMessage(BIND_AIDL_SERVICE);
        }
    };

    /**
     * Single listener slot, package-private. It is written by addServiceReadyListener and read
     * once per connection in onServiceConnected.
     */
    IServicesReadyListener mIServicesReadyListener;

    /**
     * Replaces any earlier listener. A listener added after the service has connected is not
     * called for that connection, only after a later reconnect.
     */
    public void addServiceReadyListener(IServicesReadyListener listener) {
        mIServicesReadyListener = listener;
    }

    /**
     * Returns the service's boolean. false comes back both when unbound and on RemoteException, so
     * a false result does not tell the caller which case occurred.
     */
    public boolean autoConnectEthernet() {
        if (mService == null) {
            return false;
        }
        boolean isSucc = false;
        try {
            isSucc = mService.autoConnectEthernet();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isSucc;
    }

    /**
     * Fire-and-forget: with no proxy the request is skipped silently, and the caller gets no sign
     * that nothing was sent.
     */
    public void clearHdcpKey() {
        if (mService != null) {
            try {
                mService.clearHdcpKey();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same void pattern: a RemoteException is printed and swallowed, so callers cannot detect a
     * failure.
     */
    public void clearMotherBlock() {
        if (mService != null) {
            try {
                mService.clearMotherBlock();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases the binding through unbindAidlService. Before the first connection mService is null
     * and the call has no effect, and queued bind messages stay in the Handler.
     */
    public void close() {
        unbindAidlService();
    }

    /**
     * Forwards the three strings unchanged; no null or format check happens in this wrapper.
     */
    public void connectWifi(String ssid, String password, String security) {
        if (mService != null) {
            try {
                mService.connectWifi(ssid, password, security);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 0 when unbound or on RemoteException, which a caller cannot tell apart from a real 0 state.
     */
    public int getAgingModeState() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getAgingModeState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fallback depends on the path: 100 while unbound, but 0 if the remote call throws,
     * because result starts at 0 and the catch leaves it there.
     */
    public int getAmbientLightMax() {
        if (mService == null) {
            return 100;
        }
        int result = 0;
        try {
            result = mService.getAmbientLightMax();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on both the unbound path and the exception path.
     */
    public int getAmbientLightMin() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getAmbientLightMin();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The service's value, or 0 when unbound or when the call throws RemoteException.
     */
    public int getAudioChannel() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getAudioChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false doubles as the failure value, so it cannot tell a disabled setting from an unreachable
     * service.
     */
    public boolean getAvcEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getAvcEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 when there is no proxy or on RemoteException.
     */
    public int getBackLightValue() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getBackLightValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both failure paths give 100 here, because the catch block resets result. So a ratio such as
     * value * 100 / getBacklightMax() never divides by zero because of this wrapper; only a 0
     * returned by the service could cause that.
     */
    public int getBacklightMax() {
        if (mService == null) {
            return 100;
        }
        int result = 0;
        try {
            result = mService.getBacklightMax();
        } catch (RemoteException e) {
            e.printStackTrace();
            result = 100;
        }
        return result;
    }

    /**
     * 0 on either failure path; paired with getBacklightMax, the fallback range is 0 to 100.
     */
    public int getBacklightMin() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getBacklightMin();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * -1 on both failure paths rather than 0, so a caller can tell a failure apart from a returned
     * 0.
     */
    public int getBalance() {
        if (mService == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mService.getBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same -1 convention as getBalance and getTreble.
     */
    public int getBass() {
        if (mService == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mService.getBass();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * flag is passed through. The service's string is returned, or null when unbound or on
     * RemoteException, so callers must null-check.
     */
    public String getBootAnimation(boolean flag) {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getBootAnimation(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mirrors getBootAnimation: flag is forwarded, and both failure paths give null.
     */
    public String getBootLogo(boolean flag) {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getBootLogo(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 when unbound or failing.
     */
    public int getBootModel() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getBootModel();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches Exception rather than only RemoteException, so a runtime exception raised by the
     * call also comes back as false.
     */
    public boolean getBootPlayListSourceEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getBootPlayListSourceEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure, with the same pattern as getContrast and getSaturation.
     */
    public int getBrightness() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getBrightness();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on either failure path; callers must check before using the string.
     */
    public String getCA() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getCA();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getCecAutoPowerOffEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getCecAutoPowerOffEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException; a false result cannot be told apart from the
     * setting being off.
     */
    public boolean getCecAutoWakeUpEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getCecAutoWakeUpEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on both failure paths.
     */
    public boolean getCecEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getCecEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception, unlike the other CEC getters above, which catch only RemoteException.
     */
    public boolean getCecIrControlEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getCecIrControlEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts from a zeroed int[3], which is returned as is when unbound or when the call throws.
     * On success the service's array replaces it, and its length is not checked here.
     */
    public int[] getColorCorrection(int type) {
        if (mService == null) {
            return new int[3];
        }
        int[] result = new int[3];
        try {
            result = mService.getColorCorrection(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 when unbound or on RemoteException.
     */
    public int getContrast() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getContrast();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure, which a caller cannot tell apart from a source reported as 0.
     */
    public int getCurrentInputSource() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getCurrentInputSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception and returns 0 in that case.
     */
    public int getCurrentVolumeMin() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getCurrentVolumeMin();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on both failure paths.
     */
    public int getCustomColorSpace() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getCustomColorSpace();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on both failure paths.
     */
    public int getCustomColorTempMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getCustomColorTempMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null rather than an array when unbound or failing, unlike getDefaultCustomColorTempModePara,
     * which falls back to a zeroed int[6].
     */
    public int[] getCustomColorTempModePara(int mode) {
        if (mService == null) {
            return null;
        }
        int[] result = null;
        try {
            result = mService.getCustomColorTempModePara(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string instead of null on failure, so callers can call String methods on the result
     * unless the service itself returns null.
     */
    public String getCustomModelName() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getCustomModelName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getCustomPictureMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getCustomPictureMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A zeroed int[6] on either failure path. On success the service's array is returned, and its
     * length is not checked.
     */
    public int[] getDefaultCustomColorTempModePara(int mode) {
        if (mService == null) {
            return new int[6];
        }
        int[] result = new int[6];
        try {
            result = mService.getDefaultCustomColorTempModePara(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on failure; catches any Exception, not only RemoteException.
     */
    public String getDefaultLauncher() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getDefaultLauncher();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards type and index. The two failure paths differ: 0 while unbound, but 50 when the call
     * throws, because the catch block sets 50.
     */
    public int getDefaultPicColorTune(int type, int index) {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getDefaultPicColorTune(type, index);
        } catch (Exception e) {
            e.printStackTrace();
            result = 50;
        }
        return result;
    }

    /**
     * 0 when unbound or on RemoteException.
     */
    public int getDefaultVolume() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getDefaultVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 50 on every failure path: the early return, the initial value and the catch block all use
     * 50.
     */
    public int getDefaulteqvalue() {
        if (mService == null) {
            return 50;
        }
        int result = 50;
        try {
            result = mService.getDefaulteqvalue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 50;
        }
        return result;
    }

    /**
     * Same 50-on-every-failure pattern as getDefaulteqvalue; the Green and Red variants below
     * match it.
     */
    public int getDefaultgetPicPqWbCorBlue() {
        if (mService == null) {
            return 50;
        }
        int result = 50;
        try {
            result = mService.getDefaultgetPicPqWbCorBlue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 50;
        }
        return result;
    }

    /**
     * 50 on every failure path, and any Exception is caught.
     */
    public int getDefaultgetPicPqWbCorGreen() {
        if (mService == null) {
            return 50;
        }
        int result = 50;
        try {
            result = mService.getDefaultgetPicPqWbCorGreen();
        } catch (Exception e) {
            e.printStackTrace();
            result = 50;
        }
        return result;
    }

    /**
     * 50 on every failure path, and any Exception is caught.
     */
    public int getDefaultgetPicPqWbCorRed() {
        if (mService == null) {
            return 50;
        }
        int result = 50;
        try {
            result = mService.getDefaultgetPicPqWbCorRed();
        } catch (Exception e) {
            e.printStackTrace();
            result = 50;
        }
        return result;
    }

    /**
     * Logs each call before the null check, so the log shows attempts even while unbound. The
     * fallback is an empty string.
     */
    public String getDeviceID() {
        Log.d(TAG, "getDeviceID");
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getDeviceID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure; any Exception is caught.
     */
    public boolean getDreamControlEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getDreamControlEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null when unbound or on RemoteException.
     */
    public String getDreamPath() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getDreamPath();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a long; 0 on failure, and any Exception is caught.
     */
    public long getDreamStartTime() {
        if (mService == null) {
            return 0;
        }
        long result = 0;
        try {
            result = mService.getDreamStartTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getDreamType() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getDreamType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getDynamicContrast() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getDynamicContrast();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getEnergySavingMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getEnergySavingMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on failure, like getEthernetGateWay and getEthernetMask, whereas getEthernetIPv6Address
     * falls back to an empty string.
     */
    public String getEthernetDNS1() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getEthernetDNS1();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getEthernetEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getEthernetEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null when unbound or on RemoteException.
     */
    public String getEthernetGateWay() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getEthernetGateWay();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on failure, unlike the IPv4 address getters that return null; any Exception is
     * caught.
     */
    public String getEthernetIPv6Address() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getEthernetIPv6Address();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on either failure path.
     */
    public String getEthernetMask() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getEthernetMask();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path, which reads the same as an unplugged state.
     */
    public boolean getEthernetPlugState() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getEthernetPlugState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 100 on both failure paths, because result starts at 100 and the catch leaves it.
     */
    public int getFactoryBacklight() {
        if (mService == null) {
            return 100;
        }
        int result = 100;
        try {
            result = mService.getFactoryBacklight();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getFactoryCountry() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getFactoryCountry();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getFactoryLanguage() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getFactoryLanguage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getFactoryResetState() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getFactoryResetState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getFactoryState() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getFactoryState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure; any Exception is caught, while setFakePowerOff catches only
     * RemoteException.
     */
    public boolean getFakePowerOff() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getFakePowerOff();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getFanMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getFanMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fan index is forwarded without a range check; 0 comes back when unbound or when the call
     * fails.
     */
    public int getFanRealSpeed(int fan) {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getFanRealSpeed(fan);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fan index is forwarded unchecked; 0 on failure.
     */
    public int getFanSpeed(int fan) {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getFanSpeed(fan);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fan index is forwarded unchecked; 0 on failure.
     */
    public int getFanState(int fan) {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getFanState(fan);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure; the Second, Third and Fourth flag getters follow the same pattern.
     */
    public boolean getFirstTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getFirstTempProtectFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getFourthTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getFourthTempProtectFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on failure; any Exception is caught.
     */
    public String getFristHisenseSerialNum() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getFristHisenseSerialNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getGammaByPass() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getGammaByPass();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getGammaMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getGammaMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure, which reads the same as there being no new version.
     */
    public boolean getHasOtaNewVersion() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getHasOtaNewVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on failure; any Exception is caught.
     */
    public String getHisenseSerialNum() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getHisenseSerialNum();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Makes the remote call for the given package name. The caller gets no result back and no sign
     * of failure.
     */
    public void getInstalledPermissionSummary(String packageName) {
        if (mService != null) {
            try {
                mService.getInstalledPermissionSummary(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getIpAddress() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getIpAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on either failure path.
     */
    public String getLDStatus() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getLDStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on either failure path.
     */
    public String getLDVersion() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getLDVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on either failure path; setLightSensorData takes a String in the same form.
     */
    public String getLightSensorData() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getLightSensorData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getLocalDimming() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getLocalDimming();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getLocalDimmingCustomMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getLocalDimmingCustomMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getMacAddress() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getMacAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure, so a caller using this as an upper bound gets 0 while unbound.
     */
    public int getMaxVolume() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getMaxVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getMemc() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getMemc();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getMenuRotarion() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getMenuRotarion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on failure; any Exception is caught.
     */
    public String getMonitorId() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getMonitorId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure, which reads the same as not muted.
     */
    public boolean getMuteFlag() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getMuteFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getNetType() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getNetType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getNoOpreationStandbyTime() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getNoOpreationStandbyTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null when unbound or on RemoteException.
     */
    public String getNoSignalPicPath() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getNoSignalPicPath();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getNoSignalPicType() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getNoSignalPicType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure; any Exception is caught, unlike getNoSignalStandbyEnable.
     */
    public int getNoSignalStandby() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getNoSignalStandby();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getNoSignalStandbyEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getNoSignalStandbyEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getOTAUpgradeEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getOTAUpgradeEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getOffLedEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getOffLedEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getOnLedEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getOnLedEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getPixelShiftEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getPixelShiftEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getPixelShiftHRange() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getPixelShiftHRange();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getPixelShiftTime() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getPixelShiftTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getPixelShiftVRange() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getPixelShiftVRange();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure; any Exception is caught.
     */
    public int getPowerOnDelay() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getPowerOnDelay();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure; any Exception is caught.
     */
    public boolean getPowerOnDelayEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getPowerOnDelayEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 when unbound or on RemoteException.
     */
    public int getSaturation() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getSaturation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 1 on both failure paths, because result starts at 1 and the catch leaves it.
     */
    public int getScreenProtectCycle() {
        if (mService == null) {
            return 1;
        }
        int result = 1;
        try {
            result = mService.getScreenProtectCycle();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on either failure path; setScreenProtectEndTime takes a String in the same form.
     */
    public String getScreenProtectEndTime() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getScreenProtectEndTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 10 on both failure paths, because the early return and the initial value both use 10.
     */
    public int getScreenProtectExcTime() {
        if (mService == null) {
            return 10;
        }
        int result = 10;
        try {
            result = mService.getScreenProtectExcTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 3 on both failure paths, because the early return and the initial value both use 3.
     */
    public int getScreenProtectImmediateMode() {
        if (mService == null) {
            return 3;
        }
        int result = 3;
        try {
            result = mService.getScreenProtectImmediateMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getScreenProtectRegular() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getScreenProtectRegular();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on either failure path.
     */
    public String getScreenProtectStartTime() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getScreenProtectStartTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getScreenProtectType() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getScreenProtectType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean getScreenProtectionEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getScreenProtectionEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getScreenRotarion() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getScreenRotarion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getSecondTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getSecondTempProtectFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string when unbound or on RemoteException.
     */
    public String getSerialNumber() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Logs before the null check, like getDeviceID, so attempts appear in the log while unbound;
     * the fallback is an empty string.
     */
    public String getSoftwareVersion() {
        Log.d(TAG, "getSoftwareVersion");
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getSoftwareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * -1 on both failure paths, so a failure can be told apart from a returned 0.
     */
    public int getSoundMode() {
        if (mService == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mService.getSoundMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null when unbound or on RemoteException.
     */
    public String getSourceBakChannelExtra() {
        if (mService == null) {
            return null;
        }
        String result = null;
        try {
            result = mService.getSourceBakChannelExtra();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure; any Exception is caught, while setSourceBakEnable catches only
     * RemoteException.
     */
    public boolean getSourceBakEnable() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getSourceBakEnable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure; any Exception is caught.
     */
    public int getSourceBakMasterChannel() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getSourceBakMasterChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on failure; any Exception is caught.
     */
    public int getSourceBakSlaveChannel() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getSourceBakSlaveChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getStartupInputSource() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getStartupInputSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * When unbound or failing it returns an empty string, not defaultValue; defaultValue takes
     * effect only when the remote call is actually made.
     */
    public String getSystemProperties(String key, String defaultValue) {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getSystemProperties(key, defaultValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null on either failure path; index is forwarded unchecked.
     */
    public int[] getTconDevAddr(int index) {
        if (mService == null) {
            return null;
        }
        int[] result = null;
        try {
            result = mService.getTconDevAddr(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getTconType() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getTconType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getThirdTempProtectFlag() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getThirdTempProtectFlag();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 1 on both failure paths, because result starts at 1.
     */
    public int getTilingCurPos() {
        if (mService == null) {
            return 1;
        }
        int result = 1;
        try {
            result = mService.getTilingCurPos();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 1 on both failure paths; getTilingVerMonitorNum matches.
     */
    public int getTilingHorMonitorNum() {
        if (mService == null) {
            return 1;
        }
        int result = 1;
        try {
            result = mService.getTilingHorMonitorNum();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fallback depends on the path: 1 while unbound, but 3 when the call throws, because
     * result is initialised to 3.
     */
    public int getTilingSource() {
        if (mService == null) {
            return 1;
        }
        int result = 3;
        try {
            result = mService.getTilingSource();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 1 on both failure paths.
     */
    public int getTilingVerMonitorNum() {
        if (mService == null) {
            return 1;
        }
        int result = 1;
        try {
            result = mService.getTilingVerMonitorNum();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getToFacUiState() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getToFacUiState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * -1 on both failure paths, matching getBass and getBalance.
     */
    public int getTreble() {
        if (mService == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mService.getTreble();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getUsageTime() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getUsageTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getUserColorTempMode() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getUserColorTempMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * null rather than an array on either failure path, the same as getCustomColorTempModePara.
     */
    public int[] getUserColorTempModePara(int mode) {
        if (mService == null) {
            return null;
        }
        int[] result = null;
        try {
            result = mService.getUserColorTempModePara(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getVcomValue() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getVcomValue();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 on either failure path.
     */
    public int getVideoRotation() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getVideoRotation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 0 when unbound or on RemoteException.
     */
    public int getVolume() {
        if (mService == null) {
            return 0;
        }
        int result = 0;
        try {
            result = mService.getVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A zeroed int[3] on either failure path; on success the service's array is returned
     * unchanged.
     */
    public int[] getWhiteBalanceGain() {
        if (mService == null) {
            return new int[3];
        }
        int[] result = new int[3];
        try {
            result = mService.getWhiteBalanceGain();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A zeroed int[3] on either failure path, the same as getWhiteBalanceGain.
     */
    public int[] getWhiteBalanceOffset() {
        if (mService == null) {
            return new int[3];
        }
        int[] result = new int[3];
        try {
            result = mService.getWhiteBalanceOffset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean getWifiApState() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.getWifiApState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Empty string on failure; any Exception is caught, the same as getEthernetIPv6Address.
     */
    public String getWifiIPv6Address() {
        if (mService == null) {
            return "";
        }
        String result = "";
        try {
            result = mService.getWifiIPv6Address();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 50 on both failure paths, because the early return and the initial value both use 50.
     */
    public int getdefaultBalance() {
        if (mService == null) {
            return 50;
        }
        int result = 50;
        try {
            result = mService.getdefaultBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存上下文并开始绑定服务
     * @param ctx    应用上下文
     */
    public void init(Context ctx) {
        Log.d(TAG, "init: ");
        // Must be set before the message is posted, because handleMessage reaches mContext through
        // bindAidlService.
        mContext = ctx;
        // The message is queued on the main looper, so the first bindService runs after init
        // returns. Calling init twice queues a second message and runs two retry chains until
        // onServiceConnected removes them.
        mHandler.sendEmptyMessage(BIND_AIDL_SERVICE);
    }

    /**
     * Void pattern: skipped while unbound, and a RemoteException is only printed.
     */
    public void initDefaultPicColorTuneData() {
        if (mService != null) {
            try {
                mService.initDefaultPicColorTuneData();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The key code is forwarded as given; false covers a rejected key as well as an unbound or
     * failing call.
     */
    public boolean injectKey(int keyCode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.injectKey(keyCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The path is forwarded unchecked; false covers both a failed install request and an
     * unreachable service.
     */
    public boolean installOTAPackage(String path) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.installOTAPackage(path);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both strings are forwarded unchanged; false also means unbound or RemoteException.
     */
    public boolean installSilentApp(String path, String extra) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.installSilentApp(path, extra);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path, which reads the same as not connected.
     */
    public boolean isEthernetNetworkConnected() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.isEthernetNetworkConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path, which reads the same as not connected.
     */
    public boolean isWiFiConnected() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.isWiFiConnected();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The four address strings go to the service as given, with no parsing or validation in this
     * wrapper; false on failure.
     */
    public boolean manualConnectEthernet(String ipAddress, String mask, String gateway, String dns) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.manualConnectEthernet(ipAddress, mask, gateway, dns);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void processF6saveVcom() {
        if (mService != null) {
            try {
                mService.processF6saveVcom();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**重启**/
    public void rebootDevice() {
        if (mService != null) {
            try {
                // A RemoteException here is only printed, so the caller cannot tell whether the
                // request reached the service.
                mService.rebootDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same listener object must later go to unRegisterEthernetListener. false is returned when
     * unbound or on RemoteException.
     */
    public boolean registerEthernetListener(IEthernetListener listener) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.registerEthernetListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**重置客户的图像设置**/
    public void resetCustomPictureSettings() {
        if (mService != null) {
            try {
                // Void, unlike resetCustomSoundSettings, so the picture reset gives the caller no
                // success value.
                mService.resetCustomPictureSettings();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the service's boolean; false on either failure path.
     */
    public boolean resetCustomSoundSettings() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.resetCustomSoundSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the service's boolean; false on either failure path.
     */
    public boolean restoreSystemSettings() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.restoreSystemSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false when unbound or on RemoteException.
     */
    public boolean setAmbientLightMax(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setAmbientLightMax(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false when unbound or on RemoteException.
     */
    public boolean setAmbientLightMin(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setAmbientLightMin(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void and catches any Exception, while getAudioChannel returns an int and catches only
     * RemoteException.
     */
    public void setAudioChannel(int value) {
        if (mService != null) {
            try {
                mService.setAudioChannel(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false on failure as well as when the service reports false.
     */
    public boolean setAvcEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setAvcEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * No range check against getBacklightMin or getBacklightMax happens here; the value is
     * forwarded as given.
     */
    public boolean setBackLightValue(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBackLightValue(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setBacklightMax(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBacklightMax(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setBacklightMin(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBacklightMin(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setBalance(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBalance(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setBass(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBass(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The path and flag are forwarded; false when unbound or on RemoteException.
     */
    public boolean setBootAnimation(String path, boolean flag) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBootAnimation(path, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mirrors setBootAnimation: the path and flag are forwarded, and false on failure.
     */
    public boolean setBootLogo(String path, boolean flag) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBootLogo(path, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setBootModel(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBootModel(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void, so the caller gets no confirmation; a RemoteException is only printed.
     */
    public void setBootPlayListSourceEnable(boolean enable) {
        if (mService != null) {
            try {
                mService.setBootPlayListSourceEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setBrightness(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setBrightness(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The string is forwarded unchanged; false on either failure path.
     */
    public boolean setCA(String ca) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCA(ca);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * true is decided here, not by the service: it means the call returned without throwing. false
     * only when unbound or when any Exception is thrown.
     */
    public boolean setCecAutoPowerOffEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCecAutoPowerOffEnable(enable);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as setCecAutoPowerOffEnable: true means the call completed, false means unbound or
     * any Exception.
     */
    public boolean setCecAutoWakeUpEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCecAutoWakeUpEnable(enable);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule: true on a call that completes, false when unbound or on any Exception.
     */
    public boolean setCecEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCecEnable(enable);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the three CEC setters above, this returns the service's own boolean and catches only
     * RemoteException.
     */
    public boolean setCecIrControlEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCecIrControlEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The array is forwarded as given, with no length check, while getColorCorrection falls back
     * to three entries.
     */
    public boolean setColorCorrection(int type, int[] values) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setColorCorrection(type, values);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setContrast(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setContrast(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both source and extra are forwarded unchanged; false on failure.
     */
    public boolean setCurrentInputSource(int source, String extra) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCurrentInputSource(source, extra);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception and returns false in that case.
     */
    public boolean setCurrentVolumeMin(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCurrentVolumeMin(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setCustomColorSpace(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCustomColorSpace(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setCustomColorTempMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCustomColorTempMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode and force flag are forwarded; false when unbound or on RemoteException.
     */
    public boolean setCustomColorTempModeByForce(int mode, boolean force) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCustomColorTempModeByForce(mode, force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The params array is forwarded with no length check; false on failure.
     */
    public boolean setCustomColorTempModePara(int mode, int[] params) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCustomColorTempModePara(mode, params);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setCustomPictureMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setCustomPictureMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * true means the call returned without throwing, not a result from the service; false when
     * unbound or on RemoteException.
     */
    public boolean setCustomWifiApEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        try {
            mService.setCustomWifiApEnable(enable);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Void; any Exception is caught and printed.
     */
    public void setDefaultLauncher(String launcher) {
        if (mService != null) {
            try {
                mService.setDefaultLauncher(launcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setDefaultVolume(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setDefaultVolume(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException.
     */
    public boolean setDreamControlEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setDreamControlEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; any Exception is caught and printed.
     */
    public void setDreamPath(String path) {
        if (mService != null) {
            try {
                mService.setDreamPath(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; the long time is forwarded unchanged, and any Exception is caught.
     */
    public void setDreamStartTime(long time) {
        if (mService != null) {
            try {
                mService.setDreamStartTime(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; any Exception is caught and printed.
     */
    public void setDreamType(int type) {
        if (mService != null) {
            try {
                mService.setDreamType(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false on either failure path.
     */
    public boolean setDynamicContrast(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setDynamicContrast(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void, so there is no confirmation; getEnergySavingMode can be used to read the value back.
     */
    public void setEnergySavingMode(int mode) {
        if (mService != null) {
            try {
                mService.setEnergySavingMode(mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; a RemoteException is printed, and the caller sees no failure.
     */
    public void setEthernetEnable(boolean enable) {
        if (mService != null) {
            try {
                mService.setEthernetEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setFactoryBacklight(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setFactoryBacklight(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes no argument and returns nothing, unlike setFactoryCountryEnv, which takes a country
     * string and returns a boolean.
     */
    public void setFactoryCountry() {
        if (mService != null) {
            try {
                mService.setFactoryCountry();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The country string is forwarded unchanged; false on failure.
     */
    public boolean setFactoryCountryEnv(String country) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setFactoryCountryEnv(country);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void setFactoryHdcp14() {
        if (mService != null) {
            try {
                mService.setFactoryHdcp14();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void setFactoryHdcp22() {
        if (mService != null) {
            try {
                mService.setFactoryHdcp22();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes no argument, unlike setFactoryLanguageEnv, which forwards a language string.
     */
    public void setFactoryLanguage() {
        if (mService != null) {
            try {
                mService.setFactoryLanguage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The language string is forwarded unchanged; false on failure.
     */
    public boolean setFactoryLanguageEnv(String language) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setFactoryLanguageEnv(language);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void setFactoryMac() {
        if (mService != null) {
            try {
                mService.setFactoryMac();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The state is forwarded unchecked; no result is returned.
     */
    public void setFactoryResetState(int state) {
        if (mService != null) {
            try {
                mService.setFactoryResetState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The state is forwarded unchecked; no result is returned.
     */
    public void setFactoryState(int state) {
        if (mService != null) {
            try {
                mService.setFactoryState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catches only RemoteException, while getFakePowerOff catches any Exception.
     */
    public void setFakePowerOff(boolean enable) {
        if (mService != null) {
            try {
                mService.setFakePowerOff(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setFanMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setFanMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fan index and speed are forwarded unchecked; false on failure.
     */
    public boolean setFanSpeed(int fan, int speed) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setFanSpeed(fan, speed);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; any Exception is caught.
     */
    public void setFirstTempProtectFlag(boolean flag) {
        if (mService != null) {
            try {
                mService.setFirstTempProtectFlag(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; any Exception is caught.
     */
    public void setFourthTempProtectFlag(boolean flag) {
        if (mService != null) {
            try {
                mService.setFourthTempProtectFlag(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false on either failure path.
     */
    public boolean setGammaByPass(boolean bypass) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setGammaByPass(bypass);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setGammaMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setGammaMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setHisenseSerialNum(String serialNum) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setHisenseSerialNum(serialNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the pattern number is forwarded unchecked.
     */
    public void setInternalImagepattern(int pattern) {
        if (mService != null) {
            try {
                mService.setInternalImagepattern(pattern);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The string is forwarded unchanged; false on either failure path.
     */
    public boolean setLightSensorData(String data) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setLightSensorData(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setLocalDimming(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setLocalDimming(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setLocalDimmingCustomMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setLocalDimmingCustomMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setMaxVolume(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setMaxVolume(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setMemc(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setMemc(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the rotation is forwarded unchecked.
     */
    public void setMenuRotarion(int rotation) {
        if (mService != null) {
            try {
                mService.setMenuRotarion(rotation);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setMonitorId(String id) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setMonitorId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on failure as well as when the service reports false.
     */
    public boolean setMuteFlag(boolean mute) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setMuteFlag(mute);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The time is forwarded unchecked; false on either failure path.
     */
    public boolean setNoOpreationStandbyTime(int time) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setNoOpreationStandbyTime(time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setNoSignalPicPath(String path) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setNoSignalPicPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setNoSignalPicType(int type) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setNoSignalPicType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setNoSignalStandby(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setNoSignalStandby(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches only RemoteException; false on failure.
     */
    public boolean setNoSignalStandbyEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setNoSignalStandbyEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean setOTAUpgradeEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setOTAUpgradeEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean setOffLedEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setOffLedEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean setOnLedEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setOnLedEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean setPixelShiftEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setPixelShiftEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setPixelShiftHRange(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setPixelShiftHRange(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setPixelShiftTime(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setPixelShiftTime(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setPixelShiftVRange(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setPixelShiftVRange(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setPowerOnDelay(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setPowerOnDelay(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Catches any Exception; false on failure.
     */
    public boolean setPowerOnDelayEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setPowerOnDelayEnable(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setSaturation(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setSaturation(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the value is forwarded unchecked.
     */
    public void setScreenCheck(int value) {
        if (mService != null) {
            try {
                mService.setScreenCheck(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setScreenProtectCycle(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectCycle(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The time string is forwarded as given, with no format check; false on failure.
     */
    public boolean setScreenProtectEndTime(String time) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectEndTime(time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setScreenProtectExcTime(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectExcTime(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setScreenProtectImmediateMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectImmediateMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setScreenProtectRegular(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectRegular(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The time string is forwarded as given, with no format check; false on failure.
     */
    public boolean setScreenProtectStartTime(String time) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectStartTime(time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The type is forwarded unchecked; false on either failure path.
     */
    public boolean setScreenProtectType(int type) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectType(type);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean setScreenProtectionEnable(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setScreenProtectionEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the rotation is forwarded unchecked.
     */
    public void setScreenRotarion(int rotation) {
        if (mService != null) {
            try {
                mService.setScreenRotarion(rotation);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; any Exception is caught.
     */
    public void setSecondTempProtectFlag(boolean flag) {
        if (mService != null) {
            try {
                mService.setSecondTempProtectFlag(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The table, key and value are forwarded unchanged; false on failure.
     */
    public boolean setSettingsDBValue(int table, String key, String value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setSettingsDBValue(table, key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setSoundMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setSoundMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the string is forwarded unchanged.
     */
    public void setSourceBakChannelExtra(String extra) {
        if (mService != null) {
            try {
                mService.setSourceBakChannelExtra(extra);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; catches only RemoteException.
     */
    public void setSourceBakEnable(boolean enable) {
        if (mService != null) {
            try {
                mService.setSourceBakEnable(enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; the channel is forwarded unchecked.
     */
    public void setSourceBakMasterChannel(int channel) {
        if (mService != null) {
            try {
                mService.setSourceBakMasterChannel(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void; the channel is forwarded unchecked.
     */
    public void setSourceBakSlaveChannel(int channel) {
        if (mService != null) {
            try {
                mService.setSourceBakSlaveChannel(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Rect is marshalled into the binder transaction, so changing the caller's object after
     * the call does not affect what the service received.
     */
    public boolean setSourceWindow(Rect rect) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setSourceWindow(rect);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The source is forwarded unchecked; false on either failure path.
     */
    public boolean setStartupInputSource(int source) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setStartupInputSource(source);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the key and value are forwarded unchanged.
     */
    public void setSystemProperties(String key, String value) {
        if (mService != null) {
            try {
                mService.setSystemProperties(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No range checks happen here: an hour of 25, for example, is forwarded unchanged and the
     * service's boolean is returned.
     */
    public boolean setSystemTime_Hour(int hour, int minute, int second) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setSystemTime_Hour(hour, minute, second);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * No range checks happen here: month 13, for example, is forwarded as given; false on failure.
     */
    public boolean setSystemTime_Year(int year, int month, int day) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setSystemTime_Year(year, month, day);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; any Exception is caught.
     */
    public void setThirdTempProtectFlag(boolean flag) {
        if (mService != null) {
            try {
                mService.setThirdTempProtectFlag(flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The position is forwarded unchecked; false on either failure path.
     */
    public boolean setTilingCurPos(int position) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTilingCurPos(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The count is forwarded unchecked; false on either failure path.
     */
    public boolean setTilingHorMonitorNum(int count) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTilingHorMonitorNum(count);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The source is forwarded unchecked; false on either failure path.
     */
    public boolean setTilingSource(int source) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTilingSource(source);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The count is forwarded unchecked; false on either failure path.
     */
    public boolean setTilingVerMonitorNum(int count) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTilingVerMonitorNum(count);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the zone string is forwarded unchanged.
     */
    public void setTimeZone(String timeZone) {
        if (mService != null) {
            try {
                mService.setTimeZone(timeZone);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All nine arguments are forwarded in the same order, with no checks; the wrapper adds nothing
     * but the null test and the false fallback.
     */
    public boolean setTimedSwitch(boolean flag1, boolean flag2, int value1, int value2, int value3, int value4, int value5, int value6, long time) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTimedSwitch(flag1, flag2, value1, value2, value3, value4, value5, value6, time);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The seven arguments, including the array, are forwarded in order and unchecked; false on
     * failure.
     */
    public boolean setTimerSwitchInfo(boolean flag1, boolean flag2, int value1, int value2, int value3, int value4, int[] values) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTimerSwitchInfo(flag1, flag2, value1, value2, value3, value4, values);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the state is forwarded unchecked.
     */
    public void setToFacUiState(int state) {
        if (mService != null) {
            try {
                mService.setToFacUiState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setTreble(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setTreble(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the time is forwarded unchecked.
     */
    public void setUsageTime(int time) {
        if (mService != null) {
            try {
                mService.setUsageTime(time);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The mode is forwarded unchecked; false on either failure path.
     */
    public boolean setUserColorTempMode(int mode) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setUserColorTempMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The mode and force flag are forwarded; false on failure.
     */
    public boolean setUserColorTempModeByForce(int mode, boolean force) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setUserColorTempModeByForce(mode, force);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The params array is forwarded with no length check; false on failure.
     */
    public boolean setUserColorTempModePara(int mode, int[] params) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setUserColorTempModePara(mode, params);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean setVcomvalue(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setVcomvalue(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; any Exception is caught.
     */
    public void setVideoRotation(int rotation) {
        if (mService != null) {
            try {
                mService.setVideoRotation(rotation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * No range check against getMaxVolume happens here; false on failure.
     */
    public boolean setVolume(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setVolume(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The array is forwarded with no length check, while getWhiteBalanceGain falls back to three
     * entries.
     */
    public boolean setWhiteBalanceGain(int[] values) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setWhiteBalanceGain(values);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The array is forwarded with no length check; false on failure.
     */
    public boolean setWhiteBalanceOffset(int[] values) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setWhiteBalanceOffset(values);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The four arguments are forwarded unchanged; any Exception is caught, and false is returned
     * then.
     */
    public boolean setWifiApEnableByConfig(String ssid, String password, int security, int band) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setWifiApEnableByConfig(ssid, password, security, band);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false on either failure path.
     */
    public boolean setWifiApState(boolean enable) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.setWifiApState(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the path is forwarded unchecked.
     */
    public void shotScreen(String path) {
        if (mService != null) {
            try {
                mService.shotScreen(path);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void showSnowPattern(boolean show) {
        if (mService != null) {
            try {
                mService.showSnowPattern(show);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All seven arguments, including the Surface, are forwarded as given. The service's int is
     * returned, or -1 when unbound or on RemoteException.
     */
    public int showSource(String source, Surface surface, int x, int y, int width, int height, boolean flag) {
        if (mService == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mService.showSource(source, surface, x, y, width, height, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * true once the call returns without throwing; the service's outcome is not read here. On
     * RemoteException the method returns result, which is still false.
     */
    public boolean showVcomView(boolean show) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            mService.showVcomView(show);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * The value is forwarded unchecked; false on either failure path.
     */
    public boolean shutdownScreen(int value) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.shutdownScreen(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * false when unbound or on RemoteException, so a false result does not say whether shutdown
     * was refused or never requested.
     */
    public boolean shutdownSystem() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.shutdownSystem();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void startAgingMode() {
        if (mService != null) {
            try {
                mService.startAgingMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void startFactoryState() {
        if (mService != null) {
            try {
                mService.startFactoryState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false on either failure path, as well as when the service reports false.
     */
    public boolean startOtaUpdate() {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.startOtaUpdate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void; the pattern number is forwarded unchecked.
     */
    public void startShowInternalImage(int pattern) {
        if (mService != null) {
            try {
                mService.startShowInternalImage(pattern);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void startSystemSettingMenu() {
        if (mService != null) {
            try {
                mService.startSystemSettingMenu();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void stopAgingMode() {
        if (mService != null) {
            try {
                mService.stopAgingMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void stopFactoryState() {
        if (mService != null) {
            try {
                mService.stopFactoryState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The id is forwarded unchecked; -1 on both failure paths, the same as showSource.
     */
    public int stopSource(int id) {
        if (mService == null) {
            return -1;
        }
        int result = -1;
        try {
            result = mService.stopSource(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Void pattern: skipped while unbound, and failures are only printed.
     */
    public void stoptShowInternalImage() {
        if (mService != null) {
            try {
                mService.stoptShowInternalImage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pass the object given to registerEthernetListener; false when unbound or on RemoteException.
     */
    public boolean unRegisterEthernetListener(IEthernetListener listener) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.unRegisterEthernetListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The package name is forwarded unchecked; false on either failure path.
     */
    public boolean uninstallApp(String packageName) {
        if (mService == null) {
            return false;
        }
        boolean result = false;
        try {
            result = mService.uninstallApp(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }
}
