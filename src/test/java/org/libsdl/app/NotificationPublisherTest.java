/*
 * Checks, under Robolectric, that broadcasting to NotificationPublisher twice leaves one
 * notification under id 1 and creates channel "0". The notification is titled as a reminder, and
 * its immutable tap intent opens SDLActivity with the app_notification extra set.
 */
package org.libsdl.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

    @Test
    public void broadcastPostsReminderThatOpensGame() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        context.sendBroadcast(new Intent(context, NotificationPublisher.class));
        // A second broadcast checks that posting again replaces the earlier notification under the
        // same id instead of adding another.
        context.sendBroadcast(new Intent(context, NotificationPublisher.class));
        // Broadcast receivers run on the main looper, so it must be drained before asserting, or
        // nothing will have been posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(manager.getNotificationChannel("0"));
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Ready to have Fun?", notification.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so the test can check
        // its target and extras without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SDLActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("app_notification", false));
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }
}
