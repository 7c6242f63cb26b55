/*
 * Captures the screen to a file through a system service reached by reflection. The constructor
 * looks the service up once and links a death recipient. captureScreenshot runs on the given
 * executor: it redoes the lookup when systemService is null, creates the target file and asks the
 * service proxy to write the picture there. The public binder and systemService fields are shared
 * between the constructor, the retry path and ServiceDeathRecipient, and readers copy
 * systemService once before using it.
 */
package com.obvetia.display.manager;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Class hold logic for the screen capturing via system service
 */
public final class SystemServiceScreenCapture implements ScreenCaptureApi {

    /**
     * Passed to the non-public ServiceManager.getService, which is reached through reflection.
     */
    private static final String SERVICE_NAME = "ifpdmidware";

    /**
     * Only the constructor sets this, and the death recipient leaves it unchanged.
     */
    public boolean connected = false;
    /**
     * Written by the constructor, by the locked retry in captureScreenshot and by the death
     * recipient.
     */
    public IBinder binder;
    public ISystemService systemService;

    /**
     * Field initializers run before the constructor body, so lookupService can already link this
     * recipient.
     */
    public final ServiceDeathRecipient deathRecipient = new ServiceDeathRecipient(this);

    /**
     * The constructor never throws on a missing service. Failures, including a failed cast, are
     * logged and leave systemService null, so the first capture retries the lookup.
     */
    public SystemServiceScreenCapture() {
        try {
            binder = lookupService();
            final ServiceContainerProxy iServiceContainer ;
            // The cast expects the stub to hand back a ServiceContainerProxy. A ClassCastException
            // is a RuntimeException and lands in the catch below.
            iServiceContainer = (ServiceContainerProxy) ServiceContainerStub
                    .asInterface(binder);
            systemService = iServiceContainer.getSystemService();
            if (systemService == null) {
                throw new RuntimeException("Service is null");
            }
            // Set only after the service object is known to be non-null.
            connected = true;
        } catch (
                NoSuchMethodException
                | ClassNotFoundException
                | IllegalAccessException
                | InvocationTargetException
                | RemoteException
                | RuntimeException e) {
            Log.i("ScreenCapture", "Could not found system service", e);
        }

    }

    public IBinder lookupService() throws RemoteException, ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getService is static, so invoke takes null as the target.
        Class<?> clazz = Class.forName("android.os.ServiceManager");
        Method method = clazz.getMethod("getService", String.class);
        final IBinder binder = (IBinder) method.invoke(null/*static*/, SERVICE_NAME);
        if (binder == null)
        {
            // A missing service is reported as IllegalAccessException so callers catch it together
            // with the reflection errors.
            throw new IllegalAccessException("Could not found system service");
        }

        // Once linked, a service death clears binder and systemService through
        // ServiceDeathRecipient.
        binder.linkToDeath(deathRecipient, 0);

        return binder;
    }

    /**
     * The method allows capture screen content to bitmap file.
     *
     * @param path The path where to save screenshot
     * @param worker The thread executor where task will be executed
     * @return Future object that holds the file with the captured screen
     */
    public Future captureScreenshot(String path, ExecutorService worker) {
        // Both the lookup and the capture run on the worker, not on the caller's thread.
        return worker.submit(() -> {
            // The field is read once, so a concurrent death cannot null it between the check and
            // its use.
            ISystemService service = systemService;
            // The retry locks on the class object, so lookups are serialised across all instances,
            // not only this one.
            if (service == null) {
                // The check is repeated under the lock, so only one task redoes the lookup and the
                // others reuse its result.
                synchronized (SystemServiceScreenCapture.class) {
                    if (systemService == null) {
                        try {
                            // Each retry links the same deathRecipient object to the newly found
                            // binder.
                            binder = lookupService();
                            final ServiceContainerProxy iServiceContainer;
                            iServiceContainer = (ServiceContainerProxy) ServiceContainerStub
                                    .asInterface(binder);
                            systemService = iServiceContainer.getSystemService();
                            if (systemService == null) {
                                throw new RuntimeException("Service is null");
                            }
                        } catch (
                                NoSuchMethodException
                                        | ClassNotFoundException
                                        | IllegalAccessException
                                        | InvocationTargetException
                                        | RemoteException
                                        | RuntimeException e) {
                            // The returned Future then fails with an ExecutionException wrapping
                            // this exception.
                            throw new RuntimeException("Could not access system service."
                                    + " Maybe fatal crash has occurs in the system");
                        }
                    }
                    // Read inside the lock, so the task uses the service that was just set here,
                    // or the one another task set first.
                    service = systemService;
                }
            }

            try {
                // The file is created before the call. An existing file is kept, and a missing one
                // is made empty.
                final File file = new File(path);
                file.createNewFile();
                // The results of setWritable and setReadable are ignored, so a file whose
                // permissions cannot be changed is still passed to the service.
                file.setWritable(true);
                file.setReadable(true);

                // The cast expects getSystemService to have returned a SystemServiceProxy.
                // Otherwise the ClassCastException fails the Future.
                int code = ((SystemServiceProxy) service).captureScreen(path);
                // Any nonzero code fails the Future, and the created file stays on disk.
                if (code != 0) throw new RuntimeException("Failed to get screenshot");
                // The Future's value is this File, built from the path the caller passed.
                return file;
            } catch (RemoteException e) {
                // Wrapped in a RuntimeException, so the Future fails with an ExecutionException
                // whose cause chain holds the RemoteException.
                throw new RuntimeException(e);
            }
        });
    }
}
