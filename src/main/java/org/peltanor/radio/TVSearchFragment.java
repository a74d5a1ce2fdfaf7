/*
 * Searches the application's channel list by name on a leanback search screen. Typed or submitted
 * text and the top speech result all go through loadQuery. loadQuery posts searchRunnable on the
 * handler, and the runnable rebuilds rowsAdapter as a single "Search results" row. Clicking a
 * result opens TVPlaybackActivity for that channel and finishes the search activity.
 */
package org.peltanor.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import androidx.leanback.widget.SpeechRecognitionCallback;

import androidx.leanback.app.SearchFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

import org.peltanor.radio.model.Channel;

import app.radio.core.SearchResultsAdapter;
import q.c.a.ui.ChannelPresenter;
import timber.log.Timber;

public class TVSearchFragment extends SearchFragment implements SearchFragment.SearchResultProvider, OnItemViewClickedListener {
    public ArrayObjectAdapter rowsAdapter;
    public String searchQuery;
    /**
     * Created without a looper argument, so it runs searchRunnable on the thread that constructs
     * the fragment.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same adapter instance is returned from getResultsAdapter. searchRunnable clears and
        // refills it in place.
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
        setOnItemViewClickedListener(this);

        setSearchResultProvider(this);
        setBadgeDrawable(getResources().getDrawable(R.drawable.web_hi_res_256));
        // Request code 16 links this launch to the branch in onActivityResult.
        setSpeechRecognitionCallback(new SpeechRecognitionCallback() {
            @Override
            public void recognizeSpeech() {
                // the recognized text is delivered to onActivityResult
                startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 16);
            }
        });
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                RowPresenter.ViewHolder rowViewHolder, Object row) {
        Row rows = (Row) row;

        playChannel(item);
    }

    /**
     * item must be a Channel. Its channelId travels as the CHANNELID extra that
     * TVPlaybackActivity.onCreate reads. The host activity is finished, so going back does not
     * return to the search screen.
     */
    public void playChannel(Object item) {
        Channel channel = (Channel) item;

        Intent intent = new Intent(super.getActivity(), TVPlaybackActivity.class);
        intent.putExtra("CHANNELID", channel.channelId);
        startActivity(intent);
        super.getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 16) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    ArrayList<String> matches = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (matches != null && matches.size() > 0) {
                        // Takes the first entry of RecognizerIntent's ordered results and submits
                        // it as the query.
                        setSearchQuery(matches.get(0), true);
                    }
                    break;

                // Both codes only log, and the current query and results stay unchanged.
                case RecognizerIntent.RESULT_NO_MATCH:
                case 2:
                    Timber.i("Unable to recognize speech");
                    break;
            }
        }
    }

    @Override
    public ArrayObjectAdapter getResultsAdapter() {
        return rowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        loadQuery(newQuery);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        loadQuery(query);
        return true;
    }

    /**
     * Stores the query and runs the search once on the handler; a search still pending for an
     * earlier query is dropped.
     */
    public void loadQuery(String query) {
        searchQuery = query;
        handler.removeCallbacks(searchRunnable);
        handler.post(searchRunnable);
    }

    public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears first, so an empty query leaves no rows at all.
            rowsAdapter.clear();

            if (!TextUtils.isEmpty(searchQuery)) {
                // Splitting on single spaces drops trailing empty strings, but a double space
                // yields an empty term, which every name contains and so filters nothing.
                String[] queryTerms = searchQuery.split(" ");

                List<Channel> results = new ArrayList<>();
                for (Channel channel : RadioApplication.instance.channelList) {
                    boolean allTermsMatch = true;
                    String channelName = channel.channelName.toLowerCase();
                    // A channel matches only if every term is a case-insensitive substring of its
                    // name. The query "jazz FM" matches "Smooth Jazz FM" but not "Jazz Radio".
                    for (String term : queryTerms) {
                        if (!channelName.contains(term.toLowerCase())) {
                            allTermsMatch = false;
                        }
                    }
                    if (allTermsMatch) {
                        results.add(channel);
                    }
                }

                HeaderItem header = new HeaderItem(
                        -1,
                        "Search results"
                );

                // The row is added even when no channel matched, so a non-empty query always shows
                // the results row.
                ListRow row = new ListRow(header, new SearchResultsAdapter(TVSearchFragment.this, new ChannelPresenter(), results));
                rowsAdapter.add(row);
            }
        }
    };
}
