// Stands in for NotificationCompat.Builder: builds through the framework's Notification.Builder.
package d.h.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class h_2 {

    public final Context context;
    public final String channelId;
    // The notification whose icon, flags, sound and audio fields the caller sets directly.
    public final Notification s = new Notification();
    // content intent
    public PendingIntent f;
    // custom content view
    public RemoteViews o;
    // priority
    public int h;
    // visibility
    public int n;

    public h_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
        s.audioStreamType = Notification.STREAM_DEFAULT;
    }

    // Sets or clears a flag of the notification.
    public void c(int flag, boolean on) {
        if (on) {
            s.flags |= flag;
        } else {
            s.flags &= ~flag;
        }
    }

    // build
    public Notification a() {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setWhen(s.when)
                .setContentIntent(f)
                .setCustomContentView(o)
                .setPriority(h)
                .setVisibility(n)
                .build();
        notification.flags |= s.flags;
        notification.sound = s.sound;
        notification.audioStreamType = s.audioStreamType;
        notification.audioAttributes = s.audioAttributes;
        return notification;
    }
}
