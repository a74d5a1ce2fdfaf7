/*
 * Builds and posts the player's custom notification: a RemoteViews layout with the app icon, a
 * title, a content line, and stop, previous and next buttons that broadcast to
 * PlayerService.switchButtonListener. Tapping the notification body opens MainActivity. On Android
 * 8.0 and later, buildNotification registers a low-importance channel named after the app and
 * passes the same name to the builder as its channel id. updateNotification posts under a fixed
 * id, so each call replaces the previous notification instead of adding another.
 */
package app.radio.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import org.peltanor.radio.MainActivity;
import org.peltanor.radio.PlayerService;
import org.peltanor.radio.R;

import timber.log.Timber;

public class RadioNotifier {

   public Notification notification;
   public Context context;
   public NotificationManager notificationManager;

   public RadioNotifier(Context context) {

      this.context = context;

      // Get the notification manager instance
      notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
   }

   // Build new notification
   public Notification buildNotification(String title, String content) {

      // Add intent to switch to the app when the user clicks the notification
      Intent intent = new Intent(context, MainActivity.class);
      // Request code 0 and flags 0 mean a matching existing PendingIntent is reused as is.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

      // Get notification layout
      RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.radio_notification);
      contentView.setImageViewResource(com.facebook.stetho.R.id.image, R.mipmap.ic_launcher);
      contentView.setTextViewText(butterknife.R.id.title, title);
      contentView.setTextViewText(butterknife.R.id.text, content);

      // STOP button intent
      Intent stopButtonIntent = new Intent(context, PlayerService.switchButtonListener.class);
      // Each button gets its own "command" extra (1 stop, 2 previous, 3 next) and its own request
      // code (103, 101, 102). Extras are ignored when PendingIntents are matched, so the distinct
      // request codes keep the three buttons from collapsing into one shared PendingIntent.
      stopButtonIntent.putExtra("command", 1);
      PendingIntent pnextstopIntent = PendingIntent.getBroadcast(context, 103, stopButtonIntent, 0);
      contentView.setOnClickPendingIntent(R.id.stop, pnextstopIntent);

      // PREVIOUS button intent
      Intent prevButtonIntent = new Intent(context, PlayerService.switchButtonListener.class);
      prevButtonIntent.putExtra("command", 2);
      PendingIntent ppreviousIntent = PendingIntent.getBroadcast(context, 101, prevButtonIntent, 0);
      contentView.setOnClickPendingIntent(R.id.previous, ppreviousIntent);

      // NEXT button intent
      Intent nextButtonIntent = new Intent(context, PlayerService.switchButtonListener.class);
      nextButtonIntent.putExtra("command", 3);
      PendingIntent nextonIntent = PendingIntent.getBroadcast(context, 102, nextButtonIntent, 0);
      contentView.setOnClickPendingIntent(R.id.next, nextonIntent);

      // Create channel on Android 8.0+
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

         // The builder below uses the same app_name string as its channel id, so changing one
         // without the other posts to a channel that was never created.
         String channelId = context.getString(R.string.app_name);

         // Create notification channel
         NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
         notificationChannel.setDescription(channelId);
         notificationChannel.enableVibration(false);
         notificationChannel.enableLights(false);

         // Register the notification channel
         notificationManager.createNotificationChannel(notificationChannel);
      }

      // Build the notification
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name));
      builder.mNotification.icon = R.drawable.ic_stat_radio;
      builder.mContentIntent = pendingIntent;
      builder.mContentView = contentView;
      // Low priority here covers releases before 8.0, where the channel's low importance does not
      // apply.
      builder.mPriority = Notification.PRIORITY_LOW;
      builder.mVisibility = Notification.VISIBILITY_PUBLIC;

      // Alert only once
      builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);

      // Disable notification sounds
      builder.mNotification.sound = null;
      // Clearing the sound and stream type, together with notification-usage attributes, keeps the
      // notification itself silent.
      builder.mNotification.audioStreamType = -1;
      builder.mNotification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

      return builder.build();
   }

   // Update the notification state
   public void updateNotification(String title, String content, boolean isPlaying) {

      // While playback is stopped nothing is posted, so the last notification stays as it was.
      if (!isPlaying) return;
      Timber.i("Updating notification");

      Notification notification = buildNotification(title, content);
      notificationManager.notify(333, notification);
   }
}
