/*
 * Returns a screenshot as a Bitmap by having SystemServiceScreenCapture write a PNG into the cache
 * directory, decoding that file and then deleting it.
 */
package com.obvetia.display.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Captures a display's content through the system capture service.
 */
public class ScreenCapture {

    public static Bitmap requestScreenCapture(Context context, int displayId) throws Exception {
        // Display 2 uses capture_2.png in the cache directory, and the file lives only for this
        // call.
        File file = new File(context.getCacheDir(), "capture_" + displayId + ".png");
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // get() blocks the caller until the worker finishes. A failed capture surfaces as an
            // ExecutionException thrown from this method.
            new SystemServiceScreenCapture().captureScreenshot(file.getAbsolutePath(), worker).get();
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } finally {
            // Runs after decoding, so the file is read before it is deleted, and the worker thread
            // ends whether or not the capture worked.
            worker.shutdown();
            file.delete();
        }
    }
}
