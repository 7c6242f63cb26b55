/*
 * Forwards app management requests to the app-comm interface of the XbhAidlApi singleton and turns
 * each outcome into a boolean. These requests are clearing cache or user data, killing an app,
 * removing a task, silent install and uninstall, and starting an app. A RemoteException is printed
 * and reported as false, while other exceptions reach the caller. The class holds no state, so any
 * instance serves as well as another.
 */
package com.zalmevik.hotel;

import android.os.RemoteException;

import xbh.platform.aidl.XbhAidlApi;

public class HotlAppCommManager {

    private static final String TAG = HotlAppCommManager.class.getSimpleName();

    /**
     * The remote call's result is not used, so true only means no RemoteException was thrown, not
     * that the cache was cleared.
     */
    public boolean clearApplicationCacheData(String pkgName){
        boolean bResult = true;
        try {
            XbhAidlApi.getInstance().getAppCommInterface().clearApplicationCacheData(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
            bResult = false;
        }
        return bResult;
    }

    public boolean clearApplicationUserData(String pkgName){
        boolean bResult = true;
        try {
            // Here the remote result is passed through, so false can come from the service as well
            // as from a RemoteException.
            bResult =  XbhAidlApi.getInstance().getAppCommInterface().clearApplicationUserData(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
            bResult = false;
        }
        return bResult;
    }

    public boolean killRunningApp(String pkgName){
        boolean bResult = true;
        try {
            XbhAidlApi.getInstance().getAppCommInterface().killRunningApp(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
            bResult = false;
        }
        return bResult;
    }

    public boolean removeAppTask(int taskID){
        boolean bResult = true;
        try {
            bResult =  XbhAidlApi.getInstance().getAppCommInterface().removeAppTask(taskID);
        } catch (RemoteException e) {
            e.printStackTrace();
            bResult = false;
        }
        return bResult;
    }

    /**
     * true only says the request reached the service without a RemoteException; the outcome of the
     * install itself is not reported here.
     */
    public boolean silentInstallApp(String pkgPath){
        boolean bResult = true;
        try {
            XbhAidlApi.getInstance().getAppCommInterface().silentInstallApp(pkgPath);
        } catch (RemoteException e) {
            bResult = false;
            e.printStackTrace();
        }
        return bResult;
    }

    public boolean silentUninstallApp(String pkgPath){
        boolean bResult = true;
        try {
            XbhAidlApi.getInstance().getAppCommInterface().silentUninstallApp(pkgPath);
        } catch (RemoteException e) {
            e.printStackTrace();
            bResult = false;
        }
        return bResult;
    }

    public boolean startAppByPackageName(String pkgName){
        boolean bResult = true;
        try {
            bResult =  XbhAidlApi.getInstance().getAppCommInterface().startAppByPackageName(pkgName);
        } catch (RemoteException e) {
            e.printStackTrace();
            bResult = false;
        }
        return bResult;
    }


}
