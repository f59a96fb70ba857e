/*
 * Starts screens and services directly, as the system would, and checks what they produce: the
 * Banner buttons, CoinsActivity showing coins read from a private file and handing them back when
 * paused, MyFirebaseMessagingService posting a notification for a push broadcast sent to the app,
 * and NotificationHelper posting on the app's channel. Started activities and pending intents are
 * read back through Robolectric shadows rather than run. The messaging library's receiver passes
 * work to its own executor, so the push test uses await to poll the main looper until a result
 * appears.
 */
package com.daltazo.chesscoach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

/** Screens and services that nothing in the app starts: Android starts them by Intent or delivers to them. */
@RunWith(RobolectricTestRunner.class)
public class HostStartedTest {

    /**
     * The pro app's store page; both the banner's download button and the push notification's tap
     * open it.
     */
    private static final String PRO_PAGE = "https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro";

    /**
     * The application context, through which files, broadcasts and system services are reached.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Banner banner() {
        Intent intent = new Intent(context, Banner.class).putExtra("countLines", 30);
        return Robolectric.buildActivity(Banner.class, intent).setup().get();
    }

    @Test
    public void bannerClosesAndOpensTheProPage() {
        Banner banner = banner();
        banner.findViewById(R.id.banner_download).performClick();
        // Download starts a VIEW intent for the store page and leaves the banner open;
        // close_button and banner_close both finish it, and the second is checked on a new banner
        // because the first is already finishing.
        Intent store = shadowOf(banner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(PRO_PAGE, store.getData().toString());
        assertFalse(banner.isFinishing());

        banner.findViewById(R.id.close_button).performClick();
        assertTrue(banner.isFinishing());
        banner = banner();
        banner.findViewById(R.id.banner_close).performClick();
        assertTrue(banner.isFinishing());
    }

    @Test
    public void coinsScreenShowsTheSavedCoinsAndReturnsThemOnLeaving() throws Exception {
        // With no countCoins file yet, the screen shows 0.
        CoinsActivity empty = Robolectric.buildActivity(CoinsActivity.class).setup().get();
        assertEquals(empty.getString(R.string.numberCoins) + " 0",
                ((TextView) empty.findViewById(R.id.textCountCoins)).getText().toString());

        // Writes the count to the private file name the screen reads; a new activity is built
        // afterwards so that its onCreate sees the value.
        try (Writer writer = new OutputStreamWriter(context.openFileOutput("countCoins", Context.MODE_PRIVATE))) {
            writer.write("40");
        }
        ActivityController<CoinsActivity> controller = Robolectric.buildActivity(CoinsActivity.class).setup();
        CoinsActivity coins = controller.get();
        TextView count = coins.findViewById(R.id.textCountCoins);
        assertEquals(coins.getString(R.string.numberCoins) + " 40", count.getText().toString());
        assertEquals("40", ((TextView) coins.findViewById(R.id.imageViewCinema)).getText().toString());

        // no ad loads through the stand-in, so watching rewards nothing
        coins.findViewById(R.id.watchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(coins.getString(R.string.numberCoins) + " 40", count.getText().toString());

        // Pausing finishes the screen and sets RESULT_OK, with the count under the extra "name",
        // which is how the caller gets the coins back.
        controller.pause();
        assertTrue(coins.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coins).getResultCode());
        assertEquals(40, shadowOf(coins).getResultIntent().getIntExtra("name", -1));
    }

    /**
     * The channel expected for push notifications from the service; the helper test instead
     * compares against R.string.channelId.
     */
    private static final String CHANNEL = "com.daltazo.chesscoach.notification.channel.high";

    /** Runs the main looper until the SDK's own threads have done their part, or 10 s have passed. */
    private static <T> T await(Callable<T> result) throws Exception {
        // 1000 rounds with a 10 ms sleep give the 10 s bound; each round idles first, so callbacks
        // that other threads posted to the main thread have run before the check, and a timeout
        // returns null for the caller to assert against.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void pushMessageDeliveredByTheHostPostsTheAppsNotification() throws Exception {
        // A RECEIVE broadcast addressed to this package, carrying the sender, a message id made
        // unique with nanoTime, and the gcm.n.* notification fields for title and body.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "1234567890")
                .putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New puzzles")
                .putExtra("gcm.n.body", "Ten new forks");
        context.sendOrderedBroadcast(message, null);

        // the SDK's receiver starts the service from its executor; run what it started
        Intent started = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNotNull(started);
        // Robolectric only records startService, so create and startCommand run the service's
        // lifecycle by hand.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, started)
                .create().startCommand(0, 1).get();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // The notification is expected under id 1 and may be posted from another thread, so it is
        // awaited as well.
        Notification posted = await(() -> notifications.getNotification(1));
        assertNotNull(posted);
        assertEquals(CHANNEL, posted.getChannelId());
        assertEquals("New puzzles", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new forks", posted.extras.getString(Notification.EXTRA_TEXT));
        // The notification's pending intent wraps an intent whose data is the store page.
        assertEquals(PRO_PAGE, shadowOf(posted.contentIntent).getSavedIntent().getData().toString());

        // a new token is handed to the running service by the SDK
        service.onNewToken("token-1");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("myLog")) {
            logged |= item.msg.equals("New Token = token-1");
        }
        assertTrue(logged);
    }

    @Test
    public void notificationHelperPostsOnTheAppsChannel() {
        // The activity class passed here becomes the tap target; the channel check below requires
        // the helper to have registered the channel with the manager as well as to have posted.
        new NotificationHelper(context).sendHighPriorityNotification("Daily puzzle", "A mate in two", MainActivity.class);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // Exactly one notification is expected, so a second post would also fail the test.
        assertEquals(1, notifications.getAllNotifications().size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals(context.getString(R.string.channelId), posted.getChannelId());
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        assertEquals("Daily puzzle", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A mate in two", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
