/*
 * Adapter for SearchRegion rows shown with the region-select layout under a loader footer. It
 * starts with empty lists and passes its single selection listener to each SearchRegionViewHolder,
 * so every row reports to the same object.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.SearchRegionViewHolder;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchRegion;

public class RegionAdapter extends FilterableFooterAdapter<SearchRegion, SearchRegionViewHolder> {

    private SearchRegionViewHolder.SelectionListener listener;

    public RegionAdapter(SearchRegionViewHolder.SelectionListener listener) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>(); this.listener = listener;
    }

    @Override
    protected SearchRegionViewHolder createItemViewHolder(View view) {
        return new SearchRegionViewHolder(view, listener);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_select_region;
    }
}
