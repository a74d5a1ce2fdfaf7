/*
 * Keeps the ordered list of favorite channel ids in memory, loads it from SharedPreferences on
 * construction, and writes it back as JSON after each add, remove or reorder. Every such write
 * goes through persistFavorites, which then republishes the first favorites, at most four, as
 * launcher dynamic shortcuts. The constructor registers the object with the default EventBus, so a
 * FavoriteListReorderedEvent replaces the order and reloads the application's channel list while
 * keeping the current channel selected. Ids are resolved against RadioApplication.instance's
 * channel list.
 */
package org.peltanor.radio.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.peltanor.radio.MainActivity;
import org.peltanor.radio.R;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.FavoriteListReorderedEvent;
import timber.log.Timber;

public class FavoriteList {
    /**
     * Name of the SharedPreferences file that holds both favorite keys below.
     */
    public static final String FAVORITES_KEY = "FAVORITES";

    /**
     * Older storage as an unordered string set; it is only read as a fallback, and the clear() in
     * persistFavorites erases it.
     */
    public static final String FAVORITE_LIST_KEY = "FAVORITE_LIST";
    /**
     * Current storage as a JSON array of ids, which keeps the user's order.
     */
    public static final String FAVORITE_LIST_ORDERED_KEY = "FAVORITE_LIST_ORDERED";

    /**
     * addFavorite appends without checking, so a repeated id appears twice; removeFavorite then
     * drops only the first occurrence.
     */
    public ArrayList<String> favorites;

    public Context context;
    public Gson gson;

    public static FavoriteList instance;

    public FavoriteList(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        EventBus.getDefault().register(this);
        SharedPreferences favoritesSharedPrefs = context.getSharedPreferences(FAVORITES_KEY, 0);

        // The TypeToken keeps the generic List<String> type that erasure would lose, so Gson can
        // rebuild a typed list.
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        String jsonFavorites = favoritesSharedPrefs.getString(FAVORITE_LIST_ORDERED_KEY, null);

        /*
         * If no ordered list is stored, fall back to the unordered string set of favorites
         */
        if (jsonFavorites != null) {
            favorites = gson.fromJson(jsonFavorites, type);
        }
        // A null or empty parsed list falls back to the legacy set; its iteration order is
        // unspecified, and the empty-HashSet default yields an empty list when neither key exists.
        if (favorites == null || favorites.isEmpty()) {
            Set<String> unsortedList = favoritesSharedPrefs.getStringSet(FAVORITE_LIST_KEY, new HashSet<>());
            //convert unsorted list to ordered arraylist
            favorites = new ArrayList<>(unsortedList);
        }
    }

    private void persistFavorites() {
        SharedPreferences favoriteSharedPrefs = context.getSharedPreferences(FAVORITES_KEY, 0);
        SharedPreferences.Editor editor = favoriteSharedPrefs.edit();
        // Clearing first removes every key, including the legacy set, so after a save only the
        // ordered JSON remains.
        editor.clear();
        Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType();
        editor.putString(FAVORITE_LIST_ORDERED_KEY, gson.toJson(favorites, type));
        // commit() writes synchronously, so the file is updated before the shortcuts are rebuilt
        // from the same list.
        editor.commit();

        setDynamicShortcuts();
    }

    /**
     * Maps each favorite id, in list order, to its Channel through the application's channel list;
     * entries that come back null are skipped.
     */
    private List<Channel> resolveChannelsFromFavorites() {
        List<Channel> channels = new ArrayList<>();
        for (String favoriteId : favorites) {
            int index = RadioApplication.instance.indexOfChannel(favoriteId);
            Channel channel = RadioApplication.instance.channelList.get(index);
            if (channel != null) {
                channels.add(channel);
            }
        }
        return channels;
    }

    public void addFavorite(String channelId) {
        favorites.add(channelId);
        persistFavorites();
    }

    public List<String> getFavoriteIds() {
        // Returns a copy, so callers cannot change the stored order without going through
        // persistFavorites.
        return new ArrayList<>(favorites);
    }

    public boolean isEmpty() {
        return (favorites.size() == 0) ? true : false;
    }

    public boolean isFavorite(String channelId) {
        if (favorites.contains(channelId)) {
            return true;
        } else {
            return false;
        }
    }

    @Subscribe
    public void onEvent(FavoriteListReorderedEvent event) {
        /*
         * Remember the current channel so its index can be restored after the channel list is reloaded
         */
        String currentPlayingChannelId = RadioApplication.instance.getCurrentChannel().channelId;

        // The event's channel order becomes the new id order, replacing the old list completely.
        favorites.clear();
        for (Channel favoriteChannel : event.channels) {
            favorites.add(favoriteChannel.channelId);
        }

        persistFavorites();

        // The reload can move channels, so the loop finds the remembered id again: if it moved
        // from index 2 to 0, currentIndex becomes 0. If the id is not found, currentIndex keeps
        // its old value.
        RadioApplication.instance.reloadChannels();
        List<Channel> allChannels = RadioApplication.instance.channelList;
        for (int i = 0; i < allChannels.size(); i++) {
            if (allChannels.get(i).channelId.equals(currentPlayingChannelId)) {
                RadioApplication.instance.currentIndex = i;
                break;
            }
        }
    }

    public void removeFavorite(String channelId) {
        favorites.remove(channelId);
        persistFavorites();
    }

    public void setDynamicShortcuts() {
        // Dynamic shortcuts exist only from API 25 (N_MR1); on older devices favorites are still
        // saved but no shortcuts are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            // Logs whether the shortcut manager is currently rate limiting updates, since frequent
            // saves call this each time.
            Timber.i("Rate limiting %b", shortcutManager.isRateLimitingActive());

            List<ShortcutInfo> scutList = new ArrayList<>();

            List<Channel> favoriteChannels = resolveChannelsFromFavorites();

            for (Channel channel : favoriteChannels) {
                scutList.add(new ShortcutInfo.Builder(context, channel.channelId)
                        .setShortLabel(channel.channelName)
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_radio_black_18dp))
                        .setIntent(new Intent(Intent.ACTION_MAIN, Uri.parse("app://play.channel." + channel.channelId), context, MainActivity.class).setFlags
                                (Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        .build());
                // Checked after adding, so with six favorites the first four become shortcuts and
                // the rest are ignored.
                if (scutList.size() >= 4) {
                    break;
                }
            }

            // Removing first leaves exactly the newly built shortcuts published.
            shortcutManager.removeAllDynamicShortcuts();
            shortcutManager.setDynamicShortcuts(scutList);
        }
    }
}
