// Stands in for MediaButtonReceiver: as the manifest's receiver it starts the service that handles
// MEDIA_BUTTON with the broadcast's intent; handleIntent hands a media-button intent to the session's
// callback, which turns the key into onPlay, onPause, onSkipToNext ...
package androidx.media.session;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import java.util.List;

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent query = new Intent(intent.getAction()).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services.isEmpty()) {
            return;
        }
        intent.setComponent(new ComponentName(context, services.get(0).serviceInfo.name));
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    // Returns the key event, or null when the intent carries none.
    public static KeyEvent handleIntent(MediaSessionCompat session, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            return null;
        }
        if (session.callback != null) {
            session.callback.onMediaButtonEvent(intent);
        }
        return intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
    }
}
