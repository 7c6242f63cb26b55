/*
 * Runs HTTP requests on one background thread and hands each result back on the Android main
 * thread through a callback. makeRequest opens the connection, sets headers, sends an optional
 * body, reads the response or error stream and posts success or error to the main looper.
 * makeSynchronousRequest wraps that same path and blocks its caller on a latch until the callback
 * fires.
 */
package com.renmetor.android.player;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RestControlClient {
	private ExecutorService executorService;
	private Handler mainHandler;

	public RestControlClient() {
		// A single worker means requests run one at a time, in the order they were submitted.
		this.executorService = Executors.newSingleThreadExecutor();
		// Every callback is posted through this handler, so onSuccess and onError always run on
		// the main thread.
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	public interface Callback {
		void onSuccess(String response);

		void onError(String error);
	}

	public void makeRequest(String urlStr, String method, Map<String, String> headers, String body, Callback callback) {
		executorService.execute(() -> {
			try {
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod(method);
				if (headers != null) {
					for (Map.Entry<String, String> entry : headers.entrySet()) {
						conn.setRequestProperty(entry.getKey(), entry.getValue());
					}
				}
				// The comparison is case-sensitive, so a body is written only for exactly "POST"
				// or "PUT" with a non-null body; other methods send no output.
				if ((method.equals("POST") || method.equals("PUT")) && body != null) {
					conn.setDoOutput(true);
					try (OutputStream os = conn.getOutputStream()) {
						byte[] input = body.getBytes("UTF-8");
						os.write(input, 0, input.length);
					}
				}
				int status = conn.getResponseCode();
				if (status >= 200 && status < 300) {
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					StringBuilder response = new StringBuilder();
					String line;
					// readLine drops line terminators, so a multi-line response comes back joined
					// with no separators between lines.
					while ((line = br.readLine()) != null) {
						response.append(line);
					}
					br.close();
					mainHandler.post(() -> callback.onSuccess(response.toString()));
				} else {
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
					StringBuilder error = new StringBuilder();
					String line;
					while ((line = br.readLine()) != null) {
						error.append(line);
					}
					br.close();
					mainHandler.post(() -> callback.onError("Error " + status + ": " + error.toString()));
				}
			} catch (Exception e) {
				// Any failure ends up here and is reported through onError, including a malformed
				// URL or a null error stream.
				mainHandler.post(() -> callback.onError("Exception: " + e.getMessage()));
			}
		});
	}

	public String makeSynchronousRequest(String urlStr, String method, Map<String, String> headers, String body)
			throws InterruptedException {
		final CountDownLatch latch = new CountDownLatch(1);
		final String[] result = new String[1];
		final String[] error = new String[1];

		makeRequest(urlStr, method, headers, body, new Callback() {
			@Override
			public void onSuccess(String response) {
				result[0] = response;
				latch.countDown();
			}

			@Override
			public void onError(String err) {
				error[0] = err;
				latch.countDown();
			}
		});

		// Blocks until either callback counts down; because those callbacks are posted to the main
		// looper, this must not be called from the main thread.
		latch.await();

		if (error[0] != null) {
			throw new RuntimeException("HTTP Error: " + error[0]);
		}

		return result[0];
	}

}
