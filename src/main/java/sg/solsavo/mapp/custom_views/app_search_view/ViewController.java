/*
 * Drives the search bar by binding the layout's views, keeping the selected filter, and telling a
 * SearchViewListener each time the query or the filter changes. Typed text flows through an Rx
 * chain built by setFilterListenerWithConfig. Spinner positions flow through filterSubject,
 * created in setFilters, into selectFilter. Both paths end in applyFilter. setFilters must run
 * before any spinner selection arrives, and release disposes both subscriptions and unbinds the
 * views.
 */
package sg.solsavo.mapp.custom_views.app_search_view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.EditTextProvider;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.utils.CardScaleHelper;

public class ViewController implements SearchController, EditTextProvider {
    EnglishOnlyEditText searchEditText;
    ImageView searchImageView;
    ImageView filterImageView;
    MultiSpinner spinner;
    RelativeLayout filterContainerRelativeLayout;
    ImageView filterCloseImageView;
    TextView filterByTextView;
    TextView filterNameTextView;
    private CardScaleHelper cardScaleHelper;
    private Disposable filterSubscription;
    private Disposable textSubscription;
    private SearchViewState state;
    private SearchViewListener filterDispatcher;
    /**
     * EMPTY means no filter is chosen, and the close button resets the selection to it.
     */
    SearchFilterSelection selectedFilter = SearchFilterSelection.EMPTY;
    private Subject<Integer> filterSubject;
    private Unbinder unbinder;

    public ViewController(View sourceView) {
        unbinder = ButterKnife.bind(this, sourceView);
        this.state = new SearchViewState();
        this.filterDispatcher = new SearchViewListener(state);
        this.cardScaleHelper = CardScaleHelper.of((CardView) sourceView);
    }

    private boolean isFilterChanged(int filterIndex) {
        // This is also true when the filter bar is hidden, so choosing the same filter again after
        // closing it applies it again.
        return selectedFilter.id != state.filters[filterIndex].id
                || filterContainerRelativeLayout.getVisibility() == View.GONE;
    }

    private void selectFilter(int filterIndex) {
        if (isFilterChanged(filterIndex)) {
            filterContainerRelativeLayout.setVisibility(View.VISIBLE);
            selectedFilter = state.filters[filterIndex];
            filterNameTextView.setText(selectedFilter.title);
            applyFilter();
        }
    }

    private String getEffectiveQuery() {
        // This uses the untrimmed length. With minLength 0, any non-empty text passes. With
        // minLength 3, the text abcd passes, but abc yields an empty query.
        if (state.minLength < getEditText().length()) {
            return getQueryText();
        }
        return "";
    }

    @Override
    public EnglishOnlyEditText getEditText() {
        return searchEditText;
    }

    @Override
    public SearchController setItemsFromResource(int stringArrayId) {
        setItemsFromStrings(spinner.getContext().getResources().getStringArray(stringArrayId));
        return this;
    }

    public SearchController attachRecyclerView(RecyclerView recyclerView) {
        if (cardScaleHelper != null) {
            cardScaleHelper.attachTo(recyclerView);
        }
        return this;
    }

    public SearchController setItems(List<DropDownOption> items) {
        SearchFilterSelection[] filters = new SearchFilterSelection[items.size()];

        for (int i = 0; i < items.size(); i++) {
            DropDownOption item = items.get(i);
            filters[i] = SearchFilterSelection.of(item.label, item.value);
        }

        setFilters(filters);

        return this;
    }

    @Override
    public SearchController setFilterListener(SearchFilterListener listener) {
        // The defaults are a 200 ms debounce and no minimum length.
        return setFilterListenerWithConfig(listener, 200L, 0);
    }

    public SearchController setFilterListenerWithDelay(SearchFilterListener listener, long delayTime) {
        return setFilterListenerWithConfig(listener, delayTime, 0);
    }

    public SearchController setFilterListenerWithConfig(SearchFilterListener listener,
                                                        long delayTime, int minLength) {
        this.state.listener = listener;
        this.state.minLength = minLength;

        // Without a bound edit text, the listener is stored but no text subscription is made.
        if (searchEditText != null) {
            // skip(1) drops the current text that textChanges emits on subscribe, and null values
            // are dropped. scan then sees each new string together with the one before it.
            textSubscription =
                    RxTextView.textChanges(searchEditText)
                            .skip(1L)
                            .filter((Predicate<CharSequence>) text -> text != null)
                            .map(CharSequence::toString)
                            .scan((old, value) -> {

                                // When deleting takes the text just below minLength, for example
                                // from 3 characters to 2 with minLength 3, the listener is told at
                                // once and an empty string is passed on. With minLength 0 this
                                // branch never fires.
                                if (old != null && old.length() > value.length() && value.length() == minLength - 1) {
                                    filterDispatcher.onFilterChanged(getEffectiveQuery(), selectedFilter);
                                    return "";
                                }

                                // Downstream, strings shorter than minLength are dropped and
                                // repeats are skipped. Only a value left unchanged for delayTime
                                // ms, timed on the main thread, calls applyFilter.
                                return value;

                            })
                            .filter((Predicate<String>) text -> text.length() >= minLength)
                            .distinctUntilChanged()
                            .debounce(delayTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(text -> applyFilter());
        }

        return this;
    }

    public SearchController setTrimQuery(boolean shouldTrim) {
        this.state.trimQuery = shouldTrim;
        return this;
    }

    public SearchController setItemsFromStrings(String[] filters) {
        setFilters(state.toFilters(filters));
        return this;
    }

    public SearchController setFilters(SearchFilterSelection[] filters) {
        state.filters = filters;
        // Each call creates a new subject and subscription. The first position pushed into it is
        // skipped, so only later selections reach selectFilter.
        filterSubject = PublishSubject.create();
        filterImageView.setVisibility(View.VISIBLE);

        ArrayAdapter<String> menuAdapter =
                new ArrayAdapter<>(spinner.getContext(), R.layout.menu_item, state.getItemNames());
        menuAdapter.setDropDownViewResource(R.layout.menu_item);
        spinner.setAdapter(menuAdapter);
        filterSubscription = filterSubject
                .skip(1L)
                .subscribe((Consumer<Integer>) this::selectFilter, (Consumer<Throwable>) Throwable::printStackTrace);
        // The filter icon opens the spinner's list of choices.
        filterImageView.setOnClickListener(v -> spinner.performClick());
        // Closing hides the filter bar, resets the selection to EMPTY and notifies the listener
        // with the current query.
        filterCloseImageView.setOnClickListener(view -> {
            filterContainerRelativeLayout.setVisibility(View.GONE);
            selectedFilter = SearchFilterSelection.EMPTY;
            filterDispatcher.onFilterChanged(getEffectiveQuery(), selectedFilter);
        });
        return this;
    }

    public SearchController clearText() {
        this.searchEditText.setText("");
        return this;
    }

    Subject<Integer> getFilterSubject() {
        return filterSubject;
    }

    public SearchFilterSelection getSelectedFilter() {
        return selectedFilter;
    }

    String getQueryText() {
        String text = getEditText().getText().toString();
        // trimQuery defaults to true in SearchViewState.
        return state.trimQuery ? text.trim() : text;
    }

    /**
     * unbinder is nulled so that a second release does not unbind twice.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (filterSubscription != null && !filterSubscription.isDisposed()) {
            filterSubscription.dispose();
        }

        if (textSubscription != null && !textSubscription.isDisposed()) {
            textSubscription.dispose();
        }
    }

    void applyFilter() {
        filterDispatcher.onFilterChanged(getEffectiveQuery(), selectedFilter);
    }

    void onItemSelected(int position) {
        // setFilters must have run first, since filterSubject is created there.
        filterSubject.onNext(position);
    }
}
