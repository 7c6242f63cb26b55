/*
 * Wraps app-management calls made through XbhAidlApi.getInstance().getAppCommInterface(). Each
 * call sits in its own try block that catches only RemoteException, prints its stack trace and
 * returns false, or null for getAppTaskThumbnail. No fields are used, so every call fetches the
 * interface again. Any other exception is not caught and reaches the caller.
 */
package com.renmetor.vendor.hisense.mtk9666;

import android.os.RemoteException;

import xbh.platform.aidl.XbhAidlApi;

public class HotlAppCommManager {
    private static final String TAG = "HotlAppCommManager";

    public boolean startAppByPackageName(String packageName) {
        try {
            // A false return can mean the remote side said no or that a RemoteException happened;
            // the two are not told apart.
            return XbhAidlApi.getInstance().getAppCommInterface().startAppByPackageName(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setForbidInstallAppsStatus(boolean isForbid) {
        try {
            return XbhAidlApi.getInstance().getAppCommInterface().setForbidInstallAppsStatus(isForbid);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getForbidInstallAppsStatus() {
        try {
            // On RemoteException this reports false, which reads the same as installs not being
            // forbidden.
            return XbhAidlApi.getInstance().getAppCommInterface().getForbidInstallAppsStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean silentInstallApp(String path) {
        try {
            // No result of the remote call is used, so true only means no RemoteException was
            // thrown; silentUninstallApp, clearApplicationCacheData and killRunningApp follow the
            // same rule.
            XbhAidlApi.getInstance().getAppCommInterface().silentInstallApp(path);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean silentUninstallApp(String packageName) {
        try {
            XbhAidlApi.getInstance().getAppCommInterface().silentUninstallApp(packageName);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean clearApplicationCacheData(String packageName) {
        try {
            XbhAidlApi.getInstance().getAppCommInterface().clearApplicationCacheData(packageName);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean clearApplicationUserData(String packageName) {
        try {
            // Unlike clearApplicationCacheData, the remote boolean is returned here, so false can
            // also be a refusal.
            return XbhAidlApi.getInstance().getAppCommInterface().clearApplicationUserData(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取应用程序的截图
     *
     * @param taskId
     * @param isFull
     * @return 截图, 调用异常时返回null
     */
    public String getAppTaskThumbnail(int taskId, boolean isFull) {
        try {
            return XbhAidlApi.getInstance().getAppCommInterface().getAppTaskThumbnail(taskId, isFull);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean removeAppTask(int taskId) {
        try {
            // taskId goes on as given; false covers both a refused removal and a RemoteException.
            return XbhAidlApi.getInstance().getAppCommInterface().removeAppTask(taskId);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean killRunningApp(String packageName) {
        try {
            XbhAidlApi.getInstance().getAppCommInterface().killRunningApp(packageName);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
