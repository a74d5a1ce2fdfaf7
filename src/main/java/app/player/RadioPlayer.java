/*
 * Plays an internet radio channel through an ExoPlayer instance and reports what happens on the
 * EventBus. The constructor turns the buffer-size and smart-buffer settings into load-control
 * limits and a slowdown speed. It builds the player with an OkHttp data source that reports
 * transferred bytes back to this object. It also starts two repeating handler tasks: a five-second
 * tick for bitrate, buffer and play-time checks, and a one-second state poller. play() picks one
 * of the channel's streams and either opens a media source or starts an asynchronous playlist
 * request, depending on the URL; player callbacks then update playerState, post events and request
 * or give up audio focus. release() stops the tasks and the player and clears the shared instance,
 * so getInstance() builds a new one on its next call.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import app.radio.core.SettingsStore;
import app.artwork.ArtworkFetcher;
import app.artwork.CountrySelector;
import q.c.a.playback.PlayerStateEvent;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import g.e.b.a.g0;
import g.e.b.a.i0;
import g.e.b.a.o_2;
import g.e.b.a.s_2;
import g.e.b.a.y;
import g.e.b.a.z;
import g.e.b.b.j.a.t42;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.peltanor.radio.events.BitRateUpdatedEvent;
import org.peltanor.radio.events.CodecChangedEvent;
import org.peltanor.radio.events.MediaInfoEvent;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.model.BufferSize;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;
import org.peltanor.radio.model.Stream;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Implements the player, metadata, analytics and transfer listener interfaces itself, so one
 * object receives every callback; most analytics callbacks only forward their arguments.
 */
@SuppressWarnings("WeakerAccess")
public class RadioPlayer implements Player.EventListener, MetadataOutput, AnalyticsListener, TransferListener {
	/**
	 * Shared object handed out by getInstance(); release() sets it back to null.
	 */
	public static RadioPlayer instance;

	public SimpleExoPlayer player;

	/**
	 * Time and byte total at the previous bitrate tick; the tick subtracts them from the current
	 * values to get the rate over the last interval, and play() resets them so a new stream's rate
	 * starts fresh.
	 */
	public long timeAtLastCheck = 0;
	public long bytesAtLastCheck;
	/**
	 * Running byte total from onBytesTransferred(), counted across all streams and never reset;
	 * only its differences are used.
	 */
	public long bytesLoaded = 0;
	/**
	 * Time of the last five-minute play report; starting at zero makes the first tick that finds
	 * playback running report at once.
	 */
	public long lastFiveMinuteMark;

	public final Handler handler;
	public final DataSource.Factory dataSourceFactory;
	public final ExtractorsFactory extractorsFactory;
	public final String userAgent;

	public ArtworkFetcher artworkCache;
	public Channel channel;
	public Context context;
	public OkHttpClient httpClient;
	public SettingsStore settings;
	public final CountrySelector localeProvider;

	public AudioManager.OnAudioFocusChangeListener focusListener;
	public AudioManager audioManager;
	/**
	 * Set from player.c() on each focus loss and handed back to player.p when focus returns.
	 */
	public boolean resumeOnFocus;
	public boolean useBestStream = false;

	/**
	 * Once true, the five-second tick stops rescheduling itself.
	 */
	public boolean released = false;

	public PlaybackParameters playbackParams = new PlaybackParameters(1.0f, 1.0f, false);
	/**
	 * Playback speed used while the smart buffer is under its target; the constructor replaces
	 * 0.95 with a value chosen by the buffer-size setting.
	 */
	public float speedFloor = 0.95f;
	/**
	 * Overwritten by the constructor with the computed minimum buffer.
	 */
	public int minBufferMs = 30000;

	/**
	 * Last state set by the player callbacks; statePoller re-posts it.
	 */
	public PlayerState playerState = PlayerState.IDLE;
	/**
	 * Zero makes the tick measure the rate from counted bytes; play() sets it back to zero.
	 */
	public int bitrateKbps = 0;

	/**
	 * Creates the shared player on the first call only; later calls return the same object and
	 * ignore their arguments until release() clears it.
	 */
	public static RadioPlayer getInstance(Context context,
										  OkHttpClient okHttpClient,
										  ArtworkFetcher artworkCache,
										  Handler handler,
										  CountrySelector localeProvider,
										  SettingsStore settings,
										  Gson gson) {
		if (instance == null) {
			instance = new RadioPlayer(context,
					okHttpClient,
					artworkCache,
					handler,
					localeProvider,
					settings,
					gson);
		}

		return instance;
	}

	public RadioPlayer(Context context,
						OkHttpClient okHttpClient,
						ArtworkFetcher artworkCache,
						final Handler handler,
						CountrySelector localeProvider,
						SettingsStore settings,
						Gson gson) {
		Timber.i("Initializing player");

		this.httpClient = okHttpClient;
		this.context = context;
		this.artworkCache = artworkCache;
		this.handler = handler;
		this.localeProvider = localeProvider;
		this.settings = settings;
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		// Permanent and transient loss are handled the same way, through player.p(false); ducking
		// instead sets the volume to zero. Each loss first records player.c() in resumeOnFocus, so
		// gaining focus passes back the value from before the loss and restores full volume.
		focusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				// Focus changes that arrive after release() find no player and are ignored.
				if (player == null) {
					return;
				}

				if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
					Timber.i("Lost audiofocus permanently");
					resumeOnFocus = player.c();
					player.p(false);
				} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
					Timber.i("Lost audiofocus transient");
					resumeOnFocus = player.c();
					player.p(false);
				} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
					Timber.i("Lost audiofocus duck");
					resumeOnFocus = player.c();
					setVolume(RadioPlayer.this, 0f);
				} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
					Timber.i("Got audiofocus");
					player.p(resumeOnFocus);
					setVolume(RadioPlayer.this, 1.0f);
				}
			}
		};

		userAgent = Util.getUserAgent(context, "");
		Timber.i("User agent is %s", userAgent);

		DefaultTrackSelector trackSelector = new DefaultTrackSelector();

		// Passing this as the transfer listener routes the byte counts of every load made through
		// this factory to onBytesTransferred().
		dataSourceFactory = new OkHttpDataSourceFactory(okHttpClient, userAgent, this);
		extractorsFactory = new DefaultExtractorsFactory();

		DefaultAllocator allocator = new DefaultAllocator(true, 3538944);

		int extraBufferFactor;
		// A buffer size that matches no other case takes the NORMAL branch, with factor 2 and
		// speed floor 0.98.
		BufferSize bufferSize =
				BufferSize.fromStorageKey(
						settings.getString("buffer_size", "1"));
		switch (bufferSize) {
			case SMALL:
				speedFloor = 0.99f;
				extraBufferFactor = 1;
				break;
			case LARGE:
			case EXTRALARGE:
				extraBufferFactor = bufferSize == BufferSize.LARGE ? 4 : 8;
				speedFloor = bufferSize == BufferSize.LARGE ? 0.96f : 0.93f;
				break;
			case NORMAL:
			default:
				speedFloor = 0.98f;
				extraBufferFactor = 2;
				break;
		}

		int minBufferMs;
		int maxBufferMs;
		// With smart_buffer on, playback may start with nothing buffered and the tick slows
		// playback while the buffer is short; otherwise starting needs 2500 ms per factor, and
		// restarting after a stall needs twice that.
		int bufferForPlaybackMs =
				settings.getBoolean("smart_buffer", false) ?
				0 : extraBufferFactor * 2500;
		int bufferForPlaybackAfterRebufferMs = bufferForPlaybackMs * 2;

		// Example for NORMAL, factor 2: min 30000 ms, max 100000 ms, start 5000 ms, retry 10000
		// ms; EXTRALARGE, factor 8, gives 120000, 400000, 20000 and 40000.
		minBufferMs = extraBufferFactor * 15000;
		maxBufferMs = extraBufferFactor * 50000;
		this.minBufferMs = minBufferMs;

		Timber.i(
				"Min buffer: %d, Max buffer: %d, Start buffer: %d, Retry buffer: %d",
				minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs);
		DefaultLoadControl loadControl = new DefaultLoadControl(
				allocator,
				minBufferMs,
				maxBufferMs,
				bufferForPlaybackMs,
				bufferForPlaybackAfterRebufferMs,
				-1,
				true);

		DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
		Looper playbackLooper = Util.getLooper();
		AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);

		player = new SimpleExoPlayer(context, renderersFactory, trackSelector,
				loadControl, null, DefaultBandwidthMeter.getSingletonInstance(context), analyticsCollector,
				Clock.DEFAULT, playbackLooper);

		// Adds this object to the player's listener collections so the callbacks below are
		// reached.
		player.i.add(this);
		player.t();
		player.m.b.add(this);
		player.p(true);
		player.t();
		player.c.g_3.addIfAbsent(new BasePlayer.ListenerHolder(this));

		// Five-second tick, first run five seconds after construction; while no channel is set it
		// only reschedules itself.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (channel != null) {
					// A nonzero bitrateKbps is used as is. Otherwise the rate is estimated from
					// the bytes counted in onBytesTransferred() since the previous tick.
					if (bitrateKbps > 0) {
						// Example: 128 kb/s gives 128 / 8 = 16, times 3600 = 57600, divided by
						// 1000 = 57 mb/h with integer division.
						int mbPerHour = (bitrateKbps / 8 * 60 * 60) / 1000;
						Timber.i("Current bitrate: %d kb/s, %d mb/h", bitrateKbps, mbPerHour);
						EventBus.getDefault().post(new BitRateUpdatedEvent(bitrateKbps, mbPerHour));
					} else {
						long now = System.currentTimeMillis();
						long timeSinceLastCheck = now - timeAtLastCheck;
						long bytesSinceLastUpdate = bytesLoaded - bytesAtLastCheck;
						if (timeSinceLastCheck > 0 && bytesSinceLastUpdate > 0) {
							try {
								// Whole seconds are used, so a gap under 1000 ms divides by zero
								// and the catch logs it instead. Example: 100000 bytes over 5000
								// ms gives 20000 B/s, 160 kb/s and 72 mb/h.
								long bytesPerSecond = bytesSinceLastUpdate / (timeSinceLastCheck / 1000);
								int avgKiloBitsPersecond = (int) (bytesPerSecond * 8) / 1000;
								int mbPerHour = (int) (bytesPerSecond * 60 * 60) / 1000 / 1000;
								Timber.i(
										"Current calculated bitrate: %d kb/s, %d mb/h",
										avgKiloBitsPersecond, mbPerHour);
								EventBus.getDefault().post(new BitRateUpdatedEvent(avgKiloBitsPersecond, mbPerHour));
							} catch (ArithmeticException e) {
								Timber.e("Error calculating current bitrate.");
							}
						}

						// The snapshot moves on at every tick in this branch, even when nothing
						// was posted, so each rate covers one interval only.
						bytesAtLastCheck = bytesLoaded;
						timeAtLastCheck = now;
					}

					if (player != null) {
						// Buffered position of the player in ms
						player.t();
						// The branches below derive the buffered position in milliseconds from the
						// player's internal state; which branch runs depends on exoPlayer.n() and
						// exoPlayer.v().
						y exoPlayer = player.c;
						long bufferedPositionMs;
						if (exoPlayer.n()) {
							g0 playbackInfo = exoPlayer.s;
							if (playbackInfo.j.equals(playbackInfo.b)) {
								bufferedPositionMs = s_2.b(exoPlayer.s.k);
							} else if (exoPlayer.n()) {
								g0 adPlaybackInfo = exoPlayer.s;
								MediaSource.MediaPeriodId periodId = adPlaybackInfo.b;
								adPlaybackInfo.a.f(periodId.a, exoPlayer.h);
								bufferedPositionMs = s_2.b(exoPlayer.h.a(periodId.b, periodId.c));
							} else {
								Timeline timeline = exoPlayer.s.a;
								bufferedPositionMs = timeline.n()
										? -9223372036854775807L
										: s_2.b(timeline.k(exoPlayer.h(), exoPlayer.a_4).h);
							}
						} else if (exoPlayer.v()) {
							bufferedPositionMs = exoPlayer.v;
						} else {
							g0 playbackInfo = exoPlayer.s;
							if (playbackInfo.j.d != playbackInfo.b.d) {
								bufferedPositionMs = s_2.b(playbackInfo.a.k(exoPlayer.h(), exoPlayer.a_4).h);
							} else {
								long loadingPositionUs = playbackInfo.k;
								if (exoPlayer.s.j.a()) {
									g0 loadingInfo = exoPlayer.s;
									Timeline.Period period = loadingInfo.a.f(loadingInfo.j.a, exoPlayer.h);
									int adGroupIndex = exoPlayer.s.j.b;
									long adGroupTimeUs = period.e.b[adGroupIndex];
									loadingPositionUs = adGroupTimeUs == Long.MIN_VALUE ? period.c : adGroupTimeUs;
								}
								bufferedPositionMs = exoPlayer.u(exoPlayer.s.j, loadingPositionUs);
							}
						}

						// Example: a buffered position of 42000 with player.i() at 12000 gives
						// 30000 ms, exactly the NORMAL minimum, so smart buffering keeps or
						// restores full speed.
						long bufferedMs = bufferedPositionMs - player.i();
						Timber.i("Buffer size is %d ms", bufferedMs);

						// Smart buffering switches between two speeds only: speedFloor below
						// minBufferMs and 1.0 otherwise. Checking the current parameters first
						// keeps player.q from being called again when that speed is already set.
						if (settings.getBoolean("smart_buffer", false)) {
							if (bufferedMs < minBufferMs) {
								if (playbackParams.a != speedFloor) {
									Timber.i(
											"Target buffer size too small, reducing playback speed to %f",
											speedFloor);
									playbackParams = new PlaybackParameters(speedFloor, 1.0f, false);
									player.q(playbackParams);
								}
							} else if (playbackParams.a != 1.0f) {
								Timber.i("Target buffer ok, normal playback speed!");
								playbackParams = new PlaybackParameters(1.0f, 1.0f, false);
								player.q(playbackParams);
							}
						}

						long now = System.currentTimeMillis();
						long timeSinceLastNotice = now - lastFiveMinuteMark;
						// Reports once per five minutes of running playback, passing the channel
						// name to t42.Y.
						if (isPlaying() && timeSinceLastNotice >= (1000 * 60 * 5)) {
							Timber.i("Channel %s played five minutes", channel.channelName);
							t42.Y(context, "Playing Five Minutes", channel.channelName);
							lastFiveMinuteMark = System.currentTimeMillis();
						}
					}
				}

				// The tick reschedules itself only until release() sets released.
				if (!released) {
					handler.postDelayed(this, 5 * 1000);
				}
			}
		}, 5 * 1000);

		handler.postDelayed(statePoller, 3 * 1000);
		Timber.i("Player initialized");
	}

	// Re-posts the current player state every second
	public Runnable statePoller = new Runnable() {
		@Override
		public void run() {
			EventBus.getDefault().post(new PlayerStateEvent(playerState, PlayerStateSource.LOCAL));
			// This task never checks released; release() removes it from the handler instead.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onMetadata(Metadata metadata) {
		Timber.d("Metadata received");
		// Metadata that arrives while no channel is set is dropped.
		if (channel == null || metadata == null) {
			return;
		}

		// Only the first entry is examined, and only when it is IcyInfo.
		if (metadata.b.length > 0) {
			Metadata.Entry entry = metadata.b[0];
			if (entry instanceof IcyInfo) {
				IcyInfo icyInfo = (IcyInfo) metadata.b[0];
				// An event and an artwork fetch happen only when the title changes. Repeated
				// identical metadata, or metadata without a title, causes no work.
				if (icyInfo.c != null && !icyInfo.c.equals(channel.currentMediaTitle)) {
					channel.currentMediaTitle = icyInfo.c;
					EventBus.getDefault().post(new MediaInfoEvent(icyInfo.c, channel.channelId));

					if (settings.canLoadAlbumCovers()) {
						// Artwork is requested only when the settings allow album covers.
						artworkCache.fetchArtwork(icyInfo.c);
					}
				}
			}
		}
	}

	@Override
	public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork,
                  int bytesTransferred) {
		// Adds each transfer reported through the data source factory; the tick turns differences
		// of this sum into a rate.
		bytesLoaded += bytesTransferred;
	}

	/**
	 * Order matters: released is set first so the tick stops rescheduling, and stop() runs while
	 * player still exists because it uses it. The player's internals are then shut down, and
	 * player and instance are cleared last so getInstance() builds a fresh object.
	 */
	public void release() {
		released = true;
		artworkCache.cancel();
		stop();
		handler.removeCallbacks(statePoller);
		if (player != null) {
			player.t();
			o_2 becomingNoisyManager = player.n;
			if (becomingNoisyManager.c) {
				becomingNoisyManager.a.unregisterReceiver(becomingNoisyManager.b);
				becomingNoisyManager.c = false;
			}
			player.o.a(true);
			player.p.a = false;
			y exoPlayer = player.c;
			Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(exoPlayer))
					+ " [" + "ExoPlayerLib/2.11.0" + "] [" + Util.DEVICE_DEBUG_INFO + "] " + "[" + ExoPlayerLibraryInfo.registeredModules() + "]");
			z internalPlayer = exoPlayer.e;
			boolean releasedSynchronous;
			// Unless internalPlayer.x is already true or the thread internalPlayer.i is dead,
			// internalPlayer.h.b(7) is called and the caller waits on the monitor until
			// internalPlayer.x becomes true.
			synchronized (internalPlayer) {
				releasedSynchronous = internalPlayer.x || !internalPlayer.i.isAlive();
				if (!releasedSynchronous) {
					internalPlayer.h.b(7);
					// An interrupt does not end the wait; it is remembered, and the thread's
					// interrupt flag is set again afterwards so callers still see it.
					boolean wasInterrupted = false;
					while (!internalPlayer.x) {
						try {
							internalPlayer.wait();
						} catch (InterruptedException e) {
							wasInterrupted = true;
						}
					}
					if (wasInterrupted) {
						Thread.currentThread().interrupt();
					}
				}
			}
			exoPlayer.d_4.removeCallbacksAndMessages(null);
			exoPlayer.s = exoPlayer.l(false, false, false, 1);

			// player.v's texture listener is cleared only while it is still player.e; otherwise a
			// warning is logged. Each of the fields v, u_2, s and C that is set is detached and
			// then set to null.
			if (player.v != null) {
				if (player.v.getSurfaceTextureListener() != player.e) {
					Log.w("SimpleExoPlayer", "SurfaceTextureListener already unset or replaced.");
				} else {
					player.v.setSurfaceTextureListener(null);
				}

				player.v = null;
			}

			if (player.u_2 != null) {
				player.u_2.removeCallback(player.e);
				player.u_2 = null;
			}

			if (player.s != null) {
				if (player.t) {
					player.s.release();
				}
				player.s = null;
			}

			if (player.C != null) {
				player.C.g(player.m);
				player.C = null;
			}

			if (player.G) {
				throw null;
			}

			player.l.b(player.m);
			Collections.emptyList();
		}

		// After this, isPlaying() returns false and focus callbacks return early.
		player = null;
		instance = null;
	}

	/**
	 * Maps the player's numeric state to a PlayerState, posts it and stores it for statePoller;
	 * values outside 1 to 3 leave playerState as it was.
	 */
	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		Timber.i("Player state is %d", playbackState);
		// 3: ready, 2: buffering, 1: idle
		switch (playbackState) {
			case 3:
				if (playWhenReady) {
					EventBus.getDefault().post(new PlayerStateEvent(PlayerState.PLAYING, PlayerStateSource.LOCAL));
					playerState = PlayerState.PLAYING;
					// Focus is requested each time the player reaches ready with playWhenReady
					// set; the result is only logged, so playback continues even when focus is
					// denied.
					int result =
							audioManager.requestAudioFocus(
									focusListener,
									AudioManager.STREAM_MUSIC,
									AudioManager.AUDIOFOCUS_GAIN);
					if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
						Timber.i("Audiofocus granted");
					} else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
						Timber.i("Audiofocus denied");
					}
				} else {
					EventBus.getDefault().post(new PlayerStateEvent(PlayerState.READY, PlayerStateSource.LOCAL));
					playerState = PlayerState.READY;
				}
				break;
			case 2:
				if (channel != null) {
					// Entering buffering posts an image event with null image data for the current
					// channel.
					EventBus.getDefault().post(new MediaInfoImageEvent(null, null, channel.channelId));
				}

				EventBus.getDefault().post(new PlayerStateEvent(PlayerState.BUFFERING, PlayerStateSource.LOCAL));
				playerState = PlayerState.BUFFERING;
				break;
			case 1:
				EventBus.getDefault().post(new PlayerStateEvent(PlayerState.IDLE, PlayerStateSource.LOCAL));
				playerState = PlayerState.IDLE;
				// Idle gives focus back, so the focus listener stops receiving changes.
				audioManager.abandonAudioFocus(focusListener);
				break;
		}
	}

	/**
	 * False once release() has cleared the player.
	 */
	public boolean isPlaying() {
		return player != null && player.c();
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		Timber.i("Buffering %b", isLoading);
	}

	public void play(Channel pending, boolean useAlternativeStream) {
		// A null channel leaves all state untouched.
		if (pending == null) {
			return;
		}

		// Resetting bitrateKbps makes the bitrate task fall back to measured bytes for the new
		// stream, counted from here.
		bitrateKbps = 0;
		bytesAtLastCheck = bytesLoaded;
		timeAtLastCheck = System.currentTimeMillis();
		// The channel id is saved through settings before any stream is opened.
		settings.setChannelId(pending.channelId);

		// stop playback
		try {
			// A failure here is only logged; loading the new channel goes on.
			player.r(false);
		} catch (Exception e) {
			Timber.w("Failed to stop player");
		}

		Timber.i("Audio focus granted, starting playback");
		channel = pending;
		artworkCache.setChannel(channel);
		this.useBestStream = useAlternativeStream;

		// useAlternativeStream picks the channel's best stream and otherwise its worst; the choice
		// is kept in useBestStream.
		Stream stream = useAlternativeStream ? channel.getBestStream() : channel.getWorstStream();
		Timber.i("Loading channel %s, %s", channel.channelName, stream.url);
		Uri uri = Uri.parse(stream.url);
		// The checks run in this order because ".m3u" is also contained in ".m3u8" URLs; testing
		// ".m3u" first would send HLS streams to the playlist request. Matching uses contains, so
		// the extension may appear anywhere in the URL.
		if (stream.url.contains(".m3u8")) {
			HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
			HlsExtractorFactory hlsExtractorFactory = factory.extractorFactory;
			LoadErrorHandlingPolicy loadErrorPolicy = factory.loadErrorHandlingPolicy;
			HlsMediaSource mediaSource =
					new HlsMediaSource(uri, hlsExtractorFactory, factory.b, factory.e, factory.f,
							loadErrorPolicy, factory.d.a(hlsExtractorFactory, loadErrorPolicy, factory.c),
							false, factory.h, false, null, null);
			player.n(mediaSource);
		} else if (stream.url.contains(".pls")) {
			// Playlists are fetched asynchronously with OkHttp, so play() returns before any media
			// source is set; the callback receives this player.
			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.url(stream.url);
			Request req = requestBuilder.build();
			Call call = httpClient.newCall(req);
			call.enqueue(new PlaylistCallback(this));
		} else if (stream.url.contains(".m3u")) {
			Request.Builder requestBuilder = new Request.Builder();
			requestBuilder.url(stream.url);
			Request req = requestBuilder.build();
			Call call = httpClient.newCall(req);
			call.enqueue(new UrlCallback(this));
		} else {
			// Any other URL is played directly through the extractor source.
			ExtractorMediaSource mediaSource =
					new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
			player.n(mediaSource);
		}
	}

	/**
	 * Posts null media info and image events so listeners clear the channel's display, then
	 * forgets the channel; a second call with no channel posts nothing.
	 */
	public void stop() {
		player.r(false);
		player.p(false);

		if (channel != null) {
			EventBus.getDefault().post(new MediaInfoEvent(null, channel.channelId));
			EventBus.getDefault().post(new MediaInfoImageEvent(null, null, channel.channelId));
			channel = null;
		}
	}

	@Override
	public void onDecoderInputFormatChanged(AnalyticsListener.EventTime eventTime, int trackType, Format format) {
		Timber.i("Sample rate is: %s", format.sampleRate);
		// Example: "audio/mpeg" becomes "mpeg"; a string without a slash, or with more than one,
		// is posted whole.
		String codec = format.j;
		if (codec.split("/").length == 2) {
			codec = codec.split("/")[1];
		}

		EventBus.getDefault().post(new CodecChangedEvent(codec));
	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {
		// An error whose cause is InvalidResponseCodeException is also reported with the selected country's locale and the
		// channel name.
		if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
			HttpDataSource.InvalidResponseCodeException invalidError = (HttpDataSource.InvalidResponseCodeException) error.getCause();
			t42.Y(context, "Failure " + localeProvider.getSelectedCountry().locale + " - " +
					invalidError.b, channel.channelName);
		}

		// The cause's message, when there is a cause, travels with the ERROR event.
		if (error.getCause() != null) {
			EventBus.getDefault()
					.post(
							new PlayerStateEvent(
									PlayerState.ERROR,
									PlayerStateSource.LOCAL,
									error.getCause().getMessage()));
		} else {
			EventBus.getDefault().post(new PlayerStateEvent(PlayerState.ERROR, PlayerStateSource.LOCAL));
		}

		// statePoller keeps re-posting ERROR until a later state change replaces it.
		playerState = PlayerState.ERROR;
	}

	/**
	 * From here on, AnalyticsListener callbacks pass their arguments unchanged to static methods
	 * of g.e.b.a.s0.b, with this object first; the Player.EventListener callbacks do the same with
	 * i0.
	 */
	@Override
	public void onLoadingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
		g.e.b.a.s0.b.s(this, eventTime, isLoading);
	}

	@Override
	public void onAudioUnderrun(
			AnalyticsListener.EventTime eventTime, int sampleRate, long totalBytesTransferred, long bytesTransferred) {
		g.e.b.a.s0.b.b(this, eventTime, sampleRate, totalBytesTransferred, bytesTransferred);
	}

	@Override
	public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Surface surface) {
		g.e.b.a.s0.b.C(this, eventTime, surface);
	}

	@Override
	public void onLoadError(
			AnalyticsListener.EventTime eventTime,
			MediaSourceEventListener.LoadEventInfo loadEventInfo,
			MediaSourceEventListener.MediaLoadData mediaLoadData,
			IOException error,
			boolean wasCanceled) {
		g.e.b.a.s0.b.q(this, eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
	}

	@Override
	public void onTimelineChanged(Timeline timeline, int reason) {
		// Player.EventListener callback, forwarded to i0 with this object first.
		i0.g(this, timeline, reason);
	}

	@Override
	public void onDecoderEnabled(AnalyticsListener.EventTime eventTime, int sampleRate, DecoderCounters counters) {
		g.e.b.a.s0.b.e(this, eventTime, sampleRate, counters);
	}

	/**
	 * Of the transfer callbacks, only onBytesTransferred does work; the initializing, start and
	 * end callbacks are empty.
	 */
	@Override
	public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {}

	/**
	 * Track changes need no handling in this player.
	 */
	@Override
	public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

	@Override
	public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata metadata) {
		g.e.b.a.s0.b.v(this, eventTime, metadata);
	}

	@Override
	public void onDecoderDisabled(AnalyticsListener.EventTime eventTime, int sampleRate, DecoderCounters counters) {
		g.e.b.a.s0.b.d(this, eventTime, sampleRate, counters);
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
		i0.b(this, playbackParameters);
	}

	@Override
	public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
		g.e.b.a.s0.b.z(this, eventTime, playWhenReady, playbackState);
	}

	@Override
	public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.j(this, eventTime);
	}

	@Override
	public void onReadingStarted(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.B(this, eventTime);
	}

	@Override
	public void onMediaPeriodReleased(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.u(this, eventTime);
	}

	/**
	 * Empty transfer callback; bytes are counted in onBytesTransferred.
	 */
	@Override
	public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {}

	@Override
	public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.h(this, eventTime);
	}

	@Override
	public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float volume) {
		g.e.b.a.s0.b.I(this, eventTime, volume);
	}

	@Override
	public void onTracksChanged(AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
		g.e.b.a.s0.b.G(this, eventTime, trackGroups, trackSelections);
	}

	@Override
	public void onAudioSessionId(AnalyticsListener.EventTime eventTime, int reason) {
		g.e.b.a.s0.b.a(this, eventTime, reason);
	}

	/**
	 * Empty transfer callback; the byte total needs no per-transfer closing step.
	 */
	@Override
	public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {}

	@Override
	public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
		g.e.b.a.s0.b.g(this, eventTime, mediaLoadData);
	}

	@Override
	public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
		g.e.b.a.s0.b.y(this, eventTime, error);
	}

	/**
	 * Player.EventListener callback, forwarded to i0 with this object first.
	 */
	@Override
	public void onIsPlayingChanged(boolean isLoading) {
		i0.a(this, isLoading);
	}

	@Override
	public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int droppedFrames,
                  long elapsedMs, long elapsedSinceLastRenderedFrame) {
		g.e.b.a.s0.b.c(this, eventTime, droppedFrames, elapsedMs, elapsedSinceLastRenderedFrame);
	}

	@Override
	public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height) {
		g.e.b.a.s0.b.E(this, eventTime, width, height);
	}

	@Override
	public void onPlaybackSuppressionReasonChanged(int state) {
		i0.c(this, state);
	}

	@Override
	public void onPositionDiscontinuity(int reason) {
		i0.e(this, reason);
	}

	@Override
	public void onVideoSizeChanged(
			AnalyticsListener.EventTime eventTime,
			int width,
			int height,
			int unappliedRotationDegrees,
			float pixelWidthHeightRatio) {
		g.e.b.a.s0.b.H(
				this, eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
	}

	@Override
	public void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
		g.e.b.a.s0.b.n(this, eventTime, isLoading);
	}

	@Override
	public void onLoadCompleted(AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
		g.e.b.a.s0.b.p(this, eventTime, loadEventInfo, mediaLoadData);
	}

	@Override
	public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int period, long position) {
		g.e.b.a.s0.b.m(this, eventTime, period, position);
	}

	@Override
	public void onLoadCanceled(AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
		g.e.b.a.s0.b.o(this, eventTime, loadEventInfo, mediaLoadData);
	}

	/**
	 * This overload is empty; the two-argument overload forwards to i0.
	 */
	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

	@Override
	public void onSeekProcessed(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.D(this, eventTime);
	}

	@Override
	public void onMediaPeriodCreated(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.t(this, eventTime);
	}

	@Override
	public void onDecoderInitialized(AnalyticsListener.EventTime eventTime, int level, String message, long mediaTimeMs) {
		g.e.b.a.s0.b.f(this, eventTime, level, message, mediaTimeMs);
	}

	@Override
	public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int audioSessionId) {
		g.e.b.a.s0.b.A(this, eventTime, audioSessionId);
	}

	/**
	 * Player.EventListener callback, forwarded to i0 with this object only.
	 */
	@Override
	public void onSeekProcessed() {
		i0.f(this);
	}

	@Override
	public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception error) {
		g.e.b.a.s0.b.k(this, eventTime, error);
	}

	@Override
	public void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.l(this, eventTime);
	}

	@Override
	public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int audioSessionId) {
		g.e.b.a.s0.b.F(this, eventTime, audioSessionId);
	}

	@Override
	public void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) {
		g.e.b.a.s0.b.i(this, eventTime);
	}

	@Override
	public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int state) {
		g.e.b.a.s0.b.x(this, eventTime, state);
	}

	@Override
	public void onLoadStarted(
			AnalyticsListener.EventTime eventTime,
			MediaSourceEventListener.LoadEventInfo loadEventInfo,
			MediaSourceEventListener.MediaLoadData mediaLoadData) {
		g.e.b.a.s0.b.r(this, eventTime, loadEventInfo, mediaLoadData);
	}

	@Override
	public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
		g.e.b.a.s0.b.w(this, eventTime, playbackParameters);
	}

	/**
	 * Static helper that takes the player as rp; the focus listener uses it with 0 for ducking and
	 * 1.0 on gain. The volume is clamped to 0 to 1, so 1.5 becomes 1.0. It is applied only when it
	 * differs from player.B: then player.o() runs and each audio listener gets the new value,
	 * while repeating the same volume does nothing.
	 */
	public static void setVolume(RadioPlayer rp, float volume) {
		SimpleExoPlayer player = rp.player;
		player.t();

		float audioVolume = Util.constrainValue(volume, 0.0f, 1.0f);
		if (player.B != audioVolume) {
			player.B = audioVolume;
			player.o();
			for (AudioListener listener : player.audioListeners) {
				listener.onVolumeChanged(audioVolume);
			}
		}
	}

}
