/*
 * Lazily creates one shared instance that looks up the platform XbhServiceManager under the "xbh"
 * service name and hands out its function interface. init must succeed before getFuncApi is
 * called, or getFuncApi throws RemoteException.
 */
package app.platform;

import android.app.xbh.XbhServiceManager;
import android.content.Context;
import android.os.RemoteException;

import xbh.platform.middleware.IXBHFunctionAidlInterface;

public class XbhApiManager {
    public final String serviceName = "xbh";
    public final String notFoundMessage = "XBH API not found,please init";
    /**
     * Static and public, it holds the result of the latest init call.
     */
    public static boolean apiReady = false;
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance.
     */
    private static volatile XbhApiManager instance = null;
    private Context context = null;
    private boolean enabled = false;
    private XbhServiceManager serviceManager;

    private XbhApiManager() {

    }

    private boolean initService(Context context) {
        // Once a lookup succeeds the manager is cached, and later calls reuse it whatever context
        // they pass.
        if (serviceManager == null) {
            PlatformLogUtil.debug("XBH-SDK-sdk-api", "getApi getSystemService = " + serviceManager);
            serviceManager = (XbhServiceManager) context.getSystemService(this.serviceName);
        }
        return serviceManager != null;
    }

    public static XbhApiManager getInstance() {
        if (instance == null) {
            synchronized (XbhApiManager.class) {
                if (instance == null) {
                    instance = new XbhApiManager();
                }
            }
        }
        return instance;
    }

    public IXBHFunctionAidlInterface getFuncApi() throws RemoteException {
        if (serviceManager != null) {
            // Each call asks the service manager again, so callers get whatever it currently
            // returns.
            return serviceManager.getFuncAPI();
        } else {
            throw new RemoteException(this.notFoundMessage);
        }
    }

    public boolean init(Context context) {
        this.context = context;
        apiReady = initService(context);
        return apiReady;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
