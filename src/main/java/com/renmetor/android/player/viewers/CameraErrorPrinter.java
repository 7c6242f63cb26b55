/*
 * Prints the stack trace of a given CameraAccessException to standard error.
 */
package com.renmetor.android.player.viewers;

import android.hardware.camera2.CameraAccessException;

public final class CameraErrorPrinter
{
	public static void printAccessError(CameraAccessException e)
	{
		e.printStackTrace();
	}
}
