/*
 * Turns cast session callbacks into app events, and loads or stops a channel stream on the remote
 * player. The constructor registers this object with the manager from castContext.b() and creates
 * a Handler on the calling thread. release() calls sessionManager.b(true) before unregistering.
 * Session start and resume post RemoteSessionStartedEvent, session end posts
 * RemoteSessionEndedEvent, and the other callbacks only log. While RadioApplication is not
 * initialized, each started session also gets a delayed check. cast() builds live audio metadata
 * and keeps one status callback registered, which reports remote player states as
 * PlayerStateEvent.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.images.WebImage;

import d.x.u;

import g.e.b.b.d.g.a0;
import g.e.b.b.d.g.b;
import g.e.b.b.d.g.q_2;
import g.e.b.b.d.g.r_2;
import g.e.b.b.d.g.s_2;
import g.e.b.b.d.g.v.d_2;
import g.e.b.b.d.g.v.h_2;
import g.e.b.b.d.g.v.n_2;
import g.e.b.b.d.g.v0;

import org.peltanor.radio.R;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.MediaInfoEvent;
import org.peltanor.radio.events.RemoteSessionEndedEvent;
import org.peltanor.radio.events.RemoteSessionStartedEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;

import q.c.a.playback.PlayerStateEvent;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Receives session events for cast sessions, based on the on ({@link Context} that was used to create it.
 */
public class CastSessionListener implements s_2<q_2>, g.e.b.b.d.g.d_2 {
    /**
     * Set once from castContext.b() in the constructor and never reset, so release() leaves it
     * pointing at the same manager.
     */
    public r_2 sessionManager;
    public Context context;
    /**
     * Built with the no-argument constructor, so it runs posted tasks on the looper of the thread
     * that created this listener. Only the free-casting timeout uses it.
     */
    public Handler handler;
    /**
     * Stays null until the first cast(), which then removes null before adding its own callback.
     */
    public d_2.b statusCallback;
    public static CastSessionListener instance;


    /**
     * @param castContext provides the session manager
     * @param context Needed for string resources
     */
    public CastSessionListener(b castContext, Context context) {
        this.context = context;
        sessionManager = castContext.b();
        u.m("Must be called from the main thread.");
        // release() undoes this registration with a matching a0(this, q_2.class).
        sessionManager.a(this, q_2.class);
        handler = new Handler();
    }

    @Override
    public void a(q_2 session, String sessionId) {
        Timber.i("Session started");
        EventBus.getDefault().post(new RemoteSessionStartedEvent(this));

        // 30 minutes free casting per session
        if (!RadioApplication.instance.initialized) {
            // 1000 * 60 * 30 = 1,800,000 ms. The notice in cast() formats its own literal 30, so
            // changing this value leaves that text as it is.
            final int prevTimeoutInMs = 1000 * 60 * 30;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The state is read when the delay expires, not when the check was posted. If
                    // initialized turned true in the meantime, the check returns. If
                    // sessionManager.c() is null by then, nothing is called.
                    if (sessionManager != null && sessionManager.c() != null) {
                        if (RadioApplication.instance.initialized) {
                            // app has been upgraded or already initialized
                            return;
                        }
                        if (sessionManager.c().a()) {
                            // cast sessionManager still active, but time expired
                            sessionManager.b(true);
                        }
                    }

                }
            }, prevTimeoutInMs);
        }
    }

    @Override
    public void b(q_2 session, int i) {
        Timber.i("Session suspended");
    }

    @Override
    public void c(q_2 session, String sessionId) {
        Timber.i("Session resuming");
    }

    @Override
    public void d(q_2 session, int i) {
        Timber.i("Session start failed");
    }

    @Override
    public void e(q_2 session, int i) {
        Timber.i("Session ended");
        EventBus.getDefault().post(new RemoteSessionEndedEvent());
    }

    @Override
    public void f(q_2 session, boolean resumed) {
        Timber.i("Session resumed");
        EventBus.getDefault().post(new RemoteSessionStartedEvent(this));
    }

    @Override
    public void g(q_2 session, int i) {
        Timber.i("Session resume failed");
    }

    @Override
    public void h(q_2 session) {
        Timber.i("Session starting");
    }

    @Override
    public void i(q_2 session) {
        Timber.i("Session ending");
    }

    /**
     * Ends the current session and stops listening for session events
     */
    public void release() {
        if (sessionManager != null) {
            sessionManager.b(true);
            u.m("Must be called from the main thread.");
            u.t(q_2.class);
            u.m("Must be called from the main thread.");
            try {
                // A RemoteException from the removal is logged through r_2.b_3 and not rethrown,
                // so release() never passes it to its caller.
                sessionManager.a.B1(new a0<>(this, q_2.class));
            } catch (RemoteException e) {
                r_2.b_3.e(e, "Unable to call %s on %s.", "removeSessionManagerListener", v0.class.getSimpleName());
            }
        }
    }

    /**
     * Cast a media item with media info
     *
     * @param channel the channel to cast
     */
    public void cast(Channel channel) {
        // With a null session, cast() does nothing: it posts no event, sends no request and keeps
        // the previous callback.
        g.e.b.b.d.g.c_2 castSession = sessionManager.c();
        if (castSession != null) {
            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);

            // Add actual metadata
            String title = channel.channelName.toUpperCase();
            MediaMetadata.n(MediaMetadata.KEY_TITLE, 1);
            mediaMetadata.c.putString(MediaMetadata.KEY_TITLE, title);
            if (!RadioApplication.instance.initialized) {
                // The same notice becomes the receiver subtitle and is posted with
                // channel.channelId as a MediaInfoEvent. Both happen only while the app is not
                // initialized.
                String noticeString = String.format(context.getString(R.string.casting_requires_pro_upgrade), 30);
                MediaMetadata.n(MediaMetadata.KEY_SUBTITLE, 1);
                mediaMetadata.c.putString(MediaMetadata.KEY_SUBTITLE, noticeString);
                EventBus.getDefault().post(new MediaInfoEvent(noticeString, channel.channelId));
            }

            WebImage image = new WebImage(Uri.parse(channel.logoUrl), 0, 0);
            mediaMetadata.b.add(image);


            String playerUrl = channel.getBestStream().url;
            // Create media info to send to cast device
            MediaInfo mediaInfo = new MediaInfo(
                    playerUrl,
                    MediaInfo.STREAM_TYPE_INVALID,
                    null,
                    null,
                    MediaInfo.UNKNOWN_DURATION,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    MediaInfo.UNKNOWN_DURATION
            );
            // A null url is rejected here, after MediaInfo is built but before any callback change
            // or request.
            if (playerUrl == null) {
                throw new IllegalArgumentException("contentID cannot be null");
            }
            // The constructor was given STREAM_TYPE_INVALID. The live stream type, the "audio"
            // string and the metadata are all assigned after the null check.
            mediaInfo.c = MediaInfo.STREAM_TYPE_LIVE;
            mediaInfo.d_4 = "audio";
            mediaInfo.e = mediaMetadata;

            // start the media cast
            final d_2 remoteMediaClient = castSession.d();
            d_2.b callback = new d_2.b() {
                @Override
                public void a() {
                    Timber.i("Cast metadata updated");
                }

                @Override
                public void b() {
                }

                @Override
                public void c() {
                    // PLAYING maps to PLAYING, both PAUSED and IDLE map to IDLE, and BUFFERING
                    // maps to BUFFERING, each sent with source REMOTE. Any other state value posts
                    // nothing. For example, a paused receiver posts PlayerStateEvent(IDLE,
                    // REMOTE).
                    int playerState = remoteMediaClient.e();
                    switch (playerState) {
                        case MediaStatus.PLAYER_STATE_PLAYING:
                            EventBus.getDefault().post(new PlayerStateEvent(PlayerState.PLAYING, PlayerStateSource.REMOTE));
                            Timber.i("State playing");
                            break;
                        case MediaStatus.PLAYER_STATE_PAUSED:
                            EventBus.getDefault().post(new PlayerStateEvent(PlayerState.IDLE, PlayerStateSource.REMOTE));
                            Timber.i("State paused");
                            break;
                        case MediaStatus.PLAYER_STATE_IDLE:
                            EventBus.getDefault().post(new PlayerStateEvent(PlayerState.IDLE, PlayerStateSource.REMOTE));
                            Timber.i("State idle");
                            break;
                        case MediaStatus.PLAYER_STATE_BUFFERING:
                            EventBus.getDefault().post(new PlayerStateEvent(PlayerState.BUFFERING, PlayerStateSource.REMOTE));
                            Timber.i("State buffering");
                            break;
                    }
                }

                @Override
                public void d() {

                }

                @Override
                public void e() {

                }

                @Override
                public void f() {

                }
            };

            u.m("Must be called from the main thread.");
            // The callback of the previous cast() call is replaced.
            remoteMediaClient.h.remove(statusCallback);
            // Repeated cast() calls therefore leave exactly one status callback from this class on
            // remoteMediaClient.h.
            statusCallback = callback;
            remoteMediaClient.h.add(callback);
            Boolean autoplay = Boolean.TRUE;
            if (Double.compare(1.0, 2.0) > 0 || Double.compare(1.0, 0.5) < 0) {
                throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
            }
            g.e.b.b.d.c_2 loadRequest = new g.e.b.b.d.c_2(mediaInfo, null, autoplay, -1L, 1.0, null, null, null, null, null);
            u.m("Must be called from the main thread.");
            // The load request is only queued when u() returns true. Otherwise d_2.r(17, null) is
            // called and loadRequest goes unused.
            if (!remoteMediaClient.u()) {
                d_2.r(17, null);
            } else {
                remoteMediaClient.q(new h_2(remoteMediaClient, remoteMediaClient.g_3, loadRequest));
            }
        }
    }

    /**
     * Stop the current cast, if any
     */
    public void stopCasting() {
        // Follows the same pattern as cast(). A null session makes it a no-op, and the stop
        // request is only queued when u() returns true.
        g.e.b.b.d.g.c_2 castSession = sessionManager.c();
        if (castSession != null) {
            final d_2 remoteMediaClient = castSession.d();
            u.m("Must be called from the main thread.");
            if (!remoteMediaClient.u()) {
                d_2.r(17, null);
            } else {
                remoteMediaClient.q(new n_2(remoteMediaClient, remoteMediaClient.g_3, null));
            }
        }
    }

}
