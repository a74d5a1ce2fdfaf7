/*
 * Runs the TV now-playing screen. In onCreate it picks a channel from the CHANNELID extra or from
 * RadioApplication's current index and posts a LOAD command. After that it exchanges EventBus
 * events with the player: button clicks post PlayerCommandEvents, and state, title and artwork
 * events update the views. The play/pause button's tag holds the last reported PlayerState, and
 * the click handler reads it to choose STOP or PLAY. Artwork is loaded with Glide into the logo
 * and also drives the leanback background, either as a darkened bitmap or as a palette color
 * cached per URL.
 */
package org.peltanor.radio;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;


import g.e.b.b.j.a.t42;

import java.util.List;

import app.radio.core.MediaKeyActivity;
import app.radio.core.SettingsStore;
import app.radio.di.DaggerAppComponent;
import q.c.a.playback.PlayerStateEvent;
import app.ui.MessageLevel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.peltanor.radio.events.CurrentlyPlayingEvent;
import org.peltanor.radio.events.MediaInfoEvent;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;
import timber.log.Timber;

/**
 * Shares channelList, currentIndex and getCurrentChannel() with RadioApplication.instance, so any
 * index used here must stay within that list.
 */
public class TVPlaybackActivity extends MediaKeyActivity {

    @BindView(R.id.playbackLogo)
    public ImageView playbackLogo;

    @BindView(R.id.playbackChannelName)
    public TextView channelNameTxt;

    @BindView(R.id.playbackProgram)
    public TextView programTxt;

    @BindView(R.id.avcontrol_favorite)
    public ImageView favoriteButton;

    @BindView(R.id.buffering)
    public ProgressBar bufferingSpinner;

    @BindView(R.id.avcontrol_play)
    public ImageView playPauseButton;

    @BindView(R.id.avcontrol_next)
    public ImageView nextChannelButton;

    @BindView(R.id.avcontrol_previos)
    public ImageView previousChannelButton;

    public BackgroundManager backgroundManager;
    /**
     * Blends the palette color toward black in loadArtwork's palette path.
     */
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private GradientDrawable gradientDrawable = new GradientDrawable();
    /**
     * Set to this in onCreate so that the anonymous listeners and the Glide target can reach the
     * activity, because inside them this refers to the listener.
     */
    public Context hostContext;
    /**
     * Holds up to 100 opaque colors keyed by image URL. Only the palette (non-blur) path reads or
     * fills it, so each logo URL is analysed once until it is evicted.
     */
    public LruCache<String, Integer> paletteCache = new LruCache<>(100);
    public FavoriteList favorites;
    public SettingsStore settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast exposes the provider fields directly. Both fields must be set here, before any
        // click handler calls favorites.
        DaggerAppComponent comp = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        favorites = comp.favoriteListProvider.get();
        settings = comp.settingsStoreProvider.get();

        setContentView(R.layout.activity_playback);
        // Must follow setContentView, because the binding finds the views in the inflated layout;
        // every @BindView field stays null until this runs.
        ButterKnife.bind(this);

        setTitle(getString(R.string.app_name));
        hostContext = this;

        backgroundManager = BackgroundManager.getInstance(this);
        // Attaching to the window is required before backgroundManager can draw the background
        // that loadArtwork sets later.
        backgroundManager.attach(getWindow());
        EventBus.getDefault().register(this);

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is written only by onPlayerEvent. Before the first state event it is
                // null, which is not PLAYING, so the first click always takes the PLAY branch.
                PlayerState currentState = (PlayerState) playPauseButton.getTag();
                if (currentState == PlayerState.PLAYING) {
                    EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.STOP));
                } else {
                    EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PLAY));
                    // Besides posting PLAY, starts PlayerService with the AUTOPLAY extra and the
                    // internal start action.
                    Intent intent = new Intent(hostContext, PlayerService.class);
                    intent.putExtra("AUTOPLAY", true);
                    intent.setAction("ACTION_START_SERVICE_INTERNAL");
                    startService(intent);
                }
            }
        });

        nextChannelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.NEXT));
            }
        });

        previousChannelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PREVIOUS));
            }
        });
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("Favorite button clicked");
                int currentChannelIndex = RadioApplication.instance.currentIndex;
                List<Channel> channelList = RadioApplication.instance.channelList;
                // Both guards stop an empty list or an index past its end from reaching get().
                if (channelList.size() == 0) {
                    return;
                }
                if (currentChannelIndex >= channelList.size()) {
                    return;
                }
                Channel currentChannel = channelList.get(currentChannelIndex);
                // Toggles membership by channelId. The icon is then refreshed from the list's new
                // state rather than flipped locally.
                if (favorites.isFavorite(currentChannel.channelId)) {
                    favorites.removeFavorite(currentChannel.channelId);
                    t42.i0(hostContext, MessageLevel.Success, getString(R.string.removed_favorite), Toast.LENGTH_SHORT);
                } else {
                    favorites.addFavorite(currentChannel.channelId);
                    t42.Y(hostContext, "Favorite", currentChannel.channelName);
                    t42.i0(hostContext, MessageLevel.Success, getString(R.string.added_favorite), Toast.LENGTH_SHORT);
                }
                updateFavoriteButton(currentChannelIndex);
            }
        });

        Intent intent = getIntent();
        String selectedChannelId = intent.getStringExtra("CHANNELID");
        int index = RadioApplication.instance.currentIndex;
        // TVSearchFragment.playChannel supplies this extra. Without it the application's current
        // index is used unchanged.
        if (selectedChannelId != null) {
            index = RadioApplication.instance.indexOfChannel(selectedChannelId);
        }
        // The index must lie within channelList, or get() throws.
        Channel selectedChannel = RadioApplication.instance.channelList.get(index);

        channelNameTxt.setText(selectedChannel.channelName);
        // The program line stays blank until a MediaInfoEvent or CurrentlyPlayingEvent fills it.
        programTxt.setText("");
        EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.LOAD, index));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaInfoEvent e) {
        // A null or empty title shows the unknown_program string instead.
        if (e.mediaTitle != null && !e.mediaTitle.isEmpty()) {
            programTxt.setText(e.mediaTitle);
        } else {
            programTxt.setText(R.string.unknown_program);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("Unregistering eventbus");
        // While paused, this activity receives no non-sticky events, so state changes in that
        // period leave the buttons unchanged until the next event after resume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onCreate; a pause unregisters, so a resume registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerStateEvent e) {
        // playerState is inherited, since this class does not declare it.
        playerState = e.state;

        // PLAYING shows the pause icon. IDLE, READY and ERROR show the play icon, and BUFFERING
        // swaps the button for the spinner. A state not listed leaves the views as they are, but
        // the tag below is still updated.
        switch (playerState) {
            case PLAYING:
                bufferingSpinner.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_pause_circle_outline_black_48dp);
                break;
            case IDLE:
                bufferingSpinner.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_play_circle_outline_black_48dp);
                break;
            case BUFFERING:
                bufferingSpinner.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                bufferingSpinner.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_play_circle_outline_black_48dp);
                // e.message must be non-null. An empty one is replaced by the an_error_occurred
                // string.
                String errorMessage = e.message.isEmpty() ? getString(R.string.an_error_occurred) : e.message;
                t42.i0(this, MessageLevel.Error, errorMessage, Toast.LENGTH_LONG);
                break;
            case READY:
                bufferingSpinner.setVisibility(View.INVISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageResource(R.drawable.ic_play_circle_outline_black_48dp);
                break;
        }

        // Set after the switch for every state, including BUFFERING, so the next play/pause click
        // sees the latest state.
        playPauseButton.setTag(e.state);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The activity ends whenever it stops, so it has to be launched again to return to this
        // screen.
        finish();
    }

    /**
     * view must be an ImageView. With blur true the image also becomes a darkened background
     * bitmap; with blur false only a palette color derived from it is applied. Disk caching is
     * off, so each load fetches the URL again unless Glide's memory cache holds it.
     */
    public final void loadArtwork(View view, final String url, final boolean blur) {
        final ImageView resultImage = (ImageView) view;
        DrawableTypeRequest<String> request = RequestManagerRetriever.get().get(this).load(url);
        request.fitCenter();
        request.dontAnimate();
        request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request.placeholder(getResources().getDrawable(R.drawable.ic_radio));
        request.into(new GlideDrawableImageViewTarget(resultImage) {
                               @Override
                               public void setResource(GlideDrawable o) {
                                   GlideDrawable resource = (GlideDrawable) o;
                                   // The logo always shows the undarkened image. Only the
                                   // background copy is altered below.
                                   resultImage.setImageDrawable(resource.getCurrent());
                                   if (blur) {
                                        // The current drawable must be a GlideBitmapDrawable, or
                                        // this cast throws.
                                        GlideBitmapDrawable target = (GlideBitmapDrawable) resource.getCurrent();
                                        Bitmap bitmap = target.getBitmap();
                                        // The copy is made mutable because a Canvas can draw only
                                        // into a mutable bitmap. Drawing into the copy also keeps
                                        // the logo's bitmap untouched.
                                        Bitmap temp = bitmap.copy(bitmap.getConfig(), true);
                                       Bitmap darker = temp;
                                       Canvas c = new Canvas(darker);
                                       int half = 200;
                                       // Paints opaque black at alpha 200 of 255 over the copy. A
                                       // channel value of 100 becomes 100 × 55/255 ≈ 22.
                                       c.drawARGB(half, 0, 0, 0);
                                       if (darker == null) {
                                           backgroundManager.g(null);
                                       } else if (darker.getWidth() > 0 && darker.getHeight() > 0) {
                                           Matrix matrix = null;
                                           // scale the artwork to cover the background and center it horizontally
                                           if (darker.getWidth() != backgroundManager.i || darker.getHeight() != backgroundManager.h) {
                                               int width = darker.getWidth();
                                               int height = darker.getHeight();
                                               int targetHeight = backgroundManager.h;
                                               int targetWidth = backgroundManager.i;
                                               float scale;
                                               if (width * targetHeight > targetWidth * height) {
                                                   scale = (float) targetHeight / height;
                                               } else {
                                                   scale = (float) targetWidth / width;
                                               }
                                               // dx counts source pixels trimmed from the left. For
                                               // 800×300 at scale 3.6, 1920/3.6 truncates to 533,
                                               // so dx = (800 − 533)/2 = 133. When the width
                                               // already fits, as with 400 at scale 4.8, dx is 0.
                                               int dx = Math.max(0, (width - Math.min((int) (backgroundManager.i / scale), width)) / 2);
                                               matrix = new Matrix();
                                               matrix.setScale(scale, scale);
                                               // preTranslate applies the shift before the scale,
                                               // so dx is measured in source pixels.
                                               matrix.preTranslate(-dx, 0.0F);
                                           }
                                           backgroundManager.a_4.getResources();
                                           // matrix stays null when the bitmap already matches
                                           // backgroundManager.i × .h.
                                           backgroundManager.g(new BackgroundManager.BitmapDrawable(darker, matrix));
                                       }
                                    } else {
                                       Integer bgColor = paletteCache.get(url);
                                       if (bgColor == null) {
                                           Timber.i("Palette NOT in cache for %s", url);
                                            Bitmap bitmap = ((GlideBitmapDrawable) resource.getCurrent()).getBitmap();
                                            Palette.Builder builder = new Palette.Builder(bitmap);
                                            Palette p = builder.generate();

                                           int defaultColor = ContextCompat.getColor(hostContext, R.color.colorPrimaryLight);
                                           Target swatchTarget = Target.VIBRANT;
                                           Palette.Swatch swatch = p.getSwatchForTarget(swatchTarget);
                                           // ORing with 0xFF000000 forces full alpha.
                                           // colorPrimaryLight is used when the palette has no
                                           // vibrant swatch.
                                           bgColor = 0xFF000000 | (swatch != null ? swatch.getRgb() : defaultColor);
                                            paletteCache.put(url, bgColor);
                                        } else {
                                           Timber.i("Palette ALREADY in cache for %s", url);
                                        }

                                        // Takes the color 80% of the way from bgColor to opaque
                                        // black, the same for cached and fresh colors.
                                        int color = (int) colorEvaluator.evaluate(0.8f, bgColor, 0xFF000000);
                                        backgroundManager.d_4.a = color;
                                        backgroundManager.d_4.b = null;

                                        backgroundManager.j = color;
                                        backgroundManager.k = null;
                                        // backgroundManager.h(b()) is called only when
                                        // backgroundManager.o is non-null. The color fields are
                                        // written either way.
                                        if (backgroundManager.o != null) {
                                            backgroundManager.h(backgroundManager.b());
                                        }
                                    }
                               }
                           }
                );
    }

    public final void updateFavoriteButton(int currentChannelIndex) {
        List<Channel> channelList = RadioApplication.instance.channelList;
        // Skips an index past the list's end and the value -1, which
        // onEvent(CurrentlyPlayingEvent) may pass on from indexOfChannel.
        if (channelList.size() <= currentChannelIndex) {
            return;
        }
        if (currentChannelIndex == -1) {
            return;
        }
        Channel currentChannel = channelList.get(currentChannelIndex);
        if (favorites.isFavorite(currentChannel.channelId)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_black_48dp);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_48dp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentlyPlayingEvent event) {
        // getCurrentChannel() must return a channel here, because its fields are read without a
        // null check.
        Channel channel = RadioApplication.instance.getCurrentChannel();

        // The index is looked up again by channelId rather than taken from currentIndex.
        int currentChannelIndex = RadioApplication.instance.indexOfChannel(channel.channelId);
        updateFavoriteButton(currentChannelIndex);

        channelNameTxt.setText(channel.channelName);
        if (channel.currentMediaTitle != null && !channel.currentMediaTitle.isEmpty()) {
            programTxt.setText(channel.currentMediaTitle);
        } else {
            programTxt.setText(R.string.unknown_program);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaInfoImageEvent e) {
        Timber.i("Itunes artwork received: %s", e.mediaTitle);
        Channel c = RadioApplication.instance.getCurrentChannel();
        if (c != null) {
            // The event's mediaTitle is stored and used as the image URL, and its artist as the
            // track view URL.
            c.nowPlayingImageUrl = e.mediaTitle;
            c.currentTrackViewUrl = e.artist;
            if (c.nowPlayingImageUrl != null) {
                // With album covers turned off, nothing loads, not even the station logo, so the
                // previous image stays.
                if (!settings.canLoadAlbumCovers()) {
                    return;
                }
                loadArtwork(playbackLogo, e.mediaTitle, true);
            } else if (c.logoUrl != null) {
                // A station logo takes the palette path, which tints the background instead of
                // showing the image there.
                loadArtwork(playbackLogo, c.logoUrl, false);
            }
        } else {
            Timber.i("Unable to find current page");
        }
    }
}
