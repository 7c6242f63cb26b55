/*
 * Downloads one media file from a URL into a temporary file, then copies it into the media folder
 * and deletes the temporary copy, while tracking a status and an earliest time for the next try.
 * Init must run before Download, because it sets the URL and both files. If the result file
 * already exists, Download first sends a HEAD request and skips the transfer when the remote
 * Last-Modified is not newer. Otherwise it sends a GET, follows a Location header by hand and
 * streams the body, with progress reports to the page every 10 percent. Failures caught as
 * exceptions mark the entry FAILED and hold back retries for one minute.
 */
package com.renmetor.android.player.managers.entries;

import com.renmetor.android.player.configuration.DirectorySettings;
import com.renmetor.android.player.configuration.PlayerSettings;
import com.renmetor.android.player.managers.DownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

public class FileEntry implements IDownloadEntry{
	
	/**
	 * A static logger under a fixed name, shared by every entry.
	 */
	private static Logger log = LoggerFactory.getLogger("RenmetorLogging"); 
	/**
	 * Only its playerController is used here, to run page JavaScript when callbacks are enabled.
	 */
	DownloadManager downloadManager = null;
	
	/**
	 * The name passed to Init; its text from the last '.' on gives the extension.
	 */
	protected String Identifier = null;
	
	protected String MediaUrl = null;
	
	protected String Extension = null;
	
	/**
	 * Named with a random UUID in the temp directory, so entries that share a file name do not
	 * write to the same temp file.
	 */
	protected File TempFile = null;
	
	/**
	 * Always resolved through mediaFile, so it lies inside the media folder.
	 */
	protected File ResultFile = null;
	
	/**
	 * When true, a successful download returns false and sets the next check one minute later.
	 */
	private boolean repeating = false;
		
	private boolean enableJavascriptCallback = false;
	
	/**
	 * Becomes OK only in ReturnSuccess; IsReady reports whether it is OK.
	 */
	private FileEntryStatusEnum Status = FileEntryStatusEnum.NOT_READY;
	
	// Earliest time at which the next download may be made
	private Date nextDownloadDate = new Date(0);
		
	
    /**
     * All fields except the manager stay null until Init is called.
     */
    public FileEntry(DownloadManager downloadManager ) {
		super();
		this.downloadManager = downloadManager;
	}
	
    /**
     * Copy the source file to the destination file and delete the source file.
     * 
     * @param src, the source file that will be copied from
     * @param dest, the destination file that will be copied to
     * 
     */    
    public static boolean Copyfile(File src, File dest) {
    	// The inner try-with-resources closes both streams before the source is deleted. The outer
    	// catches turn open and I/O errors into a false result, and in that case the source is
    	// left in place.
    	try{
	    	try (InputStream in = new FileInputStream(src);
	    			OutputStream out = new FileOutputStream(dest)) {
	    	byte[] buf = new byte[4096];
	    	int i = 0;
	    	while((i=in.read(buf)) > 0){
	    		out.write(buf, 0, i);
	    	}
	    	}
	    	log.debug("File copied from " + src + " to " + dest );
	    	
	    	//Delete the source file
	    	src.delete();
	    	
	    	return true;
    	}catch(FileNotFoundException ex){
    		log.error("Could not find file " + src + " when trying to copy it");
    		log.debug(ex.toString());
    	}catch(IOException e){
    		log.error("Got IOException when trying to copy file  " + src + " to " + dest );
    		log.debug(e.toString());
    	}
		return false;
    }
	
    
    /**
     * Sets OK and gives Download its success result: true for a single entry, false for a
     * repeating one.
     */
    private boolean ReturnSuccess(){
    	Status = FileEntryStatusEnum.OK;
		if(repeating){
			// A repeating entry is not downloaded again right away, so we just set the next download date one minute ahead and return false, 
			// so the start download method does not advance until next download.
			nextDownloadDate = new Date(System.currentTimeMillis() + (1000 * 60));
			// The date is formatted only when debug logging is on, so no formatter is built
			// otherwise.
			if(log.isDebugEnabled()) {
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");;
				log.debug("Next download of " + Identifier + " will be done at " + dateFormat.format(nextDownloadDate) + "."); 
			}
			return false;
		}
		
		return true;
    }
    
    /**
     * Returns true only when a non-repeating entry's file is in place, either freshly copied or
     * unchanged. False covers waiting, a repeating success and failure, and Status tells these
     * apart.
     */
    public boolean Download() {

		Date date = null;
		URL url;
		InputStream is = null;
		FileOutputStream os =null;
		
		try {
			
			// Do not try again before the next allowed download time
			Date now = new Date(System.currentTimeMillis());
			// After a failure at 12:00:00, every call before 12:01:00 returns false here without
			// touching the network.
			if(nextDownloadDate.after(now)) {
				return false;
			}
			
			// ResultFile is null until Init runs; the NullPointerException this would raise is
			// caught by the final catch and marks the entry FAILED.
			log.info("Download queue is not empty, will start download of " + ResultFile.getName());
			
			url = new URL(MediaUrl);
			URLConnection con = null;
			HttpURLConnection httpcon = null;
			
			try {
				Date sourceDate = null;
				if(ResultFile.exists()) {
					Date localDate = new Date(ResultFile.lastModified());
					
					httpcon = (HttpURLConnection) url.openConnection();
					
					httpcon.setConnectTimeout(PlayerSettings.Instance().ConnectionTimeout);
					httpcon.setReadTimeout(PlayerSettings.Instance().DownloadMediaTimeout);
					// HEAD fetches only the headers, so the date check does not transfer the body.
					httpcon.setRequestMethod("HEAD");
					httpcon.connect();
					
			        long time = httpcon.getLastModified();

					// getLastModified gives 0 when the header is missing or unreadable, so the
					// header is parsed here as an HTTP date. If the header is missing, there is
					// no source date.
					if (time != 0) {
						sourceDate = new Date(time);
					}					
		            else {
		                //in this case get header fields "by hand".
		                String field = httpcon.getHeaderField("Last-Modified");
		                
		                DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz");
	                    
	        			if (field != null) try {
	        				sourceDate = new Date(df.parse(field).getTime());
	        			} catch (ParseException e) {
	        				log.error("Failed to parse last modifed value (" + field + ") from media");
	        			}
	                }
					httpcon.disconnect();
		           	
		           	// The file is downloaded again when the remote date is unknown or strictly
		           	// newer; an equal date counts as unchanged. With a local time of 10:00, a
		           	// remote 09:00 skips the download, while a remote 11:00 fetches it.
		           	if ((sourceDate==null)||(sourceDate.after(localDate))){		// File is changed since last download
		           	} else {
		           		log.debug("Media " + MediaUrl + " is already downloaded and not changed so it will not be downloaded again."); 
		           		//Set lastmodifed to current time
		           		File f = ResultFile;
		           		// Later checks then compare the remote date with the time of this check
		           		// instead of the original download time.
		           		f.setLastModified(System.currentTimeMillis());
		           		return ReturnSuccess();
		           	}
				}
				
				log.info("Will start download of file from url " + MediaUrl + ", repeating = " + repeating + " and status = " + Status);					

				httpcon = (HttpURLConnection) url.openConnection();
				
				//Redirects are handled manually
				httpcon.setInstanceFollowRedirects(false);
				//Set up a timeout
				httpcon.setConnectTimeout(PlayerSettings.Instance().ConnectionTimeout);
				httpcon.setReadTimeout(PlayerSettings.Instance().DownloadMediaTimeout);
				
				httpcon.setRequestMethod("GET");
				  
				//Open connection
				httpcon.connect();
				// Any response that carries Location is treated as a redirect, whatever its status
				// code.
				if(httpcon.getHeaderField("Location")!=null)
				{
					URL urlRedirect = new URL(httpcon.getHeaderField("Location"));
					
					httpcon.disconnect();
					
					// secondary connection for redirect
					log.info("Will start download of file from redirect url " + urlRedirect);
					con = urlRedirect.openConnection();
					//Set up timeout
					con.setConnectTimeout(PlayerSettings.Instance().ConnectionTimeout);
					con.setReadTimeout(PlayerSettings.Instance().DownloadMediaTimeout);	
					con.connect();
					// the first connection is already disconnected
					httpcon = null;
				}

				if(TempFile.exists())
					TempFile.delete();

				log.debug("Downloaded media will be temporarily stored at " + TempFile.getPath());					

				os = new FileOutputStream(TempFile);
			
				// if this is a redirect connection we should use it.
				if(con!=null)
					is = con.getInputStream();
				else
					is= httpcon.getInputStream();
				
				// getContentLength gives -1 when the length is unknown; the body is then accepted
				// only if it is chunked.
				int contentLength = (con!=null ? con.getContentLength() : httpcon.getContentLength());
				if(contentLength > 0)
					log.debug("Expected file size is " + contentLength + " bytes.");
				else {
					String headerField = (con!=null ? con.getHeaderField("Transfer-Encoding") : httpcon.getHeaderField("Transfer-Encoding"));
					if ("chunked".equalsIgnoreCase(headerField)) {
						log.debug("Got no content length since request is chunked, this is ok.");
					}
					else {
						log.error("Got no content length, and request is NOT chunked. Must be an error?");
						// No retry delay is set on this path, so the next call tries again at
						// once.
						Status = FileEntryStatusEnum.FAILED;
						return false;
					}
				}
					
				
			    //read the input stream and write it
				int size = 1024;
			    byte[] buf = new byte[size]; // byte buffer
			    int count = 0;
			    int totalCount = 0;
			   
			    int percentPrecessed = 0;
			    
			    // read returns -1 at end of stream, which ends the loop.
			    while(true){
			    	count = is.read(buf);
			    	if(count<= 0)
			    		break;
			    	
			    	os.write(buf, 0, count);
			   
			    	// count the downloaded bytes
			    	totalCount += count;
			    	
			    	// send the current progress to javascript
			    	if(contentLength > 0){
		    		double d1 = totalCount;
		    		double d2 = contentLength;
		    		// For example, 51200 of 102400 bytes gives 50.0, which truncates to 50.
		    		double result1 = d1 / d2 * 100.0;
		    				    		
		    		double current = result1;
		
		    		// calculate the current percentage.
		    		int currentPercetage = (int) current;
		    		// Only exact multiples of 10 are reported, each once, and a step past a
		    		// multiple is not reported. For a 4000-byte file read in 1024-byte chunks the
		    		// values are 25, 51, 76 and 100, so only 100 is sent.
		    		if(currentPercetage != percentPrecessed && (currentPercetage % 10) == 0){
		    			if(enableJavascriptCallback)
		    				downloadManager.playerController.runJavascript( "if(typeof(Player.sendProgress) === 'function'){" + 
		    						"\tPlayer.sendProgress([" + currentPercetage + "]);" +  
		    					"}");

		    			log.debug("The current percentage is " + currentPercetage);
		    			percentPrecessed = currentPercetage;
		    		}			    	
		    	}
			    		    
			    }
			    
			    log.debug("Finished downloading of file, got " + totalCount + " bytes.");
			    
			    // Rejects a short or long body when the length is known, such as 80 of 100 bytes,
			    // and rejects an empty body in every case. Status and the retry time stay as they
			    // were.
			    if((contentLength > 0) && (totalCount != contentLength) || (totalCount == 0)) {
			    	log.error("Failed to download entire file, got: " + totalCount + " instead of " + contentLength);
			    	return false;
			    }
			    			    

			    // Both streams are closed before ProcessFile, so all bytes are flushed to the temp
			    // file before it is copied.
			    is.close();
			    os.close();
			    
			    if(httpcon!=null)
			    	httpcon.disconnect();
			    
			    //Process file
				if(ProcessFile()){
					log.info("Successfully downloaded \"" + MediaUrl + "\" to \"" + ResultFile.getAbsolutePath() + "\"");
					if(enableJavascriptCallback)
						downloadManager.playerController.runJavascript( "Player.loadComplete([1000]);" );
					return ReturnSuccess();
				} else {
					Status = FileEntryStatusEnum.FAILED;
					return false;						
				}	
			}
			finally{
				// This runs on every return path, including the early ones, and ignores errors
				// from closing.
				try {
					if (is != null)
						is.close();
					if (os != null)	
						os.close();
					if (httpcon != null) 
						httpcon.disconnect();	
				} catch (IOException e) {
					
				}
			}
			
		}catch (MalformedURLException e) {
			// Each catch below sets FAILED and pushes the next allowed attempt 60000 ms into the
			// future.
			log.warn("Failed to download file locally from url " +MediaUrl +" with error: " + e );
			Status = FileEntryStatusEnum.FAILED;
			date = new Date(System.currentTimeMillis() + 60000L);
			nextDownloadDate = date;
		}
		catch (IOException e) {
			log.warn("Failed to download file locally from url " +MediaUrl +" with error: " + e );
			Status = FileEntryStatusEnum.FAILED;
			date = new Date(System.currentTimeMillis() + 60000L);
			nextDownloadDate = date;
		} 
		catch (Exception e) {
			log.warn("Failed to download file locally from url " +MediaUrl +" with error: " + e );
			Status = FileEntryStatusEnum.FAILED;
			date = new Date(System.currentTimeMillis() + 60000L);
			nextDownloadDate = date;
		}
		return false;
	}
   
    public void EnableJavascriptCallback(){
    	this.enableJavascriptCallback = true;
    }

    /**
     * mediaFile runs before any field is set, so a rejected name leaves the entry unchanged. For
     * "clip.mp4" the extension is ".mp4"; an identifier without a '.' makes substring throw.
     */
    public void Init(String identifier, String mediaUrl){
		File resultFile = mediaFile(identifier);
    	String extension = identifier.substring(identifier.lastIndexOf('.'),identifier.length());
		File tempFile = new File(DirectorySettings.getTemp(), UUID.randomUUID().toString() + extension);
		
		this.Identifier = identifier;
		this.MediaUrl = mediaUrl;
		this.Extension = extension;
		this.TempFile = tempFile;
		this.ResultFile = resultFile;
    }
    
	public boolean IsReady() {
		return Status == FileEntryStatusEnum.OK;
	}

	public boolean IsRepeating() {
		return repeating;
	}

	/**
	 * Moves the temp file to the result file by copying it and then deleting the source.
	 */
	public boolean ProcessFile(){
		File src = this.TempFile;
		File dest = this.ResultFile;
		
		return FileEntry.Copyfile(src, dest);
	}
	
	public void SetRepeating(boolean repeat) {
		repeating = repeat;
	}

	/**
	 * A name such as "../x" that leaves the media folder makes this throw
	 * IllegalArgumentException.
	 */
	public void SetResultFileName(String fileName) {
		ResultFile = mediaFile(fileName);
	}

	/**
	 * Compares canonical paths, so "sub/a.mp4" is accepted while "../x.mp4" is rejected. The added
	 * trailing separator stops a sibling folder such as "media2" from matching the prefix "media".
	 * An IOException from canonicalization is rethrown as IllegalArgumentException.
	 */
	private static File mediaFile(String name) {
		File file = new File(DirectorySettings.getMedia(), name);
		File base = new File(DirectorySettings.getMedia(), ".");
		try {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			if (!file.getCanonicalPath().startsWith(basePath))
				throw new IllegalArgumentException("File name " + name + " is outside the media folder");
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not resolve file name " + name, e);
		}
		return file;
	}

	/**
	 * Only the file name, without its directory.
	 */
	public String getName(){
		return ResultFile.getName();
	}
	
	/**
	 * Also returns only the file name, the same value as getName.
	 */
	public String getResultFilePath(){
		return ResultFile.getName();
	}
	
	public String getIdentifier(){
		return Identifier;
	}
}
