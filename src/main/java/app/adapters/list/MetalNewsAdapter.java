/*
 * Adapter for MetalNewsData rows that uses the metal news row layout and the shared loader footer.
 * It starts with empty lists and gives every MetalNewsViewHolder it builds the one click listener
 * received at construction.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.base.ItemAdapter;
import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.MetalNewsViewHolder;
import sg.solsavo.mapp.pojos.medal_news_data.MetalNewsData;

public class MetalNewsAdapter extends FilterableFooterAdapter<MetalNewsData, MetalNewsViewHolder> {

    /**
     * One instance is shared by all rows, so a click on any row reaches the same listener together
     * with that row's item.
     */
    private ItemAdapter.OnItemClickListener<MetalNewsData> listener;

    public MetalNewsAdapter(ItemAdapter.OnItemClickListener< MetalNewsData> listener) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    protected MetalNewsViewHolder createItemViewHolder(View view) {
        return new MetalNewsViewHolder(view, listener);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_metal_news;
    }
}
