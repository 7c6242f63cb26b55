/*
 * Wraps the Rod messaging library. One of three init methods subscribes to capability patterns and
 * starts Rod with an internal listener. invokeCommonConcertoMethod turns typed string parameters
 * into a pooled Archive, calls the remote method, and reads the result back by configured type
 * names. Broadcasts whose names start with CCC_ lose that prefix and go to registered common
 * callbacks as strings; all other broadcasts go to the hdmi and system handlers. Online/offline
 * notifications update the capability holder and can start a thread that records status maps and
 * sends copies to status callbacks. An init method must run before any invoke, because init is
 * what creates the archive pool.
 */
package com.cylavel.autogen.utils;

import android.util.Log;

import com.cylavel.rod.Archive;
import com.cylavel.rod.ArchivePool;
import com.cylavel.rod.HSPBuffer;
import com.cylavel.rod.IRodListener;
import com.cylavel.rod.Rod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoGenHSP {

    public static final String TAG = AutoGenHSP.class.getSimpleName();

    private static final String AUTOGEN_VERSION = "V3.3.1.20260202_customize";
    public static final String TYPEDEF_BOOLEAN = "boolean";

    public static final String TYPEDEF_BYTE = "byte";
    public static final String TYPEDEF_BYTEARRAY = "byteArray";
    public static final String TYPEDEF_DOUBLE = "double";
    public static final String TYPEDEF_FLOAT = "float";
    public static final String TYPEDEF_INT = "int";
    public static final String TYPEDEF_INTARRAY = "intArray";
    public static final String TYPEDEF_LONG = "long";
    public static final String TYPEDEF_SHORT = "short";
    public static final String TYPEDEF_STRING = "String";
    public static final String TYPEDEF_STRINGARRAY = "StringArray";
    public static final String TYPEDEF_STRUCT = "Struct";

    private static final String PREFIX_CCC = "CCC_";
    /**
     * Copy-on-write, so the notify thread can iterate these lists while callbacks are added or
     * removed without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<IHSPProviderStatusCallback> mProviderStatusCallbacks = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<IConcertoCommonCallback> mIConcertoCommonCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the second dot-separated segment of a capability name, holding its last online
     * flag.
     */
    private ConcurrentHashMap<String, Boolean> mProviderStatusList = new ConcurrentHashMap<>();
    /**
     * Keyed by the full capability string; ProviderNotifyRunnable writes one entry for each
     * capability in a notification.
     */
    private ConcurrentHashMap<String, Boolean> mProviderOceanList = new ConcurrentHashMap<>();
    /**
     * Null until an init method runs; invokeCommonConcertoMethod takes both of its archives from
     * this pool.
     */
    private static ArchivePool hsp_mArchivePool;
    /**
     * Wildcard patterns of one, two and three dot-separated segments; the two-segment form is the
     * same text initHSPEnv subscribes with.
     */
    public static final String CAP_TYPE_C = "*";
    public static final String CAP_TYPE_CP = "*.*";
    public static final String CAP_TYPE_CPO = "*.*.*";
    /**
     * Static and checked by all three init methods, so only the first init in the process reaches
     * Rod; later calls log an error and return.
     */
    private static boolean bInitFinished = false;

    private static final String TOKEN = "YOUR_HSP_TOKEN";
    private static AutoGenHSP _instance;
    private IRodListener mRodListener;
    private AutoGenRodListener mAutoGenRodListener = new AutoGenRodListener();
    private HSPCapbilityHolder mHSPCapbilityHolder = new HSPCapbilityHolder();
    private AutoGenHSPvt_hdmiCallbacks mAutoGenHSPvt_hdmiCallbacks = new AutoGenHSPvt_hdmiCallbacks();
    private AutoGenHSPvt_systemCallbacks mAutoGenHSPvt_systemCallbacks = new AutoGenHSPvt_systemCallbacks();

    /**
     * With flag set, the CCC_ prefix is added so the filter matches the names
     * onBroadcastWithArchive sends to common callbacks.
     */
    public void unwatchConcertoCommonCallback(String strCap, boolean flag) {
        Log.i(TAG, "unwatchConcertoCommonCallback CAP = " + strCap);
        if (flag) {
            strCap = "CCC_" + strCap;
        }
        Rod.broadcastfilter(strCap, false);
    }

    public void watchConcertoCommonCallback(String strCap, boolean flag) {
        Log.i(TAG, "watchConcertoCommonCallback CAP = " + strCap);
        if (flag) {
            strCap = "CCC_" + strCap;
        }
        Rod.broadcastfilter(strCap, true);
    }

    /**
     * Delegates with isReg false, so each cap is removed through the same version-dependent path
     * that registration uses.
     */
    public void unwatchConcertoCommonCallback(String[] caps, boolean flag) {
        Log.i(TAG, "unwatchConcertoCommonCallback CAPS = " + String.join(",", caps));
        watchConcertoCommonCallback(caps, flag, false);
    }

    public void watchConcertoCommonCallback(String[] caps, boolean flag) {
        Log.i(TAG, "watchConcertoCommonCallback CAPS = " + String.join(",", caps));
        watchConcertoCommonCallback(caps, flag, true);
    }

    /**
     * isReg chooses whether the filters are added or removed. The SDK version string is compared
     * lexicographically against the threshold below. For example, "1.04.0003" sorts before it, so
     * every cap gets its own broadcastfilter call. "1.05.0000" sorts after it and takes the single
     * joined-list call instead.
     */
    public void watchConcertoCommonCallback(String[] caps, boolean flag, boolean isReg) {
        String rodVersion = Rod.getSdkVersion();

        Log.i(TAG, "rodVersion = " + rodVersion);

        // older libraries only accept one filter per call
        if ("1.04.0004".compareTo(rodVersion) > 0) {
            for (String cap : caps) {
                if (flag) {
                    cap = "CCC_" + cap;
                }
                Rod.broadcastfilter(cap, isReg);
            }
            return;
        }

        // Builds a comma-joined list; caps {"a.b","c.d"} with flag true give "CCC_a.b,CCC_c.d".
        StringBuilder capsStr = new StringBuilder();
        for (String cap : caps) {
            if (flag) {
                cap = "CCC_" + cap;
            }

            capsStr.append(cap).append(",");
        }

        // Drops the trailing comma; an empty caps array leaves an empty string.
        if (capsStr.length() > 0) {
            capsStr.setLength(capsStr.length() - 1);
        }
        String caps_String = capsStr.toString();
        Log.i(TAG, "caps = " + caps_String);
        // The boolean is passed as 1 for register and 0 for unregister.
        Rod.commonInterface("hsp.broadcastfilterlist", caps_String, isReg ? 1 : 0, 0, null);
    }

    /**
     * Passed to Rod.run by every init method, so Rod delivers all broadcasts and provider
     * notifications through these two overrides.
     */
    public class AutoGenRodListener extends IRodListener {

        @Override
        public void onBroadcastWithArchive(String strCapability, Archive archive) {
            Log.d("IRodListener", "onBroadcastWithArchive capbility:" + strCapability);
            // Compares the first four characters with the prefix, whose length is exactly four.
            String strcapabilityPrefix = strCapability.substring(0, 4);
            if (PREFIX_CCC.equals(strcapabilityPrefix)) {
                // Strips the prefix, so "CCC_x.y" reaches callbacks as "x.y"; the payload is read
                // as one string.
                String strTempCap = strCapability.substring(4, strCapability.length());
                String strJson = archive.getString();
                for (IConcertoCommonCallback cb : mIConcertoCommonCallbacks) {
                    cb.onBroadcast(strTempCap, strJson);
                }

            } else {
                // Both handlers receive every broadcast that lacks the prefix; each is expected to
                // pick out its own names.
                mAutoGenHSPvt_hdmiCallbacks.onBroadcast(strCapability, archive);
                mAutoGenHSPvt_systemCallbacks.onBroadcast(strCapability, archive);
            }
        }

        @Override
        public void onNotified(String capbilities, HSPBuffer hspBuffer) {
            int needRefresh = 0;
            String[] capbilitiesList = capbilities.split(",");
            boolean bOnline = "1".equals(hspBuffer.toString());

            for (String cap : capbilitiesList) {
                // The holder is updated before the check below, so the check sees the list as it
                // is after the update.
                mHSPCapbilityHolder.updateCapbilityHolder(cap, bOnline);
                String[] capSlice = cap.split("\\.");
                // Asks for a refresh when a capability's second segment is not in the holder's
                // list; for "svc.prov.obj" the segment checked is "prov".
                if (capSlice.length >= 2 && !mHSPCapbilityHolder.getAllCapbilityList().contains(capSlice[1])) {
                    needRefresh = 1;
                }
            }

            if (capbilitiesList.length > 0 && needRefresh != 0)  {
                // The status maps and callbacks are handled on a new thread, which receives the
                // raw capability string and the flag.
                new Thread(new ProviderNotifyRunnable(capbilities, bOnline)).start();
            }
        }
    }

    /**
     * Records one notification into the shared status maps, then sends every status callback a
     * copy of one of the maps.
     */
    public class ProviderNotifyRunnable implements Runnable {

        private String mCapbilities;
        private boolean mOnline;

        public ProviderNotifyRunnable(String capbilities, boolean bOnline) {
            this.mCapbilities = capbilities;
            this.mOnline = bOnline;
        }

        @Override
        public void run() {
            String[] capbilitiesList = mCapbilities.split(",");
            // Only the first capability's second segment goes into the status map.
            String[] capSlice = capbilitiesList[0].split("\\.");
            mProviderStatusList.put(capSlice[1], mOnline);
            for (int i = 0; i < capbilitiesList.length; i++) {
                mProviderOceanList.put(capbilitiesList[i], mOnline);
            }
            for (IHSPProviderStatusCallback cb1 : mProviderStatusCallbacks) {
                // The map sent is chosen by the first capability's segment count: three segments
                // send the ocean map, and any other count sends the status map. Each callback
                // receives a new HashMap copy.
                if (capSlice.length == 3) {
                    cb1.onOceanNotified(new HashMap<>(mProviderOceanList));
                } else {
                    cb1.onNotified(new HashMap<>(mProviderStatusList));
                }
            }

        }
    }

    /**
     * Reads the next value from the archive, so calls must follow the order the remote side wrote.
     * A StringArray is read as an int count followed by that many strings. An unknown type name
     * reads nothing and returns null.
     */
    private Object deserializeOutParam(String outParamsType, Archive archiveOut) {
        switch (outParamsType) {
            case TYPEDEF_BYTE:
                return archiveOut.getByte();

            case TYPEDEF_SHORT:
                return archiveOut.getShort();

            case TYPEDEF_INT:
                return archiveOut.getInt();

            case TYPEDEF_LONG:
                return archiveOut.getLong();

            case TYPEDEF_FLOAT:
                return archiveOut.getFloat();

            case TYPEDEF_DOUBLE:
                return archiveOut.getDouble();

            case TYPEDEF_STRING:
                return archiveOut.getString();
                
            case TYPEDEF_BOOLEAN:
                return archiveOut.getBool();

            case TYPEDEF_BYTEARRAY:
                return archiveOut.getByteArray();

            case TYPEDEF_INTARRAY:
                return archiveOut.getIntArray();

            case TYPEDEF_STRINGARRAY: {
                ArrayList<String> strarrayValue = new ArrayList<>();
                int strNum = archiveOut.getInt();
                for (int j = 0; j < strNum; j++) {
                    strarrayValue.add(archiveOut.getString());
                }
                return strarrayValue;
            }

            default:
                Log.e(TAG, "unknown type:" + outParamsType);
                break;
        }
        return null;
    }

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static AutoGenHSP getInstance() {
        if (_instance == null) {
            _instance = new AutoGenHSP();
        }
        return _instance;
    }

    /**
     * Parses the string value according to its type name and appends it to the archive. A parse
     * failure, such as "abc" for int, is caught and logged, and nothing is written for that
     * parameter. Boolean values are true only for "true", ignoring case.
     */
    private void serializeInParam(ConcertoInParam concertoParam, Archive archive) {
        try {
            switch (concertoParam.getType()) {
                case TYPEDEF_BYTE:
                    archive.put(Byte.parseByte(concertoParam.getValue()));
                    break;
                case TYPEDEF_SHORT:
                    archive.put(Short.parseShort(concertoParam.getValue()));
                    break;
                case TYPEDEF_INT:
                    archive.put(Integer.parseInt(concertoParam.getValue()));
                    break;
                case TYPEDEF_LONG:
                    archive.put(Long.parseLong(concertoParam.getValue()));
                    break;
                case TYPEDEF_FLOAT:
                    archive.put(Float.parseFloat(concertoParam.getValue()));
                    break;
                case TYPEDEF_DOUBLE:
                    archive.put(Double.parseDouble(concertoParam.getValue()));
                    break;
                case TYPEDEF_STRING:
                    archive.put(concertoParam.getValue());
                    break;
                case TYPEDEF_BOOLEAN:
                    archive.put(Boolean.parseBoolean(concertoParam.getValue()));
                    break;
                case TYPEDEF_BYTEARRAY:
                    // Uses bracketed comma lists such as "[1, 2, 3]".
                    byte[] arraybyte = stringToByteArray(concertoParam.getValue().toString());
                    archive.put(arraybyte);
                    break;
                case TYPEDEF_INTARRAY:
                    int[] arrayint = stringToIntArray(concertoParam.getValue().toString());
                    archive.put(arrayint);
                    break;
                case TYPEDEF_STRINGARRAY:
                    // Written as a count followed by each string, the same layout
                    // deserializeOutParam reads back.
                    ArrayList<String> stringlist = stringToStringArray(concertoParam.getValue().toString());
                    archive.put(stringlist.size());
                    for (int i = 0; i < stringlist.size(); i++) {
                        archive.put(stringlist.get(i));
                    }
                    break;
                default:
                    Log.e(TAG, "unknown type:" + concertoParam.getType());
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "serializeInParam error:" + e);
        }
    }

    /**
     * Removes the brackets and all whitespace, then splits on commas. "[1, -2, 3]" gives {1, -2,
     * 3}, and "[]" gives an empty array. An element outside -128..127 makes Byte.parseByte throw
     * NumberFormatException.
     */
    public static byte[] stringToByteArray(String str) {
        String cleanStr = str.replaceAll("\\[|\\]|\\s", "");

        if (cleanStr.isEmpty()) {
            return new byte[0];
        }

        String[] strNums = cleanStr.split(",");

        byte[] byteArray = new byte[strNums.length];
        for (int i = 0; i < strNums.length; i++) {
            byteArray[i] = Byte.parseByte(strNums[i]);
        }

        Log.d(TAG, "stringToByteArray:" + Arrays.toString(byteArray));
        return byteArray;
    }

    /**
     * Same parsing as stringToByteArray, but for int elements; "[10, 20]" gives {10, 20}.
     */
    public static int[] stringToIntArray(String str) {
        String cleanStr = str.replaceAll("\\[|\\]|\\s", "");

        if (cleanStr.isEmpty()) {
            return new int[0];
        }

        String[] strNums = cleanStr.split(",");

        int[] intArray = new int[strNums.length];
        for (int i = 0; i < strNums.length; i++) {
            intArray[i] = Integer.parseInt(strNums[i]);
        }

        Log.d(TAG, "stringToIntArray:" + Arrays.toString(intArray));
        return intArray;
    }

    /**
     * Whitespace inside elements is removed too, so "[a b, c]" gives ["ab", "c"].
     */
    public static ArrayList<String> stringToStringArray(String str) {
        String cleanStr = str.replaceAll("\\[|\\]|\\s", "");

        if (cleanStr.isEmpty()) {
            return new ArrayList<>();
        }

        String[] strNums = cleanStr.split(",");

        ArrayList<String> arraylistString = new ArrayList<>();
        for (int i = 0; i < strNums.length; i++) {
            arraylistString.add(strNums[i]);
        }

        Log.d(TAG, "arraylistString:" + arraylistString.toString());
        return arraylistString;
    }

    /**
     * Ignores null and duplicate callbacks. A newly added callback immediately receives copies of
     * whichever status maps are non-empty, so it does not wait for the next notification.
     */
    public void addHSPProviderStatusCallbacks(IHSPProviderStatusCallback callback) {
        synchronized (this) {
            Log.i(TAG, "addHSPProviderStatusCallbacks version:" + AUTOGEN_VERSION);
            if (callback != null) {
                if (!mProviderStatusCallbacks.contains(callback)) {
                    mProviderStatusCallbacks.add(callback);
                    if (mProviderStatusList.size() > 0) {
                        callback.onNotified(new HashMap<>(mProviderStatusList));
                    }
                    if (mProviderOceanList.size() > 0) {
                        callback.onOceanNotified(new HashMap<>(mProviderOceanList));
                    }
                }
            }
        }
    }
    /**
     * The transfer name is suffixed only when both namespace and id are non-null, for example
     * "hsp_file_transfer.ns.7". The reply is read from the buffer as a single string.
     */
    public String callFile(String FileName, String r_path, String nameSpace, String filetransferId) {
        String strResult = "";
        HSPBuffer buffer = new HSPBuffer();
        String func = "hsp_file_transfer";
        if (nameSpace != null && filetransferId != null){
            func += "."+nameSpace+"."+filetransferId;
        }
        Rod.callFile(func, FileName, r_path, buffer);
        Archive archive = new Archive(buffer);
        strResult = archive.getString();
        archive.release();
        return strResult;
    }

    /**
     * Builds the transfer name the same way callFile does, so the progress query refers to the
     * same transfer.
     */
    public String getFiletransferProgress(String nameSpace, String filetransferId) {
        String strResult = "";
        String func = "hsp_file_transfer";
        if (nameSpace != null && filetransferId != null) {
            func += "."+nameSpace+"."+filetransferId;
        }
        HSPBuffer buffer = new HSPBuffer();
        Rod.commonInterface("hsp.getFiletransferProgress", func, 0, 0, buffer);
        Archive archive = new Archive(buffer);
        strResult = archive.getString();
        archive.release();
        return strResult;
    }

    public HSPCapbilityHolder getHSPCapbilityHolder() {
        return mHSPCapbilityHolder;
    }

    /**
     * Sets the options, creates the pool, subscribes to the two-segment wildcard, sets the
     * provider name and then runs Rod. The init flag is set only after Rod.run returns.
     */
    public void initHSPEnv(String addr, String targetPid) {
        Log.i(TAG, "AutoGenHSP version:" + AUTOGEN_VERSION);
        if (bInitFinished) {
            Log.e(TAG, "you cannot init AutoGenHSP version again!!!");
            return;
        }

        Rod.commonInterface("hsp.setfallbackaddress", "hstvosplusmw", 0, 0, null);
        
        Rod.commonInterface("hsp.opt.v1", "", 0, 0, null);
        
        hsp_mArchivePool = ArchivePool.getInstance();
        Rod.subscribe(new String[]{"*.*"});
        Rod.setProviderName(targetPid);
        Rod.run(addr, mAutoGenRodListener);
        bInitFinished = true;
    }

    /**
     * Passes an empty provider name to initHSPEnv.
     */
    public void initHSPEnvForAll(String addr) {
        Log.i(TAG, "initHSPEnvForAll version:" + AUTOGEN_VERSION);
        initHSPEnv(addr, "");
    }

    /**
     * Like initHSPEnv, but subscribes only to the given pattern and sets no provider name.
     */
    public void initHSPEnvForAllByCap(String addr, String cap) {
        Log.i(TAG, "AutoGenHSP version:" + AUTOGEN_VERSION);
        if (bInitFinished) {
            Log.e(TAG, "you cannot init AutoGenHSP version again!!!");
            return;
        }

        Rod.commonInterface("hsp.setfallbackaddress", "hstvosplusmw", 0, 0, null);
        Rod.commonInterface("hsp.opt.v1", "", 0, 0, null);
        hsp_mArchivePool = ArchivePool.getInstance();
        Rod.subscribe(new String[]{cap});
        Rod.run(addr, mAutoGenRodListener);
        bInitFinished = true;
    }

    /**
     * Also subscribes to the three-segment file transfer pattern, which matches the names built by
     * callFile and getFiletransferProgress.
     */
    public void initHSPEnvForCustom(String addr, String[] customCaps) {
        Log.i(TAG, "AutoGenHSP version:" + AUTOGEN_VERSION);
        Log.i(TAG, "initHSPEnvForCustom list:" + Arrays.toString(customCaps));
        if (bInitFinished) {
            Log.e(TAG, "you cannot init AutoGenHSP version again!!!");
            return;
        }
        Rod.commonInterface("hsp.setfallbackaddress", "hstvosplusmw", 0, 0, null);
        Rod.commonInterface("hsp.opt.v1", "", 0, 0, null);
        hsp_mArchivePool = ArchivePool.getInstance();
        Rod.subscribe(customCaps);
        Rod.subscribe(new String[]{"hsp_file_transfer.*.*"});
        Rod.run(addr, mAutoGenRodListener);
        bInitFinished = true;
    }

    /**
     * Returns null when the method name or config is null, or when no known capability contains
     * the name. Otherwise it returns the Rod status code, together with the return value and out
     * parameters when the call succeeds.
     */
    public ConcertoOutParam invokeCommonConcertoMethod(String strCapMethod, ConcertoInParam[] concertoParam, ConcertoConfig stConcertoConfig) {
        ConcertoOutParam concertoOutParam = null;
        if (null == strCapMethod || null == stConcertoConfig) {
            Log.e(TAG, "methodName or concertoConfig is null!");
            return null;
        }
        // This is a substring match, so the name "svc" is accepted if any listed capability
        // contains "svc".
        List<String> capbiliyList = mHSPCapbilityHolder.getAllCapbilityList();
        boolean bCanInvoke = false;
        for (String capbility : capbiliyList) {
            if (capbility != null && capbility.contains(strCapMethod)) {
                bCanInvoke = true;
                break;
            }
        }

        if (!bCanInvoke) {
            Log.e(TAG, "methodName is not supported!");
            return null;
        }

        // Each archive is renewed before use because it comes from a pool and may have been used
        // before.
        Archive inArchive = hsp_mArchivePool.getArchive();
        inArchive.renew();

        Archive outArchive = hsp_mArchivePool.getArchive();
        outArchive.renew();

        int concertoTimeout = stConcertoConfig.getConcertoTimeout();
        if (null != concertoParam) {
            for (int i = 0; i < concertoParam.length; i++) {
                serializeInParam(concertoParam[i], inArchive);
            }
        }
        // P and O are appended only when both are non-empty; "svc.m" with "p" and "o" becomes
        // "svc.m.p.o".
        String capP  = stConcertoConfig.getCapP();
        String capO  = stConcertoConfig.getCapO();

        if (!"".equals(capP) && !"".equals(capO)) {
            strCapMethod = strCapMethod + "." + capP + "." + capO;
        }

        int iRet = Rod.callWithArchive(3, strCapMethod, inArchive, outArchive, concertoTimeout);
        // The input archive is no longer needed once the call returns, so it goes back to the pool
        // before the result is checked.
        inArchive.release();
        hsp_mArchivePool.releaseArchive(inArchive);
        // On a nonzero status the result carries only that status; the output archive is still
        // given back to the pool.
        if (iRet != 0) {
            Log.e(TAG, "hsp invoke failed! ret = " + iRet);
            concertoOutParam = new ConcertoOutParam(iRet);
            outArchive.release();
            hsp_mArchivePool.releaseArchive(outArchive);
            return concertoOutParam;
        }

        // The return value is read first and the out parameters follow in declared order, matching
        // the archive's layout.
        concertoOutParam = new ConcertoOutParam(iRet, deserializeOutParam(stConcertoConfig.getReturnType(), outArchive));

        if (stConcertoConfig.getOutParamsType() != null) {
            int OutParamsSize = stConcertoConfig.getOutParamsType().length;
            if (OutParamsSize > 0) {
                Object[] outParams = new Object[OutParamsSize];
                for (int i = 0; i < OutParamsSize; i++) {
                    outParams[i] = deserializeOutParam(stConcertoConfig.getOutParamsType()[i], outArchive);
                }
                concertoOutParam.setOutParams(outParams);
            }
        }
        outArchive.release();
        hsp_mArchivePool.releaseArchive(outArchive);
        Log.i(TAG, "invokeCommonConcertoMethod concertoOutParam:" + concertoOutParam);
        return concertoOutParam;
    }

    /**
     * Ignores null and duplicate callbacks.
     */
    public void registerConcertoCommonCallback(IConcertoCommonCallback callback) {
        Log.i(TAG, "registerConcertoCommonCallback");
        if (null != callback && !mIConcertoCommonCallbacks.contains(callback)) {
            mIConcertoCommonCallbacks.add(callback);
        }
    }

    /**
     * Clears only the hdmi and system handlers; common callbacks and status callbacks stay
     * registered.
     */
    public void removeAllCallbacks() {
        mAutoGenHSPvt_hdmiCallbacks.removeAllCallbacks();
        mAutoGenHSPvt_systemCallbacks.removeAllCallbacks();
    }

    /**
     * Holds the same lock as addHSPProviderStatusCallbacks, so an add and a remove cannot
     * interleave.
     */
    public void removeHSPProviderStatusCallbacks(IHSPProviderStatusCallback callback) {
        synchronized (this) {
            Log.i(TAG, "removeHSPProviderStatusCallbacks version:" + AUTOGEN_VERSION);
            if (null != callback) {
                mProviderStatusCallbacks.remove(callback);
                if (mProviderStatusList.size() > 0) {
                    callback.onNotified(new HashMap<>(mProviderStatusList));
                }
                if (mProviderOceanList.size() > 0) {
                    callback.onOceanNotified(new HashMap<>(mProviderOceanList));
                }
            }
        }
    }

    public void unregisterConcertoCommonCallback(IConcertoCommonCallback callback) {
        Log.i(TAG, "unregisterConcertoCommonCallback");
        if (null != callback) {
            mIConcertoCommonCallbacks.remove(callback);
        }
    }
}
