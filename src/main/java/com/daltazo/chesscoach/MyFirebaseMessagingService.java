/*
 * Receives push messages through Firebase Cloud Messaging and turns each message that carries a
 * notification payload into a local high-importance notification. onMessageReceived first ensures
 * the channel exists on Android 8.0 and later. It then reads the title and body and passes them to
 * showNotification. showNotification builds the notification on that same channel ID, and tapping
 * it opens a fixed external URI. onNewToken only logs the new registration token.
 */
package com.daltazo.chesscoach;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMessagingService";
    private static final String TAGG = "myLog";
    private String CHANNEL_NAME = "Chess Coach Channel";
    /**
     * showNotification posts to this ID, so it must match the channel created in
     * createNotificationChannel.
     */
    private String CHANNEL_ID = "com.daltazo.chesscoach.notification.channel.high";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.d(TAGG, "New Token = " + token);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        remoteMessage.getData();
        Log.d(TAGG, "Notification: " + remoteMessage.getFrom());

        // Channels exist only from API 26; creating one again with an existing ID does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createNotificationChannel();
        }

        // Data-only messages have no notification part and only produce the log line above.
        if (remoteMessage.getNotification() != null) {

            String title = remoteMessage.getNotification().getTitle();

            String body = remoteMessage.getNotification().getBody();

            Log.d(TAGG, "Notification Title : " + title);
            Log.d(TAGG, "Notification Body : " + body);

            showNotification(title,body);
        }


    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel()
    {

        // IMPORTANCE_HIGH allows heads-up display; once the channel exists, the user's settings
        // override later importance changes made here.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

        // Set channel description
        channel.setDescription(getString(R.string.descriptionChannel));
        // Enable vibration
        channel.enableVibration(true);

        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Create channel
        notificationManager.createNotificationChannel(channel);

    }

    private void showNotification(String title, String body) {


        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro"));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(getApplicationContext(),CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        // Fixed id 1, so each new message replaces the previous notification instead of adding
        // another.
        notificationManager.notify(1, notification);

    }
}
