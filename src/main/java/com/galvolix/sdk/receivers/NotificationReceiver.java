/*
 * Handles a notification tap. If the app process is still alive, it starts the activity class
 * named by the mainact extra. Otherwise it starts the package's launch intent, so the app opens
 * either way.
 */
package com.galvolix.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvolix.sdk.KKPlatform;

public class NotificationReceiver extends BroadcastReceiver {
    public static String NOTIFY_ACTION = "com.galvolix.actions.notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (KKPlatform.getInstance().thread().isAppAlive()) {
            // alive
            try {
                String mainact = intent.getStringExtra("mainact");
                Class cls = Class.forName(mainact);
                Intent newAppIntent = new Intent(context, cls);
                // An activity started from a receiver's non-activity context needs
                // FLAG_ACTIVITY_NEW_TASK.
                newAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newAppIntent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // dead
            KKPlatform.print("NotificationReceiver: the app process is dead");
            String package_name = KKPlatform.getInstance().info().packageName();
            Intent newAppIntent = context.getPackageManager().getLaunchIntentForPackage(package_name);
            // RESET_TASK_IF_NEEDED lets an existing task of the app be reset when the launch
            // intent brings it forward.
            newAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(newAppIntent);
        }


    }
}
