/*
 * Client side of a Binder interface to a platform service for package, admin, settings, display
 * and schedule control. A caller turns an IBinder into an IPlatformService with Stub.asInterface,
 * which returns an object in the same process directly or wraps a remote binder in Proxy. Each
 * Proxy method builds a request parcel in a fixed order: the DESCRIPTOR token, then usually the
 * user id, then the arguments. It sends the request under its own transaction code, rethrows any
 * exception the service wrote into the reply, and decodes the result. ParcelHelper supplies the
 * presence-marker encoding that both directions use for nullable Parcelable values.
 */
package com.obvetia.display.system;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.InputEvent;

import com.obvetia.display.manager.DisplayTypes.DisplayAttribute;
import com.obvetia.display.manager.DisplayTypes.DisplayFeature;
import com.obvetia.display.manager.DisplayTypes.DisplayId;
import com.obvetia.display.manager.DisplayTypes.DisplayStatus;

import java.util.List;

/**
 * System access interface of the platform service.
 */
public interface IPlatformService extends IInterface {
    /**
     * Every Proxy request starts with this string as its interface token, and asInterface uses it
     * to look up a same-process implementation. The string must be identical on both ends of the
     * connection; if it changes on one side only, no call can match.
     */
    public static final String DESCRIPTOR = "com.obvetia.display.system.IPlatformService";
    /**
     * A separate name from DESCRIPTOR. The interface token written into each request is
     * DESCRIPTOR, not this value, so the two strings are not interchangeable.
     */
    public static final String SERVICE = "obvetia.platform";

    /**
     * Get service version.
     *
     * @return integer value
     * @throws RemoteException
     */
    public int getServiceVersion() throws RemoteException;

    /**
     * Install new application.
     *
     * @param path path of application, package file path
     * @param callback get status from service
     * @throws RemoteException
     */
    public void installPackage(int userId, String path, InstallListener callback)
            throws RemoteException;

    /**
     * Request grant system access.
     *
     * @param pkg package name to get grant access
     */
    public void requestGrantSystemAccess(int userId, String pkg);

    /**
     * Request runtime permission.
     *
     * @param pkg package name to get runtime permission
     * @param permissions Array of permission name
     */
    public void requestPermission(int userId, String pkg, String[] permissions);

    /**
     * Enable or disable application's component.
     *
     * @param pkg package name to update state
     * @param compo component name to update state
     * @param enable true is enable, false is disable
     */
    public void enablePackage(int userId, String pkg, String compo, boolean enable);

    /**
     * Set app ops operation for user
     *
     * @param userId user id
     * @param pkg package name
     * @param operation app ops
     * @param mode new mode
     */
    public void setAppOpsMode(int userId, String pkg, String operation, int mode);

    /**
     * Set app ops operation for uid
     *
     * @param userId user id
     * @param pkg package name
     * @param uid uid
     * @param mode new mode
     */
    public void setAppOpsUidMode(int userId, String pkg, int uid, int mode);

    /**
     * Inject input event to display.
     *
     * @param userId user id
     * @param event input event
     * @throws RemoteException
     */
    public void injectInputEvent(int userId, InputEvent event) throws RemoteException;

    /**
     * Check if given package has grant system access.
     *
     * @param pkg package name to check grant access
     * @return boolean value. true if package has grant access
     */
    public boolean checkGrantSystemAccess(int userId, String pkg) throws RemoteException;

    /**
     * Revoke grant system access.
     *
     * @param pkg package name to be revoked grant access
     */
    public void revokeGrantSystemAccess(int userId, String pkg);

    /**
     * Reset all modes of given package.
     *
     * @param userId user id
     * @param flags flags
     * @param pkg package name
     */
    public void resetAllModes(int userId, int flags, String pkg);

    /**
     * Check if given admin component is set.
     *
     * @param admin component name to check active admin
     * @return boolean value. true if given admin component is active.
     */
    public boolean isAdminActive(int userId, ComponentName admin);

    /**
     * Return all active admin components of device.
     *
     * @return List of component name
     */
    public List<ComponentName> getActiveAdmins(int userId);

    /**
     * set admin component to active.
     *
     * @param admin component name to set admin active
     * @param refreshing refresh mode
     */
    public void setActiveAdmin(int userId, ComponentName admin, boolean refreshing);

    /**
     * Remove admin component.
     *
     * @param admin admin component name to remove.
     */
    public void removeActiveAdmin(int userId, ComponentName admin);

    /**
     * Clear application's cache
     * @param userId user id
     * @param pkg package name
     * @param flags flag
     * */
    public void clearCache(int userId, String pkg, int flags);

    /**
     * Clear all data from application.
     * @param userId user id
     * @param pkg package name
     */
    public void clearData(int userId, String pkg);

    /**
     * Force stop of application
     * @param userId user id
     * @param pkg package name
     * @param flag flag
     */
    public void forceStop(int userId, String pkg, int flag);

    /**
     * Factory reset
     * @param userId
     */
    public void factoryReset(int userId);

    /**
     * Set home activity
     * @param userId
     * @param compo
     * @param priority
     */
    public void setHomeActivity(int userId, ComponentName compo, int priority);

    /**
     * Start lock task mode
     * @param userId
     * @param days
     */
    public void startLockTaskMode(int userId, int days);

    /**
     * Stop lock task mode
     * @param userId
     */
    public void stopLockTaskMode(int userId);

    /**
     * Set locale
     * @param userId
     * @param locale
     * @throws RemoteException
     */
    public void setLocale(int userId, String locale) throws RemoteException;

    /**
     * Set time zone
     * @param userId
     * @param timeZone
     */
    public void setTimeZone(int userId, String timeZone);

    /**
     * Get String value from system setting.
     *
     * @param userId
     * @param key name of setting key
     * @return String value
     */
    public String getSystemSetting(int userId, String key);

    /**
     * Get all bind schedule elements.
     *
     * @return List of ScheduleElement
     */
    public List<ScheduleElement> getSchedules(int userId);

    /**
     * Check if given schedule type is supported from system.
     *
     * @param userId
     * @param supportType schedule type
     * @return boolean value. true if given schedule type is supported.
     */
    public boolean isScheduleSupported(int userId, ScheduleType supportType);

    /**
     * Add schedule into controller.
     *
     * @param userId
     * @param type schedule type
     * @param extra value for schedule
     * @return id of schedule element
     */
    public long addSchedule(int userId, ScheduleType type, Bundle extra);

    /**
     * Remove schedule from controller.
     *
     * @param userId
     * @param scheduleId id of schedule
     * @return boolean value. true if schedule is removed successfully.
     */
    public boolean removeSchedule(int userId, long scheduleId);

    /**
     * install trusted anchor into certificate repository.
     *
     * @param userId
     * @param cert trusted anchor raw array data
     */
    public void installTrustedAnchor(int userId, byte[] cert) throws RemoteException;

    /**
     * change orientation of display
     *
     * @param userId
     * @param displayId id of display
     * @param orientation orientation mode
     */
    public void changeOrientation(int userId, int displayId, int orientation);

    /**
     * Query hardware address
     *
     * @param userId
     * @param type type of address
     * @return value of address
     */
    public byte[] getHardwareAddress(int userId, String type);

    /**
     * Query serial number
     *
     * @param userId
     * @return String value
     */
    public String getSerialNumber(int userId);

    /**
     * Query supported display attributes.
     *
     * @param userId
     * @return List of DisplayAttribute
     */
    public List<DisplayAttribute> getSupportedDisplayAttribute(int userId);

    /**
     * Query supported display ids for given attribute.
     *
     * @param userId
     * @param attribute display attribute
     * @return DisplayId
     */
    public DisplayId getSupportedDisplayId(int userId, DisplayAttribute attribute);

    /**
     * Query supported display ids.
     *
     * @param userId
     * @return List of display id
     */
    public int[] getDisplayIds(int userId);

    /**
     * Query current state of display.
     *
     * @param userId
     * @param displayId
     * @return DisplayStatus
     */
    public DisplayStatus getDisplayStatus(int userId, int displayId);

    /**
     * Set values to display.
     *
     * @param userId
     * @param displayId
     * @param status
     * @throws RemoteException
     */
    public void setDisplayStatus(int userId, int[] displayId, DisplayStatus status)
            throws RemoteException;

    /**
     * Get support features
     *
     * @param userId
     * @return list of supported features
     */
    public List<DisplayFeature> getSupportedFeatureList(int userId);

    /**
     * Get feature status,
     *
     * @param userId
     * @param feat
     * @return status of feature
     * @throws RemoteException
     */
    public int getFeatureStatus(int userId, DisplayFeature feat) throws RemoteException;

    /**
     * Set feature status
     *
     * @param userId
     * @param feat
     * @param status
     * @throws RemoteException
     */
    public void setFeatureStatus(int userId, DisplayFeature feat, int status) throws RemoteException;

    /**
     * Get minimum value of display attribute.
     *
     * @param userId
     * @param attribute
     * @return minimum value
     */
    public int getDisplayAttributeMinimum(int userId, DisplayAttribute attribute);

    /**
     * Get maximum value of display attribute.
     *
     * @param userId
     * @param attribute
     * @return maximum value
     */
    public int getDisplayAttributeMaximum(int userId, DisplayAttribute attribute);

    /**
     * Get current display attribute value.
     *
     * @param userId
     * @param attribute
     * @return the value
     */
    public int getDisplayAttributeValue(int userId, DisplayAttribute attribute);

    /**
     * Set value of display attribute.
     *
     * @param userId
     * @param attribute
     * @param value
     */
    public void setDisplayAttributeValue(int userId, DisplayAttribute attribute, int value);

    /**
     * Get minimum value of display attributes for given DisplayID.
     *
     * @param userId
     * @param attribute
     * @param displayId
     * @return the value
     */
    public int getDisplaysAttributeMinimum(int userId, DisplayAttribute attribute, int[] displayId);

    /**
     * Get maximum value of display attributes for given DisplayID.
     *
     * @param userId
     * @param attribute
     * @param displayId
     * @return the value
     */
    public int getDisplaysAttributeMaximum(int userId, DisplayAttribute attribute, int[] displayId);

    /**
     * Get current attribute value for given DisplayID
     *
     * @param userId
     * @param attribute
     * @param displayIds
     * @return the value
     */
    public int getDisplaysAttributeValue(int userId, DisplayAttribute attribute, int[] displayIds);

    /**
     * Set Value of display attributes for given DisplayID
     *
     * @param userId
     * @param attribute
     * @param displayIds
     * @param value
     */
    public void setDisplaysAttributeValue(int userId, DisplayAttribute attribute, int[] displayIds,
            int value);

    /**
     * Set device owner.
     *
     * @param userId
     * @param admin device admin component
     * @param ownerName owner name
     * @param userId2
     * @param provisioning
     * @return true if device owner is set
     */
    public boolean setDeviceOwner(int userId, ComponentName admin, String ownerName, int userId2,
            boolean provisioning);

    /**
     * Get device owner.
     *
     * @param userId
     * @param reserved
     * @return device owner component
     */
    public ComponentName getDeviceOwner(int userId, int reserved) throws RemoteException;

    /**
     * Set profile owner.
     *
     * @param userId
     * @param who profile owner component
     * @param profileOwnerName
     * @param userId2
     * @return true if profile owner is set
     */
    public boolean setProfileOwner(int userId, ComponentName who, String profileOwnerName,
            int userId2);

    /**
     * Get profile owner.
     *
     * @param userId
     * @param userId2
     * @return profile owner component
     */
    public ComponentName getProfileOwner(int userId, int userId2) throws RemoteException;

    /**
     * Set user restriction.
     *
     * @param userId
     * @param restriction name of restriction
     * @param enabled
     */
    public void setUserRestriction(int userId, String restriction, boolean enabled);

    /**
     * Turn wifi on or off.
     *
     * @param userId
     * @param enabled
     * @return result of request
     */
    public boolean setWifiOn(int userId, boolean enabled);

    /**
     * Query wifi state.
     *
     * @param userId
     * @return true if wifi is on
     */
    public boolean getWifiOn(int userId);

    /**
     * Set display density.
     *
     * @param userId
     * @param id
     * @param density
     */
    public void setDisplayDensity(int userId, int id, int density);

    /**
     * Get display density.
     *
     * @param userId
     * @param id
     * @return density
     */
    public int getDisplayDensity(int userId, int id);

    /**
     * Query supported display orientations.
     *
     * @param userId
     * @param id
     * @return supported orientations
     */
    public int[] getSupportedDisplayOrientation(int userId, int id);

    /**
     * Request bug report.
     *
     * @param userId
     * @return file descriptor of report
     */
    public ParcelFileDescriptor requestBugReport(int userId);

    /**
     * Request dumpsys.
     *
     * @param userId
     * @return file descriptor of output
     */
    public ParcelFileDescriptor requestDumpsys(int userId);

    /**
     * Put value into system setting.
     *
     * @param userId
     * @param key
     * @param value
     */
    public void putSystemSetting(int userId, String key, String value);

    /**
     * Take screen shot.
     *
     * @param userId
     * @param id
     * @throws RemoteException
     */
    public ParcelFileDescriptor takeScreenShot(int userId, int id) throws RemoteException;

    /**
     *
     * @param userId
     * @param key name of restriction
     * @return boolean, return 'true' if restriction is on
     */
    public boolean hasUserRestriction(int userId, String key);

    /**
     * Set display size.
     *
     * @param userId
     */
    public void setDisplaySize(int userId, int width, int height, int displayId);

    /**
     * Get display size.
     *
     * @param userId
     * @param displayId
     */
    public int[] getDisplaySize(int userId, int displayId);

    /**
     * Query model name.
     *
     * @param userId
     */
    public String getModelName(int userId);

    /**
     * Query version.
     *
     * @param userId
     */
    public String getVersion(int userId);

    /**
     * Acquire schedule lock.
     *
     * @param userId
     * @param lock
     * @param types schedule types
     */
    public void acquireScheduleLock(int userId, IBinder lock, List<ScheduleType> types)
            throws RemoteException;

    /**
     * Release schedule lock.
     *
     * @param userId
     * @param lock
     */
    public void releaseScheduleLock(int userId, IBinder lock) throws RemoteException;

    /**
     * Query cpu usage.
     *
     * @param userId
     */
    public float getCpuUsages(int userId);

    /**
     * Inject input event with mode.
     *
     * @param userId
     * @param event
     * @param mode
     * @throws RemoteException
     */
    public void injectInputEventWithMode(int userId, InputEvent event, int mode)
            throws RemoteException;

    /**
     * Static helpers for Proxy that frame a nullable Parcelable as an int marker followed by the
     * object's own payload. The members are private, but Java lets Proxy call them because both
     * are nested in the same top-level interface. The reader and the writer must agree on this
     * framing position by position; a single missing marker shifts every field read after it.
     */
    class ParcelHelper {
        /**
         * Reads the int marker first. A zero marker returns null and consumes nothing more, while
         * any non-zero marker lets the creator read the payload. For example, a reply holding [1,
         * payload] yields an object, and a reply holding [0] yields null with the read position
         * just past the marker. This must be called only where the writer used the same marker
         * scheme, or the payload's first int is taken for a marker.
         */
        private static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> c)
        {
            return (parcel.readInt() != 0)
                    ? c.createFromParcel(parcel) : null;
        }

        /**
         * Writes a count and then each element through writeParcelable, so every element carries
         * its own 1 or 0 marker and null elements survive the trip. For example, the list [A,
         * null] becomes 2, 1, A's payload, 0. An empty list writes a lone 0 and a null list writes
         * -1, so the reader can tell the two apart.
         */
        private static <T extends Parcelable> void writeParcelableList(Parcel parcel,
                List<T> list, int flags)
        {
            if (list == null) {
                // The int literal 0xffffffff is -1. A negative count is the form that Parcel's
                // list readers such as createTypedArrayList turn back into null rather than into
                // an empty list.
                parcel.writeInt(0xffffffff);
            } else {
                // The size is read once before the loop. The reader trusts the count, so the loop
                // must emit exactly N elements; a list that changed size during the loop would
                // leave the count and the payload out of step.
                int N = list.size();
                parcel.writeInt(N);
                for (int i=0; i<N; i++) {
                    ParcelHelper.writeParcelable(parcel, list.get(i), flags);
                }
            }
        }

        /**
         * Writes marker 1 followed by the object's payload, or a lone marker 0 for null. The flags
         * value goes unchanged to writeToParcel, and every call in this file passes 0.
         */
        private static <T extends Parcelable> void writeParcelable(Parcel parcel, T p, int flags)
        {
            if (null != p)
            {
                parcel.writeInt(1);
                p.writeToParcel(parcel, flags);
            }
            else
            {
                parcel.writeInt(0);
            }
        }
    }

    /**
     * Holds the transaction codes and the asInterface factory. The class is abstract and extends
     * Binder, so a service implementation must subclass it and supply every interface method
     * before it can be instantiated.
     */
    abstract class Stub extends Binder implements IPlatformService {

        /**
         * Returns null for a null binder. If the binder is a local object registered under
         * DESCRIPTOR, the call returns that object and no parceling takes place. In every other
         * case it wraps the binder in a new Proxy, and a fresh Proxy is created on each call.
         */
        public static IPlatformService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // queryLocalInterface gives a non-null result only when the binder lives in this
            // process and was attached under DESCRIPTOR; for a binder in another process it
            // returns null.
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);

            // The instanceof check rejects a local object that was registered under this
            // descriptor but implements some other interface. Such an object falls through to the
            // proxy path instead of causing a ClassCastException.
            if (iface != null && iface instanceof IPlatformService) {
                return (IPlatformService) iface;
            }

            // From this point every method call on the returned object becomes a synchronous
            // transaction on obj.
            return new IPlatformService.Stub.Proxy(obj);
        }

        /**
         * Each code is an offset from FIRST_CALL_TRANSACTION, and each offset from 0 to 71 is used
         * exactly once. The offsets do not follow the order in which the methods are declared.
         * Only the number reaches the service, not the name, so changing a value or giving two
         * methods the same value sends calls to the wrong handler on the other side. Any new
         * method needs an unused offset that the service side also handles.
         */
        static final int TRANSACTION_installPackage = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_requestGrantSystemAccess = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_requestPermission = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_injectInputEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_enablePackage = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setAppOpsMode = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setAppOpsUidMode = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_addSchedule = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_removeSchedule = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getSchedules = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_isScheduleSupported = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getSystemSetting = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_isAdminActive = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setActiveAdmin = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getActiveAdmins = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_checkGrantSystemAccess = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_resetAllModes = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_revokeGrantSystemAccess = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_removeActiveAdmin = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_clearCache = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_clearData = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_forceStop = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_factoryReset = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_setHomeActivity = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_startLockTaskMode = IBinder.FIRST_CALL_TRANSACTION + 66;
        static final int TRANSACTION_stopLockTaskMode = IBinder.FIRST_CALL_TRANSACTION + 67;
        static final int TRANSACTION_setLocale = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_setTimeZone = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_installTrustedAnchor = IBinder.FIRST_CALL_TRANSACTION + 56;
        static final int TRANSACTION_changeOrientation = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_injectInputEventWithMode = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getServiceVersion = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_getHardwareAddress = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_getSerialNumber = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_getSupportedDisplayAttribute = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_getSupportedDisplayId = IBinder.FIRST_CALL_TRANSACTION + 53;
        static final int TRANSACTION_getDisplayIds = IBinder.FIRST_CALL_TRANSACTION + 42;
        static final int TRANSACTION_getDisplayStatus = IBinder.FIRST_CALL_TRANSACTION + 43;
        static final int TRANSACTION_setDisplayStatus = IBinder.FIRST_CALL_TRANSACTION + 44;
        static final int TRANSACTION_getSupportedFeatureList = IBinder.FIRST_CALL_TRANSACTION + 39;
        static final int TRANSACTION_getFeatureStatus = IBinder.FIRST_CALL_TRANSACTION + 40;
        static final int TRANSACTION_setFeatureStatus = IBinder.FIRST_CALL_TRANSACTION + 41;
        static final int TRANSACTION_getDisplayAttributeMinimum = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_getDisplayAttributeMaximum = IBinder.FIRST_CALL_TRANSACTION + 36;
        static final int TRANSACTION_getDisplayAttributeValue = IBinder.FIRST_CALL_TRANSACTION + 37;
        static final int TRANSACTION_setDisplayAttributeValue = IBinder.FIRST_CALL_TRANSACTION + 38;
        static final int TRANSACTION_getDisplaysAttributeMinimum = IBinder.FIRST_CALL_TRANSACTION + 49;
        static final int TRANSACTION_getDisplaysAttributeMaximum = IBinder.FIRST_CALL_TRANSACTION + 50;
        static final int TRANSACTION_getDisplaysAttributeValue = IBinder.FIRST_CALL_TRANSACTION + 51;
        static final int TRANSACTION_setDisplaysAttributeValue = IBinder.FIRST_CALL_TRANSACTION + 52;
        static final int TRANSACTION_setDeviceOwner = IBinder.FIRST_CALL_TRANSACTION + 45;
        static final int TRANSACTION_getDeviceOwner = IBinder.FIRST_CALL_TRANSACTION + 47;
        static final int TRANSACTION_setProfileOwner = IBinder.FIRST_CALL_TRANSACTION + 46;
        static final int TRANSACTION_getProfileOwner = IBinder.FIRST_CALL_TRANSACTION + 48;
        static final int TRANSACTION_setUserRestriction = IBinder.FIRST_CALL_TRANSACTION + 68;
        static final int TRANSACTION_hasUserRestriction = IBinder.FIRST_CALL_TRANSACTION + 69;
        static final int TRANSACTION_setWifiOn = IBinder.FIRST_CALL_TRANSACTION + 63;
        static final int TRANSACTION_getWifiOn = IBinder.FIRST_CALL_TRANSACTION + 62;
        static final int TRANSACTION_setDisplayDensity = IBinder.FIRST_CALL_TRANSACTION + 59;
        static final int TRANSACTION_getDisplayDensity = IBinder.FIRST_CALL_TRANSACTION + 60;
        static final int TRANSACTION_getSupportedDisplayOrientation = IBinder.FIRST_CALL_TRANSACTION + 61;
        static final int TRANSACTION_requestBugReport = IBinder.FIRST_CALL_TRANSACTION + 70;
        static final int TRANSACTION_requestDumpsys = IBinder.FIRST_CALL_TRANSACTION + 71;
        static final int TRANSACTION_putSystemSetting = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_takeScreenShot = IBinder.FIRST_CALL_TRANSACTION + 65;
        static final int TRANSACTION_setDisplaySize = IBinder.FIRST_CALL_TRANSACTION + 57;
        static final int TRANSACTION_getDisplaySize = IBinder.FIRST_CALL_TRANSACTION + 58;
        static final int TRANSACTION_getModelName = IBinder.FIRST_CALL_TRANSACTION + 54;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 55;
        static final int TRANSACTION_acquireScheduleLock = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_releaseScheduleLock = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getCpuUsages = IBinder.FIRST_CALL_TRANSACTION + 64;

        /**
         * Keeps no state except the remote binder. Every method takes fresh data and reply parcels
         * from the pool and writes DESCRIPTOR followed by the arguments. It then transacts with
         * flags 0, which blocks until the reply arrives, calls readException, decodes the result,
         * and recycles both parcels in finally. The argument order inside each method is the wire
         * contract with the service and must match the order in which the service reads.
         */
        private static class Proxy implements IPlatformService {

            /**
             * Assigned only in the constructor. Every transaction and asBinder go through this one
             * binder.
             */
            private IBinder remote;

            Proxy(IBinder obj) {
                remote = obj;
            }

            /**
             * Returns the wrapped binder itself, so passing this proxy into another parcel sends
             * the same remote object rather than a new one.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The only request in this file that carries no user id: it holds just the interface
             * token. The method declares RemoteException, so a dead binder or a service-side
             * exception reaches the caller as a checked exception.
             */
            @Override
            public int getServiceVersion() throws RemoteException {
                // Parcels come from a shared pool and must go back through recycle. That is why
                // both are released in finally, including when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must come first. The receiving side checks it against its own
                    // descriptor before it reads any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    
                    // A flags value of 0 means a normal two-way call: this thread waits until the
                    // service has written the reply.
                    remote.transact(Stub.TRANSACTION_getServiceVersion, data, reply, 0);
                    // If the service wrote an exception into the reply, readException rethrows it
                    // here, before readInt can misread the exception header as the result.
                    reply.readException();
                    // Returning from inside try still runs finally. The int has already been
                    // copied out by the time the reply is recycled.
                    return reply.readInt();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Writes userId, path and then the callback's binder. No result is read back from the
             * reply, so the only status the caller receives comes through the callback. Because
             * the method declares RemoteException, transport failures surface as a checked
             * exception.
             */
            @Override
            public void installPackage(int userId, String path, InstallListener callback)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(path);
                    // writeStrongInterface writes the callback's binder so the service can make
                    // calls back into this process; a null callback is written as a null binder.
                    data.writeStrongInterface(callback);

                    remote.transact(Stub.TRANSACTION_installPackage, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Writes userId and pkg only. The interface method does not declare RemoteException,
             * so a failure is passed through rethrowUnchecked and escapes as the original checked
             * RemoteException. Because of that, code calling this method cannot catch
             * RemoteException by name; it must catch Exception to handle it.
             */
            @Override
            public void requestGrantSystemAccess(int userId, String pkg) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);

                    remote.transact(Stub.TRANSACTION_requestGrantSystemAccess, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    // The throw keyword only tells the compiler that this path ends. The helper
                    // itself throws e before anything is returned.
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Writes pkg and then the permission names. writeStringArray writes a length followed
             * by each string, and a null array is encoded as length -1, so the service can tell
             * null apart from an empty array.
             */
            @Override
            public void requestPermission(int userId, String pkg, String[] permissions) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    data.writeStringArray(permissions);

                    remote.transact(Stub.TRANSACTION_requestPermission, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Writes the event behind a presence marker. The concrete event subclass writes its
             * own payload after that marker. RemoteException is declared here, so callers get a
             * checked failure if the service rejects the injection or the transport fails.
             */
            @Override
            public void injectInputEvent(int userId, InputEvent event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    // writeParcelable accepts this event because InputEvent is a Parcelable; a
                    // null event is sent as a lone 0 marker.
                    ParcelHelper.writeParcelable(data, event, 0);
                    remote.transact(Stub.TRANSACTION_injectInputEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The wire order is pkg, compo, then the flag. The boolean travels as the int 1 or 0,
             * matching how the service side reads a boolean written with writeInt.
             */
            @Override
            public void enablePackage(int userId, String pkg, String compo, boolean enable) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    data.writeString(compo);
                    data.writeInt(enable ? 1 : 0);

                    remote.transact(Stub.TRANSACTION_enablePackage, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the operation as a string name and the mode as a plain int, in the order pkg,
             * operation, mode. The mode value is forwarded unchanged, with no range check on this
             * side.
             */
            @Override
            public void setAppOpsMode(int userId, String pkg, String operation, int mode) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    data.writeString(operation);
                    data.writeInt(mode);

                    remote.transact(Stub.TRANSACTION_setAppOpsMode, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends pkg, then the uid under this method's own parameter name uId, then mode. The
             * uid is a separate int and is not derived from userId.
             */
            @Override
            public void setAppOpsUidMode(int userId, String pkg, int uId, int mode) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    data.writeInt(uId);
                    data.writeInt(mode);

                    remote.transact(Stub.TRANSACTION_setAppOpsUidMode, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the type and the extra bundle, each behind its own presence marker, so either
             * may be null, and then reads a long schedule id. That id is the value removeSchedule
             * expects later. Failures rethrow the original RemoteException.
             */
            @Override
            public long addSchedule(int userId, ScheduleType type, Bundle extra) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long ret = -1;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, type, 0);
                    ParcelHelper.writeParcelable(data, extra, 0);
                    remote.transact(Stub.TRANSACTION_addSchedule, data, reply, 0);
                    reply.readException();
                    // readLong must match a writeLong on the service side; reading it as an int
                    // would take only half of the value and shift anything read after it.
                    ret = reply.readLong();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends the id as a long. The reply is an int in which any non-zero value means
             * removed, so a service answer of 2, for example, also yields true.
             */
            @Override
            public boolean removeSchedule(int userId, long scheduleId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeLong(scheduleId);
                    remote.transact(Stub.TRANSACTION_removeSchedule, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Reads a count followed by marker-framed elements. A negative count yields null
             * rather than an empty list, so callers have to handle null separately from an empty
             * result.
             */
            @Override
            public List<ScheduleElement> getSchedules(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<ScheduleElement> ret = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getSchedules, data, reply, 0);
                    reply.readException();
                    // createTypedArrayList expects the count and per-element layout that Parcel's
                    // typed-list writer produces, so the service has to reply in that format.
                    ret = reply.createTypedArrayList(ScheduleElement.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends the type behind a presence marker and returns true for any non-zero int in the
             * reply. A null type is sent as a lone 0 marker, and the service receives it as null.
             */
            @Override
            public boolean isScheduleSupported(int userId, ScheduleType type) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, type, 0);
                    remote.transact(Stub.TRANSACTION_isScheduleSupported, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends the key and returns the string the service wrote back. readString yields null
             * if the service wrote a null string, so a missing setting can arrive as null.
             */
            @Override
            public String getSystemSetting(int userId, String key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String ret = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(key);
                    remote.transact(Stub.TRANSACTION_getSystemSetting, data, reply, 0);
                    reply.readException();
                    ret = reply.readString();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends the admin component behind a presence marker and returns true when the reply
             * int is non-zero.
             */
            @Override
            public boolean isAdminActive(int userId, ComponentName admin) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, admin, 0);
                    remote.transact(Stub.TRANSACTION_isAdminActive, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Returns the list of components decoded from the reply. As with getSchedules, a
             * negative count comes back as null rather than an empty list.
             */
            @Override
            public List<ComponentName> getActiveAdmins(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<ComponentName> ret = null;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getActiveAdmins, data, reply, 0);
                    reply.readException();
                    ret = reply.createTypedArrayList(ComponentName.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Declares RemoteException, so there is no catch here and failures reach the caller as
             * a checked exception. The non-zero int in the reply becomes true; any exception
             * leaves the method before ret is read.
             */
            @Override
            public boolean checkGrantSystemAccess(int userId, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    remote.transact(Stub.TRANSACTION_checkGrantSystemAccess, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends userId and pkg only, and reads nothing back beyond the exception header.
             * Failures rethrow the original RemoteException even though the interface method does
             * not declare it.
             */
            @Override
            public void revokeGrantSystemAccess(int userId, String pkg) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    remote.transact(Stub.TRANSACTION_revokeGrantSystemAccess, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The wire order is userId, then the int, then pkg. That puts the package after the
             * number, unlike most methods here, and the service has to read it in that order. The
             * interface names this int flags; here it is named mode.
             */
            @Override
            public void resetAllModes(int userId, int mode, String pkg) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(mode);
                    data.writeString(pkg);
                    remote.transact(Stub.TRANSACTION_resetAllModes, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the admin component behind a marker and then the refresh flag as 1 or 0.
             */
            @Override
            public void setActiveAdmin(int userId, ComponentName admin, boolean refresh) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, admin, 0);
                    data.writeInt(refresh ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setActiveAdmin, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the component behind a marker; a null component goes over as a lone 0.
             */
            @Override
            public void removeActiveAdmin(int userId, ComponentName admin) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, admin, 0);
                    remote.transact(Stub.TRANSACTION_removeActiveAdmin, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends pkg followed by the flags int, with no reply payload. The flags are forwarded
             * unchanged.
             */
            @Override
            public void clearCache(int userId, String pkg, int flags) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    data.writeInt(flags);
                    remote.transact(Stub.TRANSACTION_clearCache, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends userId and pkg only. The call blocks until the service replies, so it returns
             * only after the service has handled the request or thrown.
             */
            @Override
            public void clearData(int userId, String pkg) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    remote.transact(Stub.TRANSACTION_clearData, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends pkg and then the flag int, in the same layout as clearCache but under a
             * different transaction code.
             */
            @Override
            public void forceStop(int userId, String pkg, int flag) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(pkg);
                    data.writeInt(flag);
                    remote.transact(Stub.TRANSACTION_forceStop, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The request holds only the token and userId. Because the call is synchronous, it
             * returns only once the service has sent a reply.
             */
            @Override
            public void factoryReset(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_factoryReset, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the component behind a marker, followed by the priority int.
             */
            @Override
            public void setHomeActivity(int userId, ComponentName compo, int priority) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, compo, 0);
                    data.writeInt(priority);
                    remote.transact(Stub.TRANSACTION_setHomeActivity, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Forwards days as given. No range check happens here, so zero or negative values
             * reach the service unchanged.
             */
            @Override
            public void startLockTaskMode(int userId, int days) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(days);
                    remote.transact(Stub.TRANSACTION_startLockTaskMode, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends only the user id and reads nothing back beyond the exception header.
             */
            @Override
            public void stopLockTaskMode(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_stopLockTaskMode, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the locale as a plain string without parsing it on this side. RemoteException
             * is declared, so a rejection by the service surfaces as a checked exception.
             */
            @Override
            public void setLocale(int userId, String locale) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(locale);
                    remote.transact(Stub.TRANSACTION_setLocale, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the time-zone id as a plain string. Unlike setLocale, this method does not
             * declare RemoteException, so failures leave through rethrowUnchecked.
             */
            @Override
            public void setTimeZone(int userId, String timeZone) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(timeZone);
                    remote.transact(Stub.TRANSACTION_setTimeZone, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * writeByteArray writes the length and then the bytes, and a null array goes over as
             * length -1. RemoteException is declared, so installation failures reach the caller as
             * a checked exception.
             */
            @Override
            public void installTrustedAnchor(int userId, byte[] cert) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeByteArray(cert);
                    remote.transact(Stub.TRANSACTION_installTrustedAnchor, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the display id and then the orientation mode, both as plain ints.
             */
            @Override
            public void changeOrientation(int userId, int id, int mode) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    data.writeInt(mode);
                    remote.transact(Stub.TRANSACTION_changeOrientation, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The same layout as injectInputEvent with one extra int for the mode at the end. It
             * uses its own transaction code, so the service can tell the two calls apart by code
             * alone.
             */
            @Override
            public void injectInputEventWithMode(int userId, InputEvent event, int mode)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, event, 0);
                    data.writeInt(mode);
                    remote.transact(Stub.TRANSACTION_injectInputEventWithMode, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * createByteArray reads a length and then that many bytes; a negative length yields
             * null. The layout of the returned bytes is decided by the service.
             */
            @Override
            public byte[] getHardwareAddress(int userId, String type) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                byte[] result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(type);
                    remote.transact(Stub.TRANSACTION_getHardwareAddress, data, reply, 0);
                    reply.readException();
                    result = reply.createByteArray();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Sends only the user id and returns the string read from the reply, which is null if
             * the service wrote null.
             */
            @Override
            public String getSerialNumber(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getSerialNumber, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Decodes the supported attributes as a typed list; a negative count yields null.
             */
            @Override
            public List<DisplayAttribute> getSupportedDisplayAttribute(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<DisplayAttribute> result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getSupportedDisplayAttribute, data, reply, 0);
                    reply.readException();
                    result = reply.createTypedArrayList(DisplayAttribute.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Sends the attribute behind a marker and reads the result the same way, so a 0 marker
             * from the service returns null.
             */
            @Override
            public DisplayId getSupportedDisplayId(int userId, DisplayAttribute attribute) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DisplayId result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    remote.transact(Stub.TRANSACTION_getSupportedDisplayId, data, reply, 0);
                    reply.readException();
                    result = ParcelHelper.readParcelable(reply, DisplayId.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * createIntArray reads a length and the ints that follow, and returns null when the
             * service writes -1. Each entry is a display id that can be passed to the per-display
             * calls below.
             */
            @Override
            public int[] getDisplayIds(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int[] result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getDisplayIds, data, reply, 0);
                    reply.readException();
                    result = reply.createIntArray();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Sends the display id and reads back a marker-framed status, which is null when the
             * service sends a 0 marker.
             */
            @Override
            public DisplayStatus getDisplayStatus(int userId, int id) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DisplayStatus result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    remote.transact(Stub.TRANSACTION_getDisplayStatus, data, reply, 0);
                    reply.readException();
                    result = ParcelHelper.readParcelable(reply, DisplayStatus.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Writes the id array first and the status second, and the service has to read them in
             * that order. RemoteException is declared, so failures are checked.
             */
            @Override
            public void setDisplayStatus(int userId, int[] displayIds, DisplayStatus status)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeIntArray(displayIds);
                    ParcelHelper.writeParcelable(data, status, 0);
                    remote.transact(Stub.TRANSACTION_setDisplayStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Returns the features as a typed list, or null when the service writes a negative
             * count.
             */
            @Override
            public List<DisplayFeature> getSupportedFeatureList(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<DisplayFeature> result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getSupportedFeatureList, data, reply, 0);
                    reply.readException();
                    result = reply.createTypedArrayList(DisplayFeature.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Sends the feature behind a marker and returns the raw status int. This method adds
             * no mapping of its own to that value.
             */
            @Override
            public int getFeatureStatus(int userId, DisplayFeature feat) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, feat, 0);
                    remote.transact(Stub.TRANSACTION_getFeatureStatus, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Sends the feature behind a marker and then the status int. Failures surface as a
             * checked RemoteException.
             */
            @Override
            public void setFeatureStatus(int userId, DisplayFeature feat, int status)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, feat, 0);
                    data.writeInt(status);
                    remote.transact(Stub.TRANSACTION_setFeatureStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends only the attribute, with no display id, and returns the raw minimum int the
             * service computed.
             */
            @Override
            public int getDisplayAttributeMinimum(int userId, DisplayAttribute attribute) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    remote.transact(Stub.TRANSACTION_getDisplayAttributeMinimum, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * The same request layout as getDisplayAttributeMinimum; only the transaction code
             * differs.
             */
            @Override
            public int getDisplayAttributeMaximum(int userId, DisplayAttribute attribute) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    remote.transact(Stub.TRANSACTION_getDisplayAttributeMaximum, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Returns the current value as an int, using the same attribute-only request as the
             * minimum and maximum calls.
             */
            @Override
            public int getDisplayAttributeValue(int userId, DisplayAttribute attribute) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    remote.transact(Stub.TRANSACTION_getDisplayAttributeValue, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Writes the attribute and then the value. No check against the minimum or maximum is
             * made on this side.
             */
            @Override
            public void setDisplayAttributeValue(int userId, DisplayAttribute attribute, int value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    data.writeInt(value);
                    remote.transact(Stub.TRANSACTION_setDisplayAttributeValue, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The multi-display form: the id array follows the attribute. A null array is written
             * as length -1.
             */
            @Override
            public int getDisplaysAttributeMinimum(int userId, DisplayAttribute attribute,
                    int[] displayIds) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    data.writeIntArray(displayIds);
                    remote.transact(Stub.TRANSACTION_getDisplaysAttributeMinimum, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * The same layout as getDisplaysAttributeMinimum, sent under the maximum code.
             */
            @Override
            public int getDisplaysAttributeMaximum(int userId, DisplayAttribute attribute,
                    int[] displayIds) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    data.writeIntArray(displayIds);
                    remote.transact(Stub.TRANSACTION_getDisplaysAttributeMaximum, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Reads back a single int for the whole array of displays. How the service reduces
             * several displays to one value is not decided here.
             */
            @Override
            public int getDisplaysAttributeValue(int userId, DisplayAttribute attribute,
                    int[] displayIds) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    data.writeIntArray(displayIds);
                    remote.transact(Stub.TRANSACTION_getDisplaysAttributeValue, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * The wire order is attribute, id array, then value, so the value sits after the
             * variable-length array. The service must read the array before the value.
             */
            @Override
            public void setDisplaysAttributeValue(int userId, DisplayAttribute attribute,
                    int[] displayIds, int value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, attribute, 0);
                    data.writeIntArray(displayIds);
                    data.writeInt(value);
                    remote.transact(Stub.TRANSACTION_setDisplaysAttributeValue, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The wire order is component, owner name, the second id (the interface calls it
             * userId2), and then the provisioning flag as 1 or 0. A non-zero reply int becomes
             * true.
             */
            @Override
            public boolean setDeviceOwner(int userId, ComponentName admin, String ownerName, int id,
                    boolean provisioning) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    ParcelHelper.writeParcelable(data, admin, 0);
                    data.writeString(ownerName);
                    data.writeInt(id);
                    data.writeInt(provisioning ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setDeviceOwner, data, reply, 0);
                    reply.readException();

                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends reserved as a plain int. The component is returned straight from inside try,
             * and the finally block recycles both parcels only after it has been read. A 0 marker
             * yields null.
             */
            @Override
            public ComponentName getDeviceOwner(int userId, int reserved) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(reserved);
                    remote.transact(Stub.TRANSACTION_getDeviceOwner, data, reply, 0);
                    reply.readException();
                    return ParcelHelper.readParcelable(reply, ComponentName.CREATOR);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The parameters named user and pid correspond to the interface's userId and userId2.
             * The first one still goes in the user id slot at the head of the request.
             */
            @Override
            public boolean setProfileOwner(int user, ComponentName who, String profileOwnerName,
                    int pid) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(user);

                    ParcelHelper.writeParcelable(data, who, 0);
                    data.writeString(profileOwnerName);
                    data.writeInt(pid);
                    remote.transact(Stub.TRANSACTION_setProfileOwner, data, reply, 0);
                    reply.readException();

                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Mirrors getDeviceOwner: the second int goes after the user id, and the component
             * comes back behind a marker.
             */
            @Override
            public ComponentName getProfileOwner(int userId, int pid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(pid);
                    remote.transact(Stub.TRANSACTION_getProfileOwner, data, reply, 0);
                    reply.readException();
                    return (ComponentName) ParcelHelper.readParcelable(reply, ComponentName.CREATOR);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the restriction name and then the enabled flag as 1 or 0.
             */
            @Override
            public void setUserRestriction(int userId, String restriction, boolean enabled) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(restriction);
                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setUserRestriction, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Returns true for any non-zero reply int. Failures rethrow the original
             * RemoteException.
             */
            @Override
            public boolean hasUserRestriction(int userId, String key) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(key);
                    remote.transact(Stub.TRANSACTION_hasUserRestriction, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Returns what the service reports for the request itself. This result is separate
             * from getWifiOn's state query, so a true here need not match a later getWifiOn.
             */
            @Override
            public boolean setWifiOn(int userId, boolean enabled) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(enabled ? 1 : 0);
                    remote.transact(Stub.TRANSACTION_setWifiOn, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends only the user id and turns a non-zero reply int into true.
             */
            @Override
            public boolean getWifiOn(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean ret = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getWifiOn, data, reply, 0);
                    reply.readException();
                    ret = (reply.readInt() != 0) ? true : false;
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Sends the display id and then the density, both as plain ints.
             */
            @Override
            public void setDisplayDensity(int userId, int id, int density) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    data.writeInt(density);
                    remote.transact(Stub.TRANSACTION_setDisplayDensity, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Returns the density int read from the reply. The initial 0 is never returned,
             * because any failure rethrows first.
             */
            @Override
            public int getDisplayDensity(int userId, int id) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int ret = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    remote.transact(Stub.TRANSACTION_getDisplayDensity, data, reply, 0);
                    reply.readException();
                    ret = reply.readInt();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return ret;
            }

            /**
             * Returns the orientation values as an int array, or null when the service writes a
             * length of -1.
             */
            @Override
            public int[] getSupportedDisplayOrientation(int userId, int id) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int[] result;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    remote.transact(Stub.TRANSACTION_getSupportedDisplayOrientation, data, reply, 0);
                    reply.readException();

                    result = reply.createIntArray();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }

                return result;
            }

            /**
             * Reads a descriptor behind a presence marker, so the result is null when the service
             * sends a 0 marker. ParcelFileDescriptor is Closeable, so the caller holds an open
             * descriptor once it gets one.
             */
            @Override
            public ParcelFileDescriptor requestBugReport(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_requestBugReport, data, reply, 0);
                    reply.readException();
                    return ParcelHelper.readParcelable(reply, ParcelFileDescriptor.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Same request and reply layout as requestBugReport, sent under its own code.
             */
            @Override
            public ParcelFileDescriptor requestDumpsys(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_requestDumpsys, data, reply, 0);
                    reply.readException();
                    return ParcelHelper.readParcelable(reply, ParcelFileDescriptor.CREATOR);
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the key and then the value. writeString accepts null, so a null value reaches
             * the service as null.
             */
            @Override
            public void putSystemSetting(int userId, String key, String value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeString(key);
                    data.writeString(value);
                    remote.transact(Stub.TRANSACTION_putSystemSetting, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the display id and returns a marker-framed descriptor. Unlike
             * requestBugReport, this method declares RemoteException, so failures stay checked.
             */
            @Override
            public ParcelFileDescriptor takeScreenShot(int userId, int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    remote.transact(Stub.TRANSACTION_takeScreenShot, data, reply, 0);
                    reply.readException();
                    return ParcelHelper.readParcelable(reply, ParcelFileDescriptor.CREATOR);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * The wire order is width, height, and then the display id, which matches the
             * interface's parameter order.
             */
            @Override
            public void setDisplaySize(int userId, int width, int height, int id) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(width);
                    data.writeInt(height);
                    data.writeInt(id);
                    remote.transact(Stub.TRANSACTION_setDisplaySize, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Returns the int array as the service wrote it. The number and meaning of its entries
             * are decided on the service side.
             */
            @Override
            public int[] getDisplaySize(int userId, int id) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int[] result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeInt(id);
                    remote.transact(Stub.TRANSACTION_getDisplaySize, data, reply, 0);
                    reply.readException();

                    result = reply.createIntArray();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * Sends only the user id and returns the string from the reply.
             */
            @Override
            public String getModelName(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getModelName, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * A string reply sent with the user id, unlike getServiceVersion, which returns an int
             * and sends no user id.
             */
            @Override
            public String getVersion(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            /**
             * readFloat must match a float written by the service. The 0.0f start value is
             * replaced on every normal return.
             */
            @Override
            public float getCpuUsages(int userId) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                float usage = 0.0f;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    remote.transact(Stub.TRANSACTION_getCpuUsages, data, reply, 0);
                    reply.readException();
                    usage = reply.readFloat();
                } catch (RemoteException e) {
                    throw rethrowUnchecked(e);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return usage;
            }

            /**
             * Sends the lock binder and then the types through writeParcelableList. A null list
             * goes over as count -1, and each type carries its own marker. releaseScheduleLock
             * sends only the user id and a binder, so the same IBinder object passed here is the
             * only thing that identifies which acquisition to release.
             */
            @Override
            public void acquireScheduleLock(int userId, IBinder lock, List<ScheduleType> types)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    // writeStrongBinder passes the object across as a binder reference, not a
                    // copy, so the service sees the same identity on each call that uses it.
                    data.writeStrongBinder(lock);
                    ParcelHelper.writeParcelableList(data, types, 0);
                    remote.transact(Stub.TRANSACTION_acquireScheduleLock, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Sends the same kind of binder reference as acquireScheduleLock. RemoteException is
             * declared, so failures stay checked.
             */
            @Override
            public void releaseScheduleLock(int userId, IBinder lock) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);

                    data.writeStrongBinder(lock);
                    remote.transact(Stub.TRANSACTION_releaseScheduleLock, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            /**
             * Rethrows the given exception unchanged from methods that do not declare it.
             */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown)
                    throws T {
                // At each call site T is inferred as RuntimeException, so the compiler treats the
                // throw as unchecked. The cast is erased and does nothing at run time, which lets
                // the original exception object propagate with its stack trace intact. The
                // declared RuntimeException return value is never produced; callers use it only as
                // a throw operand.
                throw (T) thrown;
            }
        }
    }
}
