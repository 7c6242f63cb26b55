/*
 * Logs an exception that reached no other handler, naming the failing thread when one is given,
 * and then ends the whole process with status 2, so once installed no uncaught error lets the app
 * keep running.
 */
package com.renmetor.android.player.error;

import android.content.Context;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

/**
 * Handle all uncaught exceptions as a default exception handler
 * 
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {

	private static Logger log = LoggerFactory.getLogger("RenmetorLogging");

	private Context context = null;

	public DefaultExceptionHandler(Context context) {
		log.info("Default exception handler initiated");
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (thread != null) {
			log.error("Thread " + thread.getName() + ", Uncaught exception: "
					+ ex);
		} else {
			log.error("Uncaught exception: " + ex);
		}

		System.exit(2);
	}

}
