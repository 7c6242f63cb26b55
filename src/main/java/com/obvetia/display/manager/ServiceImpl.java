/*
 * Locates the platform system service through the hidden ServiceManager and caches its interface
 * in static fields shared by all callers. getBinder reuses the cached interface until its binder
 * dies. throwIfUnsupported builds on getBinder to reject calls when the service is absent or too
 * old. checkAlive does its own lookup and leaves the cache alone.
 */
package com.obvetia.display.manager;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.obvetia.display.system.IPlatformService;
import com.obvetia.display.system.Version;

import java.lang.reflect.Method;

/**
 * Finds the platform system service and checks that it supports a call.
 */
final class ServiceImpl {

    /**
     * Both fields are written only inside synchronized getBinder, and service is set only together
     * with the binder it was made from, so the alive check can read binder whenever service is
     * non-null.
     */
    private static IBinder binder;
    private static IPlatformService service;

    private ServiceImpl() {
    }

    /**
     * @return the service registered under {@link IPlatformService#SERVICE}, or null
     */
    private static IBinder lookupService() {
        try {
            Class<?> clazz = Class.forName("android.os.ServiceManager");
            Method method = clazz.getMethod("getService", String.class);
            return (IBinder) method.invoke(null, IPlatformService.SERVICE);
        } catch (Exception e) {
            // Any reflection failure, such as the hidden class or method being unavailable, is
            // reported as a missing service.
            return null;
        }
    }

    /**
     * @throws UnsupportedOperationException when the device has no platform service
     */
    static synchronized IPlatformService getBinder(Context context) {
        // The lookup is redone when nothing is cached or the cached binder has died, so a
        // restarted service is picked up on the next call.
        if (service == null || !binder.isBinderAlive()) {
            binder = lookupService();
            service = IPlatformService.Stub.asInterface(binder);
            if (service == null) {
                throw new UnsupportedOperationException("No " + IPlatformService.SERVICE + " service on this device");
            }
        }
        return service;
    }

    /**
     * @throws UnsupportedOperationException when the service is missing or older than major.minor
     */
    static void throwIfUnsupported(Context context, int major, int minor) {
        int version;
        try {
            // A RemoteException is rewrapped, so callers only need to handle
            // UnsupportedOperationException.
            version = getBinder(context).getServiceVersion();
        } catch (RemoteException e) {
            throw new UnsupportedOperationException(e);
        }
        if (version < Version.create(major, minor)) {
            throw new UnsupportedOperationException("Needs service version " + major + "." + minor + ", the device has "
                    + Version.getMajor(version) + "." + Version.getMinor(version));
        }
    }

    /**
     * Does not update the cached binder. pingBinder checks that the service process still answers.
     */
    static boolean checkAlive() {
        IBinder binder = lookupService();
        return binder != null && binder.pingBinder();
    }
}
