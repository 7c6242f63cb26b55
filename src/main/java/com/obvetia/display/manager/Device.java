/*
 * Static wrappers that forward device requests to a binder obtained from ServiceImpl, passing
 * Version.get() with every call. Each method except supportPlatformApis first calls
 * ServiceImpl.throwIfUnsupported with a pair of numbers before touching the binder. Failures are
 * printed, then rethrown: runtime exceptions unchanged, checked ones wrapped in RuntimeException.
 * The bug report and dumpsys requests get a ParcelFileDescriptor back and copy its stream into the
 * caller's file on an executor, returning a Future. The class keeps no state between calls.
 */
package com.obvetia.display.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import com.obvetia.display.system.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Set of Device control operation related APIs.
 */
@SuppressWarnings("WeakerAccess")
public class Device {

    public static Future<File> requestBugReport(Context context, File file) {
        // The default executor is AsyncTask.THREAD_POOL_EXECUTOR, so the copy runs off the calling
        // thread and this call returns before the file is written.
        return requestBugReport(context, file, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static Future<File> requestDumpsys(Context context, File file) {
        return requestDumpsys(context, file, AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static Future<File> requestBugReport(Context context, File file, Executor executor) {
        ServiceImpl.throwIfUnsupported(context, 0, 14);

        // Recorded before anything else so that the catch block only deletes a file this call
        // created and never removes one the caller already had.
        var existedBefore = file.exists();

        try {
            // Only this request and the future setup fall under the outer catch; errors inside the
            // asynchronous copy surface through the returned Future instead.
            var fd = ServiceImpl.getBinder(context).requestBugReport(Version.get());

            var future = CompletableFuture
                .supplyAsync(
                    () -> {
                        try (var in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
                            // Copies in 4096-byte chunks, so a 10000-byte report takes three
                            // reads: 4096, 4096 and 1808 bytes.
                            var buf = new byte[4 * 1024];
                            // Opening a FileOutputStream truncates any existing content, so the
                            // file ends up holding only this report.
                            try (var out = new FileOutputStream(file)) {
                                int s;
                                // read returns -1 only at end of stream; the loop ends then, and
                                // zero-length reads are skipped by the check below.
                                while ((s = in.read(buf)) >= 0) {
                                    if (s > 0) {
                                        out.write(buf, 0, s);
                                    }
                                }
                            }
                            return file;
                        } catch (IOException e) {
                            // Supplier cannot throw checked exceptions, so the IOException is
                            // wrapped, which completes the future exceptionally; Future.get then
                            // reports it as an ExecutionException.
                            throw new RuntimeException(e);
                        }
                    },
                    executor
                )
                .whenComplete((f, cause) -> {
                    // Runs whether the copy succeeded or failed, so the descriptor is released on
                    // both paths; a failure to close is swallowed and does not change the result.
                    try {
                        fd.close();
                    } catch (IOException e) {
                        // Release failed ignore.
                    }
                });
            // The returned stage is the one from whenComplete, so it completes only after the
            // descriptor close has been attempted.
            return future;

        } catch (Exception e) {
            // Deletes only when the file did not exist before this call but exists now, leaving a
            // caller's pre-existing file in place.
            if (!existedBefore && file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            e.printStackTrace();
            // Unchecked exceptions keep their type for the caller; checked ones such as a binder
            // RemoteException are wrapped.
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Same flow as requestBugReport, including the existence check, the chunked copy and the
     * descriptor close; only the binder request and the support-check numbers differ.
     */
    public static Future<File> requestDumpsys(Context context, File file, Executor executor) {
        ServiceImpl.throwIfUnsupported(context, 0, 16);

        var existedBefore = file.exists();

        try {
            var fd = ServiceImpl.getBinder(context).requestDumpsys(Version.get());

            var future = CompletableFuture
                .supplyAsync(
                    () -> {
                        try (var in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
                            var buf = new byte[4 * 1024];
                            try (var out = new FileOutputStream(file)) {
                                int s;
                                while ((s = in.read(buf)) >= 0) {
                                    if (s > 0) {
                                        out.write(buf, 0, s);
                                    }
                                }
                            }
                            return file;
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    },
                    executor
                )
                .whenComplete((f, cause) -> {
                    try {
                        fd.close();
                    } catch (IOException e) {
                        // Release failed ignore.
                    }
                });
            return future;

        } catch (Exception e) {
            if (!existedBefore && file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * The support check runs outside the try, so an exception from it reaches the caller without
     * being printed.
     */
    public static void executeFactoryReset(Context context) {
        ServiceImpl.throwIfUnsupported(context, 0, 14);
        try {
            ServiceImpl.getBinder(context).factoryReset(Version.get());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static float getCpuUsages(Context context) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            // The float comes straight from the binder with no range check or scaling.
            return ServiceImpl.getBinder(context).getCpuUsages(Version.get());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }

    }

    /**
     * @param context A context object
     * @param name    A name of network interface
     * @return A hardware address as bytes.
     */
    public static byte[] getHardwareAddress(Context context, String name) {
        try {
            // Unlike most methods here, the support check sits inside the try, so an exception it
            // throws is printed before it is rethrown.
            ServiceImpl.throwIfUnsupported(context,
                0, 5);
            return ServiceImpl.getBinder(context).getHardwareAddress(Version.get(), name);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Read model name.
     *
     * @param context A context object
     * @return Model name.
     */
    public static String getModelName(Context context) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            return ServiceImpl.getBinder(context).getModelName(Version.get());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }


    /**
     * Read serial number.
     *
     * @param context A context object
     * @return Serial number.
     */
    public static String getSerialNumber(Context context) {
        try {
            // As in getHardwareAddress, the support check sits inside the try, so its failure is
            // printed before it is rethrown.
            ServiceImpl.throwIfUnsupported(context,
                0, 5);
            return ServiceImpl.getBinder(context).getSerialNumber(Version.get());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Read release version.
     *
     * @param context A context object
     * @return Product version.
     */
    public static String getVersion(Context context) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            return ServiceImpl.getBinder(context).getVersion(Version.get());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static boolean getWifiOn(Context context) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            return ServiceImpl.getBinder(context).getWifiOn(Version.get());
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static boolean setWifiOn(Context context, Boolean on) {
        ServiceImpl.throwIfUnsupported(context, 0, 10);
        try {
            // The binder's boolean result is returned unchanged; this method does not read the
            // Wi-Fi state back afterwards.
            return ServiceImpl.getBinder(context).setWifiOn(Version.get(), on);
        } catch (Exception e) {
            e.printStackTrace();
            throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static boolean supportPlatformApis() {
        // The only method here that takes no Context and skips throwIfUnsupported; it reports
        // whatever ServiceImpl.checkAlive returns.
        return com.obvetia.display.manager.ServiceImpl.checkAlive();
    }
}
