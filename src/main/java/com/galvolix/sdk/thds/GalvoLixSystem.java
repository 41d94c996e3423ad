/*
 * Gives the script side device services through the shared KKPlatform. Toasts and dialogs are
 * posted to the main thread, while clipboard, vibration, notification and wake-lock calls run on
 * the caller's thread. The only state is the wake lock: startLock replaces it and releaseLock
 * drops it, so at most one lock is held through this object.
 */
package com.galvolix.sdk.thds;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.widget.Toast;

import com.galvolix.sdk.receivers.NotificationReceiver;

public class GalvoLixSystem extends GalvoLixThds {

	static final String CHANNEL_ID = "galvolix";

	PowerManager.WakeLock wakeLock;

	// 提示和对话框要在主线程显示，脚本端可能在其他线程调用
	public void showTips(String msg) {
		galvoLix().thread().runOnMain(m -> {
			Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
			return true;
		});
	}

	/**
	 * buttons[0] is the negative button, buttons[1] the positive one and buttons[2] the neutral
	 * one; each calls the listener at its index.
	 */
	public void showDialog(String title, String msg, String[] buttons, DialogInterface.OnClickListener[] listeners) {
		galvoLix().thread().runOnMain(m -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity()).setTitle(title).setMessage(msg);
			// Buttons past the third are ignored. listeners needs an entry for each shown button,
			// or the index fails inside the main-thread callback.
			if (buttons.length > 0) {
				builder.setNegativeButton(buttons[0], listeners[0]);
			}
			if (buttons.length > 1) {
				builder.setPositiveButton(buttons[1], listeners[1]);
			}
			if (buttons.length > 2) {
				builder.setNeutralButton(buttons[2], listeners[2]);
			}
			builder.show();
			return true;
		});
	}

	/**
	 * Keeps the screen on for time seconds, or until releaseLock when time is 0 or less.
	 */
	public String startLock(int time) {
		// Releasing first means a second call replaces the earlier lock instead of leaving it held
		// with no reference to it.
		releaseLock();
		PowerManager pm = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "galvolix:screen");
		if (time > 0) {
			// The long multiply keeps large values from overflowing: 30 gives a 30000 ms timeout.
			wakeLock.acquire(time * 1000L);
		} else {
			wakeLock.acquire();
		}
		return "success";
	}

	public void releaseLock() {
		// A timed lock may already have run out, and releasing a lock that is not held throws,
		// hence the isHeld check.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		wakeLock = null;
	}

	public void setClipBoard(String text) {
		ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/**
	 * Returns "" when the clipboard holds no text.
	 */
	public String getClipBoard() {
		ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = cm.getPrimaryClip();
		// Only the first clip item is read. An item without text, such as a URI, also yields "".
		if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
			return "";
		}
		return clip.getItemAt(0).getText().toString();
	}

	public void shake(int ms) {
		Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(ms);
	}

	/**
	 * number is both the count shown and the notification's id. flag is the notification defaults
	 * (1 sound, 2 vibrate, 4 lights). A tap broadcasts the intent, or with none, one to
	 * NotificationReceiver that names the current activity in "mainact".
	 */
	public void show_notification(String title, String ticker, String content, int flag, int number, Intent intent) {
		Context ctx = context();
		if (intent == null) {
			// The default target is NotificationReceiver with its NOTIFY_ACTION, carrying the
			// class name of context() as "mainact".
			intent = new Intent(ctx, NotificationReceiver.class);
			intent.setAction(NotificationReceiver.NOTIFY_ACTION);
			intent.putExtra("mainact", ctx.getClass().getName());
		}
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channels exist only from Android O. The channel is created on every call under the
			// same id, named after the app.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, galvoLix().info().appName(), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(ctx, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(ctx);
		}
		// Using number as the request code keeps a separate pending intent per number, and
		// FLAG_UPDATE_CURRENT refreshes its extras when a number is reused.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, number, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setSmallIcon(ctx.getApplicationInfo().icon)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(content)
				.setDefaults(flag)
				.setNumber(number)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		// Posting with number as the id replaces any shown notification with that number, so
		// posting number 3 twice leaves a single notification.
		nm.notify(number, builder.build());
	}

	public String cancel_notify(int id) {
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(id);
		return "success";
	}

	public String cancel_all_notify() {
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		return "success";
	}
}
