// Stands in for NotificationCompat.Builder: builds through the framework's Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {

        public final Context context;
        public final String channelId;
        // The notification whose icon, flags, sound and audio fields the caller sets directly.
        public final Notification mNotification = new Notification();
        public PendingIntent mContentIntent;
        public RemoteViews mContentView;
        public int mPriority;
        public int mVisibility;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        // Sets or clears a flag of the notification.
        public void setFlag(int flag, boolean on) {
            if (on) {
                mNotification.flags |= flag;
            } else {
                mNotification.flags &= ~flag;
            }
        }

        /**
         * Only the icon, time, flags, sound, stream type and audio attributes of mNotification
         * reach the result; fields such as vibrate or lights set on it are dropped, which the
         * library's builder carries over.
         */
        public Notification build() {
            Notification notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .setContentIntent(mContentIntent)
                    .setCustomContentView(mContentView)
                    .setPriority(mPriority)
                    .setVisibility(mVisibility)
                    .build();
            notification.flags |= mNotification.flags;
            notification.sound = mNotification.sound;
            notification.audioStreamType = mNotification.audioStreamType;
            notification.audioAttributes = mNotification.audioAttributes;
            return notification;
        }
    }
}
