/*
 * Contract for one downloadable media item: Init gives it an identifier and URL, Download fetches
 * it, and the other methods report readiness, repetition and the result file's name.
 */
package com.renmetor.android.player.managers.entries;

public interface IDownloadEntry {
	public void Init(String identifier, String url);
	public boolean Download();
	public void EnableJavascriptCallback();
	public boolean IsReady();
	public boolean IsRepeating();
	public void SetRepeating(boolean repeat);
	
	public void SetResultFileName(String fileName);
	// returns the name of the result file.
	public String getName();
	
	public String getResultFilePath();
	
	public String getIdentifier();
}
