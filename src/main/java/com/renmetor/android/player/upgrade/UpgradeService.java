/*
 * Installs a new app package by streaming the apk into a PackageInstaller session and committing
 * it, with a PendingIntent back to the calling activity as the status receiver. Any failure is
 * logged and turned into false. The result tells only whether the commit was made, not whether the
 * install later succeeded.
 */
package com.renmetor.android.player.upgrade;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands a downloaded app package to Android's package installer.
 */
public class UpgradeService {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	/**
	 * Writes the apk into an installer session and commits it; the installer relaunches the
	 * activity when it is done.
	 *
	 * @return true if the session was committed
	 */
	public static boolean doUpgrade(File apkFile, Activity activity) {
		log.info("Upgrading the app from " + apkFile.getAbsolutePath());
		try {
			PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
			PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
					PackageInstaller.SessionParams.MODE_FULL_INSTALL);
			// Full install mode makes the session install a complete app package.
			int sessionId = installer.createSession(params);
			try (PackageInstaller.Session session = installer.openSession(sessionId)) {
				// openWrite is given the file's name and its length as the expected size. Both
				// streams close when this block ends, before commit runs, which the installer
				// requires.
				try (InputStream in = new FileInputStream(apkFile);
						OutputStream out = session.openWrite(apkFile.getName(), 0, apkFile.length())) {
					byte[] buffer = new byte[65536];
					int count;
					while ((count = in.read(buffer)) > 0) {
						out.write(buffer, 0, count);
					}
					// fsync pushes the written bytes to storage before the stream is closed.
					session.fsync(out);
				}
				Intent done = new Intent(activity, activity.getClass());
				// Using the session id as the request code keeps each session's PendingIntent
				// distinct.
				PendingIntent pendingIntent = PendingIntent.getActivity(activity, sessionId, done, 0);
				session.commit(pendingIntent.getIntentSender());
			}
			log.info("Upgrade handed to the package installer");
			return true;
		} catch (Exception e) {
			log.error("Failed to upgrade the app with error: " + e);
			return false;
		}
	}
}
