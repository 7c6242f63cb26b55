/*
 * Resolves and caches the player's working folders, all of them under one root folder named
 * renmetor. Each getter builds its File once and stores it in a static field. On every call it
 * recreates the folder with mkdirs if the folder is missing. Every subfolder getter goes through
 * getRoot, so the root is fixed by whichever call reaches it first.
 */
package com.renmetor.android.player.configuration;

import android.os.Environment;

import java.io.File;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

public class DirectorySettings {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");
	private static File root;
	private static File media;
	private static File temp;
	private static File convCache;
	private static File confCache;
	private static File logs;

	public static File getConfCache() {
		if (DirectorySettings.confCache == null) {
			DirectorySettings.confCache = new File(getRoot(), "confcache");
		}

		if (!DirectorySettings.confCache.exists()) {
			DirectorySettings.confCache.mkdirs();
		}
		return DirectorySettings.confCache;
	}

	public static File getConvCache() {
		if (DirectorySettings.convCache == null) {
			DirectorySettings.convCache = new File(getRoot(), "convcache");
		}

		if (!DirectorySettings.convCache.exists()) {
			DirectorySettings.convCache.mkdirs();
		}
		return DirectorySettings.convCache;
	}

	public static File getLogs() {
		if (DirectorySettings.logs == null) {
			DirectorySettings.logs = new File(getRoot(), "logs");
		}

		if (!DirectorySettings.logs.exists()) {
			DirectorySettings.logs.mkdirs();
		}
		return DirectorySettings.logs;
	}

	public static File getMedia() {
		if (DirectorySettings.media == null) {
			DirectorySettings.media = new File(getRoot(), "media");

		}
		if (!DirectorySettings.media.exists()) {
			// A failed mkdirs is only logged; the File is still returned.
			if (!DirectorySettings.media.mkdirs()) {
				log.error("Failed to create media folder.");
			}
		}
		return DirectorySettings.media;
	}

	public static File getRoot() {
		if (DirectorySettings.root == null) {
			String rootPath = null;
			
			// Without loaded settings, a writable /mnt/extsd is preferred over the platform
			// external storage directory; with settings, their SdCardDirectory is used as is.
			if (PlayerSettings.Instance() == null) { 
				
				File extSD = new File("/mnt/extsd");
				File extDrive = Environment.getExternalStorageDirectory();
				
				if(extSD.exists() && extSD.canWrite()) {
					extDrive = extSD;
				}
				
				rootPath = extDrive.getAbsolutePath();

			} else { 
				rootPath = PlayerSettings.Instance().SdCardDirectory;
			}
			
			File sd = new File(rootPath);
			
			// Cached after the first call, so later changes to settings or storage do not move the
			// root.
			DirectorySettings.root = new File(sd, "renmetor");
			
		}

		if (!DirectorySettings.root.exists()) {
			if (!DirectorySettings.root.mkdirs()) {
				log.error("Failed to create renmetor root folder.");
			}
		}
		return DirectorySettings.root;
	}

	public static File getTemp() {
		if (DirectorySettings.temp == null) {
			DirectorySettings.temp = new File(getRoot(), "temp");
		}
		if (!DirectorySettings.temp.exists()) {
			DirectorySettings.temp.mkdirs();
		}
		return DirectorySettings.temp;
	}
}
