/*
 * Receives install status callbacks over binder and turns each status code into a call on a
 * Package.InstallListener. Every event is logged first. A null path is replaced by a fixed default
 * path. Progress and error details are read from the event's Bundle before the matching callback
 * is invoked.
 */
package com.obvetia.display.manager;

import android.os.Bundle;
import android.util.Log;

import com.obvetia.display.system.InstallListener;

/**
 * Class is used to receive install events from the system and forward them to the listener
 */
public final class InstallEventForwarder extends InstallListener.InstallListenerStub {

    /**
     * Path reported to the listener whenever an event arrives with a null path.
     */
    public final String defaultPath;
    /**
     * May be null, in which case events are only logged.
     */
    public final Package.InstallListener listener;

    public InstallEventForwarder(String defaultPath, Package.InstallListener listener) {
        this.defaultPath = defaultPath;
        this.listener = listener;
    }

    @Override
    public void onInstallEvent(int status, String path, Bundle args) {
        // Substitution happens before logging, so the log line already shows the path the listener
        // will receive.
        if (path == null) path = defaultPath;
        Log.d("Package", "onInstallEvent status(" + status + ") path(" + path + ")");
        if (listener == null) return;
        try {
            switch (status) {
                case InstallListener.STATUS_STARTING:
                    listener.onStarted(path);
                    break;

                case InstallListener.STATUS_WRITING:
                    // A missing written count becomes 0 and a missing maximum becomes -1. For
                    // example, a Bundle holding only a written count of 4096 is reported as (path,
                    // 4096, -1).
                    final long currentData = args.getLong(InstallListener.EXTRA_WRITTEN, 0);
                    final long maxData = args.getLong(InstallListener.EXTRA_MAX_SIZE, -1);
                    listener.onWriteProgress(path, currentData, maxData);
                    break;

                case InstallListener.STATUS_COMMITING:
                    listener.onCommitStart(path);
                    break;

                case InstallListener.STATUS_FINISHED:
                    listener.onFinished(path);
                    break;

                case InstallListener.STATUS_FAILED:
                    // A failure event without a reason string reaches the listener as "UNKNOWN".
                    final String reason = args.getString(InstallListener.EXTRA_ERROR_REASON, "UNKNOWN");
                    listener.onError(path, reason);
                    break;

                // STATUS_CREATING and any unknown status are logged but not forwarded.
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions from the listener or from reading args are printed here and do not reach
            // the binder caller.
            e.printStackTrace();
        }
    }
}
