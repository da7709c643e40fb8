/*
 * On each broadcast it receives, posts a fixed reminder notification; tapping it brings
 * SDLActivity forward with an "app_notification" extra set to true. On Android 8.0 and above it
 * first registers channel "0", the same id the builder targets, because notifications there need
 * an existing channel.
 */
package org.libsdl.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import blocks.pop.blast.cube.fruit.pzla.R;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID   = "notification-id";
    public static String NOTIFICATION      = "notification";
    public static boolean IS_RUNNING = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mainActivityIntent = new Intent(context, SDLActivity.class);
        // Reuses an existing SDLActivity instance by moving it to the top of its task instead of
        // starting a new copy.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mainActivityIntent.putExtra("app_notification", true);

        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the
        // fresh extras apply.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // For Android Oreo and above we need to create a channel and channel is notification's parent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // Registering an already existing channel id does not fail, so repeating this on every
            // broadcast is harmless.
            NotificationChannel mChannel = new NotificationChannel("0", "Channel name", importance);

            mChannel.setDescription("Channel description");

            notificationManager.createNotificationChannel(mChannel);
        }

        Notification notification;

        notification = new NotificationCompat.Builder(context, "0")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Ready to have Fun?")
                .setContentText("Come play exciting levels!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The constant id 1 makes each broadcast replace the previous notification rather than
        // stack another.
        manager.notify(/*notification id*/1, notification);
    }
}
