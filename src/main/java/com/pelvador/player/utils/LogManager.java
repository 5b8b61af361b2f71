/*
 * Passes messages to android.util.Log at info, debug, error, verbose and warn levels, but only
 * while the shared static isDebug flag is true, and it starts false. The one-argument forms use a
 * fixed tag and the two-argument forms use the caller's tag.
 */
package com.pelvador.player.utils;

import android.util.Log;

public class LogManager {
	private static final String TAG = "vhallrtc sdk";
	/**
	 * Read on every call, so changing it takes effect from the next message; it is neither
	 * volatile nor synchronized.
	 */
	public static boolean isDebug = false;

	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void v(String msg) {
		if (isDebug)
			Log.v(TAG, msg);
	}

	public static void w(String msg) {
		if (isDebug)
			Log.w(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (isDebug)
			Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug)
			Log.w(tag, msg);
	}
}
