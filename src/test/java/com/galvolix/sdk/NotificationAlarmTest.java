/*
 * Drives notifications and alarms through jsCall and inspects them through Robolectric's
 * NotificationManager and AlarmManager shadows. It covers posting, cancelling one or all, what a
 * tap on a notification starts, and how a scheduled alarm turns into a notification. Nothing fires
 * on its own here: each pending intent is sent by hand, and idle() then runs whatever it posted to
 * the main looper.
 */
package com.galvolix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class NotificationAlarmTest extends PlatformTestBase {

    /**
     * Looked up again on each call, from the activity that the base class starts fresh for each
     * test.
     */
    NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationPostsUnderItsNumberAndCancels() {
        assertEquals("success", js(125, "{\"title\":\"a\",\"content\":\"b\",\"number\":2}"));
        Notification posted = shadowOf(notifications()).getNotification(2);
        assertEquals("a", shadowOf(posted).getContentTitle().toString());
        assertEquals("b", shadowOf(posted).getContentText().toString());
        // The number is the notification's id: posting with number 2 is found at id 2, and
        // cancelling with "2" removes it.
        assertEquals("success", js(126, "2"));
        assertNull(shadowOf(notifications()).getNotification(2));

        // A notification without a number still posts, and the next one with number 3 makes two in
        // all, so the two sit under different ids.
        js(125, "{\"title\":\"a\"}");
        js(125, "{\"title\":\"c\",\"number\":3}");
        assertEquals(2, shadowOf(notifications()).size());
        assertEquals("success", js(127, ""));
        assertEquals(0, shadowOf(notifications()).size());
        // Text that is not JSON answers "null data" instead of throwing.
        assertEquals("null data", js(125, "not json"));
    }

    @Test
    public void tapBringsTheRunningGameBack() throws Exception {
        js(125, "{\"title\":\"a\",\"number\":2}");
        // contentIntent is the tap. Sending it and idling the looper lets its target run, which
        // here starts RecordingActivity again.
        shadowOf(notifications()).getNotification(2).contentIntent.send();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tapRelaunchesTheGameWhenItsActivityIsGone() throws Exception {
        ComponentName launcher = new ComponentName(activity, RecordingActivity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        js(125, "{\"title\":\"a\",\"number\":2}");
        // With the activity destroyed before the tap, the tap starts the launcher entry
        // (ACTION_MAIN with the registered component). That is why the launcher filter is
        // registered with the package manager first.
        controller.pause().stop().destroy();
        shadowOf(notifications()).getNotification(2).contentIntent.send();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(launcher, started.getComponent());
    }

    @Test
    public void alarmFiresANotificationAndCancels() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // now is read before scheduling so that the trigger time can be compared in whole seconds
        // with a tolerance of 1. For example, now = 10,000 ms expects 10 + 5 = 15 s.
        long now = System.currentTimeMillis();
        assertEquals("success", js(128, "{\"id\":2,\"difftime\":5,\"title\":\"t\",\"content\":\"c\",\"number\":4}"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(now / 1000 + 5, alarm.getTriggerAtMs() / 1000, 1);

        // Sending the alarm's operation stands in for the alarm firing. The notification it posts
        // uses the number 4, not the alarm id 2.
        alarm.operation.send();
        idle();
        Notification fired = shadowOf(notifications()).getNotification(4);
        assertEquals("t", shadowOf(fired).getContentTitle().toString());
        fired.contentIntent.send();
        idle();
        assertEquals(RecordingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Cancelling goes by the alarm's id, and afterwards no alarm is left scheduled.
        assertEquals("success", js(129, "2"));
        assertNull(alarms.peekNextScheduledAlarm());
        // Without difftime the alarm is refused with "pass time", and cancelling id 0 is refused
        // with "id less than 0".
        assertEquals("pass time", js(128, "{\"id\":3,\"title\":\"t\"}"));
        assertEquals("id less than 0", js(129, "0"));
    }
}
