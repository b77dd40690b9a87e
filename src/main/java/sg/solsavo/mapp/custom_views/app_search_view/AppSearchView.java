/*
 * A card-styled search bar whose constructor inflates the search layout into itself and hands it
 * to a ViewController. That controller does the real work behind the SearchController and
 * EditTextProvider interfaces. Styled attributes supply an optional filter list and whether
 * queries are trimmed. The remaining methods delegate to the controller, and detaching from the
 * window releases its bindings and subscriptions.
 */
package sg.solsavo.mapp.custom_views.app_search_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.Subject;


import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.EditTextProvider;

public class AppSearchView extends CardView {

    private final ViewController controller;

    public AppSearchView(Context context) {
        this(context, null);
    }

    public AppSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        setCardElevation(0);
        controller = new ViewController(
                LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, this, true));

        // The TypedArray is recycled in the finally block, even if applying an attribute throws.
        TypedArray rawAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.AppSearchView, 0, 0);
        try {
            applyHintResource(rawAttributes);
            applyTrimSetting(rawAttributes);
        } finally {
            rawAttributes.recycle();
        }

    }

    private void applyHintResource(TypedArray rawAttributes) {
        // Index 0 of the styleable holds a string-array resource id. A value of -1 means none was
        // given, and then no filters are set up.
        int filtersEntries = rawAttributes.getResourceId(0, -1);
        if (filtersEntries != -1) {
            controller.setItemsFromResource(filtersEntries);
        }
    }

    private void applyTrimSetting(TypedArray rawAttributes) {
        // Index 1 defaults to true, so queries are trimmed unless the attribute turns trimming
        // off.
        controller.setTrimQuery(rawAttributes.getBoolean(1, true));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        getSearchController().attachRecyclerView(recyclerView);
    }

    public SearchController getSearchController() {
        return controller;
    }

    public boolean isSearchEmpty() {
        // This checks the raw text, so whitespace alone counts as non-empty even when queries are
        // trimmed.
        return getFormView().getEditText().getText().toString().isEmpty();
    }

    /**
     * Tells the listener again with the current query and filter; the text is kept.
     */
    public void reapplyFilter() {
        controller.applyFilter();
    }

    public EditTextProvider getFormView() {
        return controller;
    }

    public SearchFilterSelection getFilter() {
        return controller.getSelectedFilter();
    }

    public String getSearchText() {
        return controller.getQueryText();
    }

    /**
     * Returns the controller's subject of selected spinner positions, which stays null until
     * filters have been set.
     */
    public Subject<Integer> getTextChangeObservable() {
        return controller.getFilterSubject();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes the controller's subscriptions and unbinds its views before the card itself
        // detaches.
        controller.release();
        super.onDetachedFromWindow();
    }
}
