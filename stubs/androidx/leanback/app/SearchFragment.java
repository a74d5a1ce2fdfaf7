// Stands in for Leanback's SearchFragment: a query box whose changes and submits go to the search
// result provider (SearchResultProvider), the provider's results adapter shown as rows, and an orb
// for voice input.
package androidx.leanback.app;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.SpeechRecognitionCallback;

public class SearchFragment extends Fragment {

    /** SearchResultProvider. */
    public interface SearchResultProvider {
        ObjectAdapter getResultsAdapter();

        boolean onQueryTextChange(String newQuery);

        boolean onQueryTextSubmit(String query);
    }

    private SearchResultProvider provider;
    private ObjectAdapter resultsAdapter;
    private OnItemViewClickedListener itemClickedListener;
    private SpeechRecognitionCallback speechCallback;
    private Drawable badge;
    private EditText queryBox;
    private ImageView badgeView;
    private SearchOrbView speechOrb;
    private LinearLayout results;
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            showResults();
        }
    };
    private final OnItemViewClickedListener itemClicks = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
            if (itemClickedListener != null) {
                itemClickedListener.onItemClicked(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };

    public void setSearchResultProvider(SearchResultProvider provider) {
        this.provider = provider;
        if (resultsAdapter != null) {
            resultsAdapter.a_4.unregister(observer);
        }
        // Each call fetches the adapter again, even for the same provider; Leanback returns early
        // when the provider is unchanged.
        resultsAdapter = provider.getResultsAdapter();
        resultsAdapter.a_4.register(observer);
        showResults();
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        itemClickedListener = listener;
    }

    public void setSpeechRecognitionCallback(SpeechRecognitionCallback callback) {
        speechCallback = callback;
        if (speechOrb != null) {
            // Without a callback this stub hides the orb, where Leanback keeps it shown and falls
            // back to its own speech recognizer.
            speechOrb.setVisibility(callback != null ? View.VISIBLE : View.GONE);
        }
    }

    public void setBadgeDrawable(Drawable drawable) {
        badge = drawable;
        if (badgeView != null) {
            badgeView.setImageDrawable(drawable);
        }
    }

    /** Puts the query in the box (a query change) and, with submit, submits it. */
    public void setSearchQuery(String query, boolean submit) {
        if (queryBox != null) {
            queryBox.setText(query);
        } else {
            provider.onQueryTextChange(query);
        }
        if (submit) {
            provider.onQueryTextSubmit(query);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        root.addView(bar);

        speechOrb = new SearchOrbView(inflater.getContext());
        speechOrb.setId(d.n.f_2.lb_search_bar_speech_orb);
        speechOrb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speechCallback.recognizeSpeech();
            }
        });
        bar.addView(speechOrb);
        setSpeechRecognitionCallback(speechCallback);

        queryBox = new EditText(inflater.getContext());
        queryBox.setId(d.n.f_2.lb_search_text_editor);
        queryBox.setSingleLine(true);
        queryBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null provider throws here, where Leanback holds the query as pending until a
                // provider is set.
                provider.onQueryTextChange(s.toString());
            }
        });
        queryBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return provider.onQueryTextSubmit(v.getText().toString());
            }
        });
        bar.addView(queryBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        badgeView = new ImageView(inflater.getContext());
        badgeView.setId(d.n.f_2.lb_search_bar_badge);
        badgeView.setImageDrawable(badge);
        bar.addView(badgeView);

        ScrollView scroller = new ScrollView(inflater.getContext());
        results = new LinearLayout(inflater.getContext());
        results.setOrientation(LinearLayout.VERTICAL);
        results.setId(d.n.f_2.lb_results_frame);
        scroller.addView(results);
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        showResults();
        return root;
    }

    /** One view per row of the results adapter, made by the row's presenter. */
    private void showResults() {
        if (results == null || resultsAdapter == null) {
            return;
        }
        // Any adapter change rebuilds every row view in a plain scrolling list, where Leanback
        // shows results through its rows fragment's recycled grid.
        results.removeAllViews();
        for (int i = 0; i < resultsAdapter.e(); i++) {
            Object row = resultsAdapter.a(i);
            Presenter presenter = resultsAdapter.mPresenterSelector.getPresenter(row);
            Presenter.ViewHolder rowHolder = presenter.onCreateViewHolder(results);
            if (rowHolder instanceof RowPresenter.ViewHolder) {
                ((RowPresenter.ViewHolder) rowHolder).listener = itemClicks;
            }
            presenter.onBindViewHolder(rowHolder, row);
            results.addView(rowHolder.a_4);
        }
    }
}
