/*
 * Builds the Google Cast configuration. getCastOptions takes the media notification settings from
 * app resources and pairs them with an image picker that always returns one fixed logo. It
 * attaches both to the receiver application id in the returned CastOptions.
 * getAdditionalSessionProviders adds no session providers beyond that.
 */
package org.peltanor.radio.cast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import org.peltanor.radio.R;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // Every notification icon, the image size and the casting-to text come from app resources,
        // so changing them needs only resource edits.
        NotificationOptions notificationOptions1 = new NotificationOptions.Builder()
                .setImageSizeDimenResId(R.dimen.cast_notification_image_size)
                .setCastingToDeviceStringResId(R.string.cast_casting_to_device)
                .setPauseDrawableResId(R.drawable.cast_ic_notification_pause)
                .setPlayDrawableResId(R.drawable.cast_ic_notification_play)
                .setSkipNextDrawableResId(R.drawable.cast_ic_notification_skip_next)
                .setSkipPrevDrawableResId(R.drawable.cast_ic_notification_skip_prev)
                .setForwardDrawableResId(R.drawable.cast_ic_notification_forward)
                .setForward10DrawableResId(R.drawable.cast_ic_notification_forward10)
                .setForward30DrawableResId(R.drawable.cast_ic_notification_forward30)
                .setRewindDrawableResId(R.drawable.cast_ic_notification_rewind)
                .setRewind10DrawableResId(R.drawable.cast_ic_notification_rewind10)
                .setRewind30DrawableResId(R.drawable.cast_ic_notification_rewind30)
                .setDisconnectDrawableResId(R.drawable.cast_ic_notification_disconnect)
                .build();
        // Linking LogoImagePicker here means each image the Cast framework picks for media comes
        // from that picker.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions1)
                .setImagePicker(new LogoImagePicker())
                .build();

        // The receiver application id chooses which receiver app a Cast session launches on the
        // device.
        return new CastOptions.Builder()
                .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Returning null registers no extra session providers.
        return null;
    }

    public static class LogoImagePicker extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata metadata, int type) {
            // Ignores both the metadata and the requested image type, giving the same logo URI on
            // every call.
            return new WebImage(Uri.parse("https://media.example/cast/logo.webp"));
        }
    }

}
