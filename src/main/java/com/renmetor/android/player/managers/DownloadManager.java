/*
 * Runs a background worker that takes download entries off a bounded queue and retries any whose
 * download fails, and also offers file operations on the media folder: existence checks, size,
 * listing, delete, move, copy and widget unpacking. startDownloadMediaFile adds each entry to both
 * the queue and a table keyed by identifier. The worker thread made by start() handles one entry
 * per pass. On success it drops the entry from the table; on failure it puts it back at the tail.
 * The table's monitor guards both structures together, and the name-based media methods resolve
 * names against the media folder and refuse paths that leave it.
 */
package com.renmetor.android.player.managers;

import android.net.Uri;
import android.os.Environment;

import com.renmetor.android.player.BasePlayer;
import com.renmetor.android.player.IPlayerController;
import com.renmetor.android.player.MediaFile;
import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.managers.entries.FileEntry;
import com.renmetor.android.player.managers.entries.IDownloadEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

/**
 * The download manager that queues and runs file downloads and manages media files.
 * 
 */
public class DownloadManager implements Runnable {
	
	/**
	 * Receives the upgrade call once an .apk file has been moved into place.
	 */
	public  IPlayerController playerController = null;

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	/**
	 * Shared by all instances; each start() takes the next value for its thread name, so restarts
	 * get distinct names.
	 */
	private static int DownloadManagerIndex = 1;
	
	private Thread thread = null;
	
	/**
	 * Pending entries in FIFO order; with capacity 1000, put blocks once the queue is full.
	 */
	private ArrayBlockingQueue<IDownloadEntry> currentDownloadQueue = new ArrayBlockingQueue<IDownloadEntry>(1000);
	
	/**
	 * Entries that are queued or being downloaded, keyed by identifier; used to refuse duplicates
	 * and to report ongoing work. Its monitor also guards the queue.
	 */
	private Hashtable<String, IDownloadEntry> currentDownloads = new Hashtable<String, IDownloadEntry>(1000);
	
	/**
	 * Volatile so that a stop() from another thread is seen by the worker loop.
	 */
	volatile boolean running = true;
	
	public DownloadManager(IPlayerController playerController) {
		this.playerController = playerController;
	}
	

	/**
	 * Copy all bytes from an input to an output stream.
	 * 
	 * @param input
	 *            The stream to read from.
	 * @param output
	 *            The stream to write to.
	 * @return The number of bytes copied.
	 * @throws IOException
	 *             An I/O error occurs when copying the input stream to the
	 *             output stream or there is a lack of space in the output stream
	 */
	protected static long copy(final InputStream input,
			final OutputStream output) throws IOException {
		final byte buffer[] = new byte[12 << 10]; // 12KB
		long total = 0;
		// The loop ends only when read returns -1, so a 30 KB stream is written in chunks of at
		// most 12 KB until end of stream.
		for (int count = 0; -1 != (count = input.read(buffer));) {
			output.write(buffer, 0, count);
			total += count;
		}
		return total;
	}

	/**
	 * Check that a file lies below a given folder.
	 * 
	 * @param folder the folder
	 * @param file the file
	 * @return true if the file is located below the folder, false otherwise
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			// Canonical paths resolve '..' segments and symbolic links, so a name like 'a/../../x'
			// is judged by where it really lands.
			String folderPath = folder.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Adding the separator stops '/media2/x' from passing as inside '/media'; the length
			// check rejects the folder itself.
			String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
			return filePath.startsWith(prefix) && filePath.length() > prefix.length();
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside.
			return false;
		}
	}

	/**
	 * Create media directory if such dont exist.
	 * 
	 * @param mediaFilePath The media file pathname
	 */
	private void dirCheck(String mediaFilePath){
		File dir = new File(Environment.getExternalStorageDirectory() + "/renmetor/media/"+ mediaFilePath);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
	}

	private void downloadNext() throws InterruptedException {
		IDownloadEntry qentry = null;
		// Checking and polling under the table's lock keeps this step from interleaving with
		// startDownloadMediaFile's paired updates.
		synchronized (currentDownloads) {
			boolean dqempty = currentDownloadQueue.isEmpty();
			if(!dqempty){
				qentry = currentDownloadQueue.poll();
			}
		}

		if(qentry != null && !qentry.IsRepeating()){
			log.debug("Download queue is not empty, will start download of " +qentry.getName());
		}
		
		boolean downloadResult = false;
		if(qentry != null){				
			// The download runs outside the lock, so callers adding entries are not held up while
			// it runs.
			downloadResult = qentry.Download();
			synchronized (currentDownloads) {			
				// A failed entry goes back to the tail and stays in the table, so it is retried on
				// a later pass and its name cannot be queued twice meanwhile.
				if(!downloadResult) {
					currentDownloadQueue.put(qentry);
				} else {
					currentDownloads.remove(qentry.getIdentifier());
				}
			}
		}
	}
	
	/**
	 * Get the file extension of a certain file
	 * @param file the file
	 * @return a string of a file extension
	 */
	public static String getFileExtension(File file){
		String extension = "";
		// Returns the text from the last dot on, dot included: 'clip.MP4' gives '.MP4', 'README'
		// gives an empty string, '.hidden' gives the whole name.
		int i = file.getName().lastIndexOf('.');
		if (i == -1){
			extension = "";
		}else{
			extension = file.getName().substring(i);
		}
		return extension;
	}
	
	
	/**
	 * Check if a certain media file name exists
	 * @param mediaFileName file name
	 * @return true if the file exist, false otherwise
	 */
	public static boolean mediaFileExists(String mediaFileName) {
		File mediaFolder = DirectorySettings.getMedia();
		File mediaFile = new File(mediaFolder, mediaFileName);
		// Names that resolve outside the media folder report false.
		if (!isInsideFolder(mediaFolder, mediaFile)) {
			return false;
		}
		boolean success = mediaFile.exists();
		
		if (success) {
			String extension = getFileExtension(mediaFile);
			// Widget packages count as present only once unpacked: for 'app.wgt' the folder 'app'
			// beside it must exist and hold the unpack_success marker written by unpackWidgets.
			if (extension.equalsIgnoreCase(".wgt") || extension.equalsIgnoreCase(".wgtx")) {
				file_loop: // if widget we need to check if the file has been fully unpacked
				{
					String folder = mediaFileName.substring(0, mediaFileName.lastIndexOf("."));
					File packageRoot = new File(mediaFile.getParent(), folder);

					if (packageRoot.exists()) { // must exist to have been unpacked
						File successFile = new File(packageRoot, "unpack_success");
						if (successFile.exists()) { // has been successfully unpacked
							success = true;
							break file_loop;
						} else {
							// A folder without the marker is treated as a broken unpack and
							// removed, and false is returned.
							recursiveDelete(packageRoot); // delete invalid unpack
						}
					}

					success = false;
				}
			}
		}
		
		return success;
	}
	
	/**
	 * Recursive folder delete of a chosen folder
	 * @param file the file or folder to delete
	 */
	public static void recursiveDelete(File file) {
		if (!file.exists())
			return;

		// Children go first because File.delete removes only empty directories; delete failures
		// are not reported.
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				recursiveDelete(f);
			}
		}

		file.delete();
	}
	
	public boolean copyFile(File src, File dst) {
		// try-with-resources closes both streams even when copying fails; opening dst creates or
		// truncates it. Any I/O failure is logged and gives false.
		try (InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dst)) {
			copy(in, out);
			out.flush();
			
			log.info("File copy successful");
		} catch(FileNotFoundException ex){
			log.info("Failed to copy file " +ex.getLocalizedMessage());
			return false;
		} catch (IOException e) {
			log.info("Failed to copy file " +e.getLocalizedMessage());
			return false;
		}

		return true;
	}
	
	public boolean deleteMediaDirectory(String directoryName) {
		File mediaFolder = DirectorySettings.getMedia();
		File mediaFile = new File(mediaFolder, directoryName);
		if (!isInsideFolder(mediaFolder, mediaFile)) {
			return false;
		}
		DownloadManager.recursiveDelete(mediaFile);
		// Success is judged by the path being gone afterwards, since recursiveDelete reports
		// nothing; a plain file or a missing path also gives true.
		return !mediaFile.exists();
	}
	
	public boolean deleteMediaFile(String mediaFileName) {
		File mediaFolder = DirectorySettings.getMedia();
		File mediaFile = new File(mediaFolder, mediaFileName);
		if (!isInsideFolder(mediaFolder, mediaFile)) {
			return false;
		}
		// File.delete removes only a file or an empty directory, and returns false for a missing
		// path.
		boolean success = mediaFile.delete();
		return success;
	}
	
	public String getFilesPath() {
		return  DirectorySettings.getMedia().getPath();
	}

	public long getFreeStorage() {
		// Measured on the root folder's volume; usable space is what this process may still write.
		File filesFolder = DirectorySettings.getRoot();
		return filesFolder.getUsableSpace();
	}

	/**
	 * Get the length of a certain media file name
	 * @param mediaFileName the media file name
	 * @return the length of a media file
	 */
	public long getMediaFileSize(String mediaFileName) {
		File mediaFolder = DirectorySettings.getMedia();
		File mediaFile = new File(mediaFolder, mediaFileName);
		if (!isInsideFolder(mediaFolder, mediaFile)) {
			// Outside names report 0, the same value File.length gives for a missing file.
			return 0L;
		}
		return mediaFile.length();
	}

	public List<MediaFile> getMediaFiles() {
		List<MediaFile> mediaFileList = new ArrayList<MediaFile>();
		// Lists only direct children; unpacked widget folders appear with isDirectory true.
		File[] fileArray = DirectorySettings.getMedia().listFiles();
		for (File file : fileArray) {
			mediaFileList.add(new MediaFile(file.getName(), file.length(), file.isDirectory()));
		}
		return mediaFileList;
	}

	public long getStorageCapacity() {
		File filesFolder = DirectorySettings.getRoot();
		return filesFolder.getTotalSpace();
	}

	public boolean hasOngoingDownloads() {
		synchronized (currentDownloads) {
			// An entry being downloaded has left the queue but stays in the table, so both are
			// checked under the lock.
			return !currentDownloads.isEmpty() || !currentDownloadQueue.isEmpty();
		}
	}
	
	public String mediaFileStatus(String mediaFileName) {
		File mediaFolder = DirectorySettings.getMedia();
		File mediaFile = new File(mediaFolder, mediaFileName);
		if (isInsideFolder(mediaFolder, mediaFile) && mediaFile.exists()) {
			// Gives the last-modified time as GMT text, or null for a missing or outside name.
			return new Date(mediaFile.lastModified()).toGMTString();
		}
		return null;
	}
	
	/** 
	 * Moves a file from one pathname to another.
	 * 
	 * Source File will be moved to target pathname.
	 * 
	 * @param srcFile source file
	 * @param destFile destination file
	 * @return boolean true if success
	 * @see File#renameTo(File)
	 */
	public boolean moveFile(final File srcFile, final File destFile) {
		if (srcFile == null) {
			log.debug("Source must not be null", srcFile);
		}
		if (destFile == null) {
			log.debug("Destination must not be null", destFile);
		}
		if (!srcFile.exists()) {
			log.info("Source '" + srcFile + "' does not exist");
		}
		if (srcFile.isDirectory()) {
			log.info("Source '" + srcFile + "' is a directory");
		}
		if (destFile.exists()) {
			log.info("Destination '" + destFile + "' already exists");
		}
		if (destFile.isDirectory()) {
			log.info("Destination '" + destFile + "' is a directory");
		}

		// renameTo returns false when the rename cannot be done, for example across volumes;
		// moveMediaFile then falls back to copying.
		return srcFile.renameTo(destFile);
	}	
	
	/**
	 * Move a certain media file
	 * @param srcName the name of the source
	 * @param destName the name of the destination
	 * @return true if file was successfully moved, false otherwise
	 */
	public boolean moveMediaFile(String srcName, String destName) {
		File mediaFolder = DirectorySettings.getMedia();
		File srcFile = new File(mediaFolder, srcName);
		File destFile = new File(mediaFolder, destName);

		String extension = "";
		boolean success = true;
		int i = -1;
		// The extension is taken from the absolute destination path and lowercased, so
		// 'update.APK' gives '.apk'.
		i = destFile.getAbsolutePath().lastIndexOf('.');
		if (i > 0){
			extension = destFile.getAbsolutePath().substring(i).toLowerCase();
		}else{
			extension = "";
		}
		
		// Move .apk files to the root directory
		if (extension.equals(".apk")) {
			// .apk files go under the root folder instead of media, keeping destName's relative
			// path.
			File filesFolder = DirectorySettings.getRoot();
			destFile = new File(filesFolder, destName);
		}
		
		File destFolder = extension.equals(".apk") ? DirectorySettings.getRoot() : mediaFolder;
		// The source must stay inside the media folder and the destination inside the folder it
		// was mapped to; if either check fails, the move is refused.
		if (!isInsideFolder(mediaFolder, srcFile) || !isInsideFolder(destFolder, destFile)) {
			log.info("File move from " + srcName + " to " + destName + " is outside the allowed folder");
			return false;
		}
		
		// An existing destination is removed so the move replaces it.
		if (destFile.exists()) {
			// Overwrite existing file
			destFile.delete();
		}
		try {
			// Wait a second before moving the file
			Thread.sleep(1000);
			log.info("Moving file " + srcFile.getAbsolutePath());
			success = moveFile(srcFile, destFile);
			// If renaming fails, the file is copied instead, and the source stays in place.
			if (!success) {
				log.info("File moved failed, trying copy file instead");
				success = copyFile(srcFile, destFile);
			} else {
				log.info("File moved to " + destFile.getAbsolutePath());
			}
		} catch (Exception e) {
			log.error("Failed move file with error ", e);
			success = copyFile(srcFile, destFile); // Try copy the file instead
		}
		
		// Only a successful .apk move hands the file to the controller's upgrade.
		if (success &&extension.equals(".apk")) {
			//Start upgrade
			playerController.upgrade(destFile);
		}
		
		return success;
	}
	
	
	/**
	 * run the download manager
	 */
	@Override
	public void run() {
		log.info("Download manager thread starting...");
		
		// Each pass handles at most one entry and then sleeps 200 ms; after any exception it waits
		// 10 s. Clearing running ends the loop after the current pass, including any download in
		// progress.
		while(running) {
			try {
				downloadNext();
				
				if (running) Thread.sleep(200);
			} catch(Exception e) {
				log.warn("Failed to run download next with exception ", e);
				
				// Wait before going to the next download
				try {
					// An interrupt during this wait is ignored, so only the running flag stops the
					// loop.
					Thread.sleep(10000);
				} catch (InterruptedException ee) {;}
			}
		}
		
		log.info("Shutting down the download manager thread...");
	}
	

	public void start() {
		log.info("Starting download manager...");
		running = true;
		// Every call makes a new thread over the same queue, so start is meant to pair with stop.
		thread = new Thread(this);
		thread.setName("DownloadManager-Thread" + DownloadManagerIndex++);
		thread.start();
	    log.info("Download manager started - " + thread.getName());
	}
	

	/**
	 * Start a download
	 * @param url the url address of the content
	 * @param resultFileName the name of the content
	 * @param contentId the id of the content
	 * @return true if the download has been queued or is already in the download list
	 */
	public boolean startDownloadMediaFile(String url, String resultFileName, long contentId) {
			IDownloadEntry de = new FileEntry(this);

	        // The key is the text after the last '/': 'a/b/clip.mp4' gives 'clip.mp4', and a url
	        // with no '/' gives the whole url.
	        String fileName = url.substring(url.lastIndexOf('/')+1, url.length());

			synchronized(currentDownloads) {
				// A name already queued or downloading is not added again, but the call still
				// reports true.
				if(currentDownloads.containsKey(fileName)){
					log.debug("Will not add file " +fileName +" for download since its already in the download list.");
					IDownloadEntry entry = currentDownloads.get(fileName);
					return true;
				} else {
					de.Init(fileName, url);
					de.SetResultFileName(resultFileName);
					de.EnableJavascriptCallback();

					try{
						// put blocks while 1000 entries are waiting; an interrupt while waiting
						// gives false and leaves the table unchanged.
						currentDownloadQueue.put(de);   //This is a ArrayBlockingQueue

						currentDownloads.put(de.getIdentifier(), de);
					} catch(InterruptedException ex){
						return false;
					}

					return true;
				}
			}
	}
		
	
	/**
	 * stop the download manager thread.
	 */
	public void stop() {
		// Only clears the flag: the worker exits after its current pass, and stop returns without
		// waiting. start must have run first, since thread is read here.
		running = false;
		log.info("Download manager stopped - " + thread.getName());
	}
	
	/**
	 * Unpack widget package into a folder of the same name
	 * @param mediaFilePath the file path of the widget
	 * @return the uri of the external storage root
	 */
	public String unpackWidgets(String mediaFilePath){
		try {
			File mediaFolder = DirectorySettings.getMedia();
			File packageFile = new File(mediaFolder, mediaFilePath);
			// The extract folder is the package path without its extension, so 'app.wgt' unpacks
			// to 'app'. A path with no dot throws here, and the catch below logs it.
			File extractDirectory = new File(mediaFolder, mediaFilePath.substring(0, mediaFilePath.lastIndexOf('.')));
			if (!packageFile.exists()) {
				log.info("Widget folder " + mediaFilePath + " does not exist");
			}
			// Both paths must stay inside the media folder before unzip runs; a missing package is
			// only logged above.
			boolean success = isInsideFolder(mediaFolder, packageFile)
					&& isInsideFolder(mediaFolder, extractDirectory)
					&& BasePlayer.unzip(packageFile, extractDirectory);
			
			if (success) {
				// This marker file is what mediaFileExists looks for to treat the widget as fully
				// unpacked.
				File successFile = new File(Environment.getExternalStorageDirectory() + "/renmetor/media/"+mediaFilePath.substring(0, mediaFilePath.lastIndexOf('.')) +"/unpack_success");
				successFile.createNewFile();
				log.info("Unpack success for " + mediaFilePath );
			} 
		} catch (Exception e) {
			log.error("Unpack failed for "+mediaFilePath);
			e.printStackTrace();
		}

		// The external storage root's URI is returned whether or not unpacking succeeded.
		File rootMediaFolder = new File(Environment.getExternalStorageDirectory() + "/");
		return Uri.fromFile(rootMediaFolder).toString();
	}
}
