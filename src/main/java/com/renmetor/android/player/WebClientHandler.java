/*
 * Declares callbacks for a finished page load and for a failed load with its error code.
 */
package com.renmetor.android.player;

public interface WebClientHandler {

	void onLoaded();

	void onLoadError(int errorCode, String description);

}
