/*
 * Wraps the platform VSSystemManager behind one process-wide instance, so callers use the same API
 * on every device API level. Most methods forward to the platform manager that the constructor
 * fetches through setVsService. Many first compare VSServiceManagerCompat.DEVICE_VERSION with a
 * version constant and skip the call, or return an empty value, when the check fails. The nested
 * enums have platform counterparts with the same simple names, and Utils.enumMapping converts
 * between them in both directions. The preference methods pick the conversion from the value's
 * simple class name, and the password methods route between an App-prefixed API and a plain one
 * depending on the 1.16.0 check.
 */
package com.pelrotro.vsapicompat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.pelrotro.vsapi.VSServiceManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class VSSystemManager {
    public enum ToolBarMode {
        SHOW, HIDE, DISABLE, UNDEFINE
    }

    public enum AutoSwitchInputPort {
        ON, OFF, MANUAL
    }

    public enum StandByMode {
        HIBERNATE, SLEEP, UNDEFINE
    }

    public enum NoSignalAction {
        PowerOff, ScreenOff, UnDefine
    }

    public enum AutoSearchSignalMode {
        OFF, LAST, AUTO
    }

    /**
     * getLauncherScheme and setLauncherScheme store these constants by ordinal, so reordering or
     * inserting constants changes what the stored values mean.
     */
    public enum LauncherScheme {
        GOOGLE,
        PELROTRO,
        VENDOR
    }

    public enum NoTouchAreaType {
        Left,
        Right,
        LeftExpanded,
        RightExpanded,
        SpotLight,
        Timer,
        StopWatch,
        FullScreen,
        Hint,
        Others
    }

    private static final String TAG = "VSSystemManager";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile VSSystemManager sSystemManager;
    /**
     * The platform manager behind almost every method here; only setVsService assigns it.
     */
    private com.pelrotro.vsapi.VSSystemManager systemManager;
    /**
     * Used for the Settings lookups in the launcher-scheme and model-name methods.
     */
    private Context context;

    /**
     * Package-private, so code outside this package gets instances only from getInstance; the
     * platform manager is fetched before any forwarding method can run.
     */
    VSSystemManager(Context context) {
        this.context = context;
        setVsService(context);
    }

    /**
     * Double-checked locking. The outer null check avoids taking the lock once the instance
     * exists, and the inner one stops two threads that both saw null from each building an
     * instance. Only the first call's Context is kept, and the Context passed on later calls is
     * ignored.
     */
    public static VSSystemManager getInstance(Context context) {
        if (sSystemManager == null) {
            synchronized (VSSystemManager.class) {
                if (sSystemManager == null) {
                    sSystemManager = new VSSystemManager(context);
                }
            }
        }
        return sSystemManager;
    }

    /**
     * Decides whether the preference methods need to convert an enum; null is not an instance of
     * Enum, so null returns false.
     */
    private boolean isEnumType(final Object value) {
        return value instanceof Enum;
    }

    /**
     * A null result from enumMapping skips the platform call without any log, so a type that
     * cannot be converted adds no area.
     */
    public void addNoTouchArea(final NoTouchAreaType type, final Rect rect) {
        final com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType newType = Utils.enumMapping(type, com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType.class);

        if (newType != null)
            systemManager.addNoTouchArea(newType, rect);
    }

    /**
     * Same null-skip rule as addNoTouchArea.
     */
    public void addNoTouchAreaFullScreen(final NoTouchAreaType type) {
        final com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType newType = Utils.enumMapping(type, com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType.class);

        if (newType != null)
            systemManager.addNoTouchAreaFullScreen(newType);
    }

    /**
     * cleanAppSettingPassword and cleanSettingPassword call each other but cannot loop, because
     * both use the same 1.16.0 check. On newer devices the App variant defers to
     * cleanSettingPassword, which calls the platform. On older devices cleanSettingPassword defers
     * to the App variant, which calls the platform. The get, set and enable password pairs below
     * follow the same pattern.
     */
    @Deprecated
    public void cleanAppSettingPassword() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            cleanSettingPassword();
        } else {
            systemManager.cleanAppSettingPassword();
        }
    }

    public void cleanSettingPassword() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            systemManager.cleanSettingPassword();
        } else {
            cleanAppSettingPassword();
        }
    }

    /**
     * Every credential method checks 1.8.0; below it this method does nothing and never passes the
     * callback on.
     */
    public void clearCredential(final com.pelrotro.vsapi.VSStatusCallback.ICredentialsResultCallback iCredentialsResultCallback) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_8_0)) {
            systemManager.clearCredential(iCredentialsResultCallback);
        }
    }

    public void factoryReset() {
        systemManager.factoryReset();
    }

    @Deprecated
    public String getAppSettingPassword() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            return getSettingPassword();
        } else {
            return systemManager.getAppSettingPassword();
        }
    }

    @Deprecated
    public boolean getAppSettingPasswordEnable() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            return getSettingPasswordEnable();
        } else {
            return systemManager.getAppSettingPasswordEnable();
        }
    }

    public String getAssetTag() {
        return systemManager.getAssetTag();
    }

    /**
     * Starts from an empty JSONObject, so devices below 1.11.0 get an empty object instead of a
     * platform result.
     */
    public JSONObject getBootInputSource() {
        JSONObject result = new JSONObject();
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_11_0)) {
            result = systemManager.getBootInputSource();
        }
        return result;
    }

    public String getBuildNumber() {
        return systemManager.getBuildNumber();
    }

    /**
     * Returns a new empty array without calling the platform.
     */
    @Deprecated
    public JSONArray getHdmiCecPolicy() {
        return new JSONArray();
    }

    /**
     * The setting holds the ordinal written by setLauncherScheme; for example, "1" yields
     * values()[1], which is PELROTRO. An unset setting means GOOGLE. A non-numeric value makes
     * parseInt throw NumberFormatException, and an ordinal of 3 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public LauncherScheme getLauncherScheme() {
        final String scheme = Settings.System.getString(context.getContentResolver(), "launcher_scheme");

        if (scheme == null) {
            return LauncherScheme.GOOGLE;
        }

        return LauncherScheme.values()[Integer.parseInt(scheme)];
    }

    public boolean getPhysicalButtonEnabled() {
        return systemManager.getPhysicalButtonEnabled();
    }

    /**
     * Returns an empty string below 1.15.0 and whenever the platform call throws; the exception is
     * logged, not rethrown.
     */
    public String getPreciseModelName() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_15_0)) {
            try {
                return systemManager.getPreciseModelName();
            } catch (Exception e) {
                Log.e(TAG, "getPreciseModelName: ", e);
                return "";
            }
        }
        return "";
    }

    @Deprecated
    public String getRealModelName() {
        // Reads the global model_name setting directly instead of asking the platform manager; a
        // missing value becomes an empty string.
        String name = Settings.Global.getString(context.getContentResolver(), "model_name");

        if (name == null)
            name = "";

        return name;
    }

    public String getRunningTime() {
        return systemManager.getRunningTime();
    }

    /**
     * Returns an empty string on every device; setScreenLockPassword is likewise a no-op.
     */
    @Deprecated
    public String getScreenLockPassword() {
        return "";
    }

    public String getSerialNumber() {
        return systemManager.getSerialNumber();
    }

    public String getSettingPassword() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            return systemManager.getSettingPassword();
        } else {
            return getAppSettingPassword();
        }
    }

    public boolean getSettingPasswordEnable() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            return systemManager.getSettingPasswordEnable();
        } else {
            return getAppSettingPasswordEnable();
        }
    }

    /**
     * Returns an empty array unless the device passes the 1.8.0 check, the same as
     * getUserCredentials.
     */
    public JSONArray getSystemCredentials() {
        JSONArray result = new JSONArray();

        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_8_0)) {
            result = systemManager.getSystemCredentials();
        }

        return result;
    }

    /**
     * Converts an enum default to its platform enum, queries the platform, and converts an enum
     * result back to this class's enum. The switch keys on getSimpleName, so only the five listed
     * nested enums are handled. Any other enum, such as LauncherScheme, is logged and returns null
     * without a query. Non-enum defaults such as Boolean.FALSE pass through unchanged, and so does
     * a non-enum result.
     */
    public Object getSystemPreference(final String systemPref, Object object) {
        if (isEnumType(object)) {
            final String type = object.getClass().getSimpleName();

            switch (type) {
                case "ToolBarMode":
                    object = Utils.enumMapping((ToolBarMode)object, com.pelrotro.vsapi.VSSystemManager.ToolBarMode.class);
                    break;
                case "NoSignalAction":
                    object = Utils.enumMapping((NoSignalAction)object, com.pelrotro.vsapi.VSSystemManager.NoSignalAction.class);
                    break;
                case "StandByMode":
                    object = Utils.enumMapping((StandByMode)object, com.pelrotro.vsapi.VSSystemManager.StandByMode.class);
                    break;
                case "AutoSearchSignalMode":
                    object = Utils.enumMapping((AutoSearchSignalMode)object, com.pelrotro.vsapi.VSSystemManager.AutoSearchSignalMode.class);
                    break;
                case "AutoSwitchInputPort":
                    object = Utils.enumMapping((AutoSwitchInputPort)object, com.pelrotro.vsapi.VSSystemManager.AutoSwitchInputPort.class);
                    break;
                default:
                    Log.e(TAG, "getSystemPreference: unknown enum type");
                    return null;
            }
        }

        final Object ret = systemManager.getSystemPreference(systemPref, object);

        if (isEnumType(ret)) {
            // When the default was one of the five enums, object now holds its platform
            // counterpart, whose simple name matches the local one (for example ToolBarMode), so
            // the same labels select the reverse mapping. The target type comes from the default,
            // not from ret.
            final String type = object.getClass().getSimpleName();

            switch (type) {
                case "ToolBarMode":
                    object = Utils.enumMapping((com.pelrotro.vsapi.VSSystemManager.ToolBarMode)ret, ToolBarMode.class);
                    break;
                case "NoSignalAction":
                    object = Utils.enumMapping((com.pelrotro.vsapi.VSSystemManager.NoSignalAction)ret, NoSignalAction.class);
                    break;
                case "StandByMode":
                    object = Utils.enumMapping((com.pelrotro.vsapi.VSSystemManager.StandByMode)ret, StandByMode.class);
                    break;
                case "AutoSearchSignalMode":
                    object = Utils.enumMapping((com.pelrotro.vsapi.VSSystemManager.AutoSearchSignalMode)ret, AutoSearchSignalMode.class);
                    break;
                case "AutoSwitchInputPort":
                    object = Utils.enumMapping((com.pelrotro.vsapi.VSSystemManager.AutoSwitchInputPort)ret, AutoSwitchInputPort.class);
                    break;
                default:
                    Log.e(TAG, "getSystemPreference: unknown enum type from getSystemPreference");
                    return null;
            }

            return object;
        }

        return ret;
    }

    /**
     * The String, int, long and boolean overloads each forward the key and default to the platform
     * overload of the same signature.
     */
    public String getSystemProperties(final String key, final String def) {
        return systemManager.getSystemProperties(key, def);
    }

    @Deprecated
    public boolean getUnknownSourceEnabled() {
        return systemManager.getUnknownSourceEnabled();
    }

    public JSONArray getUserCredentials() {
        JSONArray result = new JSONArray();

        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_8_0)) {
            result = systemManager.getUserCredentials();
        }

        return result;
    }

    public boolean installApp(final String appName) {
        return systemManager.installApp(appName);
    }

    public void installCredential(final JSONObject jsonObject, final com.pelrotro.vsapi.VSStatusCallback.ICredentialsResultCallback iCredentialsResultCallback) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_8_0)) {
            systemManager.installCredential(jsonObject, iCredentialsResultCallback);
        }
    }

    public boolean isAppEnable(final String packageName) {
        return systemManager.isAppEnable(packageName);
    }

    /**
     * From 1.11.2 the value comes from the ECO_MODE system preference with a false default, and
     * the cast unboxes the returned object. Earlier devices use the dedicated platform call.
     */
    public boolean isEnergyStarMode() {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_11_2)) {
            return (boolean) getSystemPreference("ECO_MODE", Boolean.FALSE);
        } else {
            return systemManager.isEnergyStarMode();
        }
    }

    public boolean isNoTouchAreaFullScreen() {
        return systemManager.isNoTouchAreaFullScreen();
    }

    @Deprecated
    public boolean isPrivacyEnabled() {
        return systemManager.isPrivacyEnabled();
    }

    /**
     * Each register/unregister pair uses one version check: app-enable needs 1.10.0, boot input
     * source needs 1.11.0 and system-pref changes need 1.4.0. Below that version the callback is
     * never registered.
     */
    public void registerAppEnableChanged(final Handler handler, final com.pelrotro.vsapi.VSStatusCallback.IStatusChangedJsonCallback iStatusChangedJsonCallback) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_10_0)) {
            systemManager.registerAppEnableChanged(handler, iStatusChangedJsonCallback);
        }
    }

    public void registerBootInputSourceChanged(final Handler handler, final com.pelrotro.vsapi.VSStatusCallback.IStatusChangedJsonCallback iStatusChangedJsonCallback) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_11_0)) {
            systemManager.registerBootInputSourceChanged(handler, iStatusChangedJsonCallback);
        }
    }

    public void registerOnSystemPrefChanged(String key, Handler handler, com.pelrotro.vsapi.VSStatusCallback.ISystemPrefChangedCallback iSystemPrefChangedCallback) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_4_0)) {
            systemManager.registerOnSystemPrefChanged(key, handler, iSystemPrefChangedCallback);
        }
    }

    /**
     * A no-op on every device; the argument is ignored.
     */
    @Deprecated
    public void removeHdmiCecPolicy(final int hdmiInt) { }

    /**
     * Removal mirrors addition: a type that cannot be converted leaves the area in place.
     */
    public void removeNoTouchArea(final NoTouchAreaType type) {
        final com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType newType = Utils.enumMapping(type, com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType.class);

        if (newType != null)
            systemManager.removeNoTouchArea(newType);
    }

    public void removeNoTouchAreaFullScreen(final NoTouchAreaType type) {
        final com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType newType = Utils.enumMapping(type, com.pelrotro.vsapi.VSSystemManager.NoTouchAreaType.class);

        if (newType != null)
            systemManager.removeNoTouchAreaFullScreen(newType);
    }

    /**
     * Below 1.8.0 nothing is removed and no error is reported.
     */
    public void removeUserCredential(final JSONObject jsonObject) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_8_0)) {
            systemManager.removeUserCredential(jsonObject);
        }
    }

    public void setAppEnable(final String packageName, final boolean enable) {
        systemManager.setAppEnable(packageName, enable);
    }

    @Deprecated
    public void setAppSettingPassword(final String password) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            setSettingPassword(password);
        } else {
            systemManager.setAppSettingPassword(password);
        }
    }

    @Deprecated
    public void setAppSettingPasswordEnable(final boolean enable) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            setSettingPasswordEnable(enable);
        } else {
            systemManager.setAppSettingPasswordEnable(enable);
        }
    }

    public void setAssetTag(final String assetTag) {
        systemManager.setAssetTag(assetTag);
    }

    public void setBootInputSource(final JSONObject jsonObject) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_11_0)) {
            systemManager.setBootInputSource(jsonObject);
        }
    }

    @Deprecated
    public void setMenuLockEnabled(final boolean enable) { }

    /**
     * On 1.11.2 and later the ECO_MODE preference is set first. The dedicated platform
     * setEnergyStarMode call then runs on every device version, not only on older ones.
     */
    public void setEnergyStarMode(final boolean enable) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_11_2)) {
            setSystemPreference("ECO_MODE", enable);
        }
        systemManager.setEnergyStarMode(enable);
    }

    /**
     * Stores the ordinal as a decimal string; for example, VENDOR is written as "2", which
     * getLauncherScheme turns back into the enum.
     */
    public void setLauncherScheme(final LauncherScheme scheme) {
        Settings.System.putString(context.getContentResolver(), "launcher_scheme", String.valueOf(scheme.ordinal()));
    }

    public void setPhysicalButtonEnabled(final boolean enable) {
        systemManager.setPhysicalButtonEnabled(enable);
    }

    @Deprecated
    public void setPrivacyEnabled(final boolean enable) {
        systemManager.setPrivacyEnabled(enable);
    }

    @Deprecated
    public void setScreenLockPassword(final String password) { }

    public void setSettingPassword(final String password) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            systemManager.setSettingPassword(password);
        } else {
            setAppSettingPassword(password);
        }
    }

    public void setSettingPasswordEnable(final boolean enable) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_16_0)) {
            systemManager.setSettingPasswordEnable(enable);
        } else {
            setAppSettingPasswordEnable(enable);
        }
    }

    public void setSystemCredentialState(final JSONObject jsonObject, final com.pelrotro.vsapi.VSStatusCallback.ICredentialsResultCallback iCredentialsResultCallback) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_8_0)) {
            systemManager.setSystemCredentialState(jsonObject, iCredentialsResultCallback);
        }
    }

    /**
     * Unlike getSystemPreference, this method does not return early. An enum outside the five
     * cases, or a null mapping result, leaves ret null, which logs an error and skips the platform
     * call. Non-enum values, including null, are forwarded as given.
     */
    public void setSystemPreference(final String systemPref, Object object) {
        if (isEnumType(object)) {
            final String type = object.getClass().getSimpleName();
            Object ret = null;

            switch (type) {
                case "ToolBarMode":
                    ret = Utils.enumMapping((ToolBarMode)object, com.pelrotro.vsapi.VSSystemManager.ToolBarMode.class);
                    break;
                case "NoSignalAction":
                    ret = Utils.enumMapping((NoSignalAction)object, com.pelrotro.vsapi.VSSystemManager.NoSignalAction.class);
                    break;
                case "StandByMode":
                    ret = Utils.enumMapping((StandByMode)object, com.pelrotro.vsapi.VSSystemManager.StandByMode.class);
                    break;
                case "AutoSearchSignalMode":
                    ret = Utils.enumMapping((AutoSearchSignalMode)object, com.pelrotro.vsapi.VSSystemManager.AutoSearchSignalMode.class);
                    break;
                case "AutoSwitchInputPort":
                    ret = Utils.enumMapping((AutoSwitchInputPort)object, com.pelrotro.vsapi.VSSystemManager.AutoSwitchInputPort.class);
                    break;
                default:
                    break;
            }

            if (ret != null)
                systemManager.setSystemPreference(systemPref, ret);
            else
                Log.e(TAG, "setSystemPreference: unknown enum type");
        } else {
            systemManager.setSystemPreference(systemPref, object);
        }
    }

    /**
     * Public and also called by the constructor. Calling it again replaces the platform manager
     * with one fetched for the new Context, and every later call on the shared instance then goes
     * to that manager.
     */
    public void setVsService(final Context context) {
        systemManager = (com.pelrotro.vsapi.VSSystemManager) VSServiceManager.getService(context, "vssystem");
    }

    @Deprecated
    public void setUnknownSourceEnabled(final boolean enabled) {
        systemManager.setUnknownSourceEnabled(enabled);
    }

    public void unRegisterAppEnableChanged(final Handler handler) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_10_0)) {
            systemManager.unRegisterAppEnableChanged(handler);
        }
    }

    public void unRegisterBootInputSourceChanged(final Handler handler) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_11_0)) {
            systemManager.unRegisterBootInputSourceChanged(handler);
        }
    }

    public void unRegisterOnSystemPrefChanged(final Handler handler) {
        if (VSServiceManagerCompat.DEVICE_VERSION.greaterEqualThen(VSServiceManagerCompat.VERSION_1_4_0)) {
            systemManager.unRegisterOnSystemPrefChanged(handler);
        }
    }

    public boolean uninstallApp(final String appName) {
        return systemManager.uninstallApp(appName);
    }

    public int getSystemProperties(final String key, final int def) {
        return systemManager.getSystemProperties(key, def);
    }

    public long getSystemProperties(final String key, final long def) {
        return systemManager.getSystemProperties(key, def);
    }

    public boolean getSystemProperties(final String key, final boolean def) { return systemManager.getSystemProperties(key, def); }

    @Deprecated
    public void updateHdmiCecPolicy(final int hdmiInt) { }

    /**
     * Returns false on every device without calling the platform; setMenuLockEnabled is likewise a
     * no-op.
     */
    @Deprecated
    public boolean getMenuLockEnabled() {
        return false;
    }
}
