/*
 * Runs work on or off the main thread and reports whether the game's activity can still be used,
 * reading the activity from the shared platform each time.
 */
package com.galvolix.sdk.thds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GalvoLixThread extends GalvoLixThds {

	/**
	 * Posts the callback to the main thread; it runs once the main looper gets to it.
	 */
	public void runOnMain(Handler.Callback callback) {
		new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(0);
	}

	public void runOnThread(Runnable runnable) {
		// Each call starts a new thread.
		new Thread(runnable).start();
	}

	/**
	 * True while the game's activity is set and neither finishing nor destroyed.
	 */
	public boolean isAppAlive() {
		Activity act = activity();
		return act != null && !act.isFinishing() && !act.isDestroyed();
	}
}
