/*
 * Turns a timer broadcast into a notification. For the timer action it reads the title, content,
 * flag and num extras and shows a notification whose tap intent targets NotificationReceiver. That
 * tap intent carries only the mainact extra.
 */
package com.galvolix.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvolix.sdk.KKPlatform;

public class AlarmReceiver extends BroadcastReceiver {
    public static String TIMER_ACTION = "com.galvolix.actions.timer";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(TIMER_ACTION)) {
            // wake up app
            Intent newAppIntent = new Intent(KKPlatform.getInstance().context(), NotificationReceiver.class);
            newAppIntent.setAction(NotificationReceiver.NOTIFY_ACTION);

            String mainact = intent.getStringExtra("mainact");
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            // flag and num default to 1 when the broadcast lacks them, and title is passed twice
            // to show_notification.
            int sound = intent.getIntExtra("flag", 1);
            int content_number = intent.getIntExtra("num", 1);

            newAppIntent.putExtra("mainact", mainact);
            KKPlatform.getInstance().system().show_notification(title, title, content, sound, content_number, newAppIntent);

        }
    }
}
