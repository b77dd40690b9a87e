/*
 * Adapter for LmePriceData rows that uses the underscore-prefixed price row layout and the loader
 * footer. It starts with empty lists and builds each PriceViewHolder from the view alone, with no
 * listener.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.PriceViewHolder;
import sg.solsavo.mapp.pojos.LmePriceData;

public class PriceAdapter extends FilterableFooterAdapter<LmePriceData, PriceViewHolder> {

    public PriceAdapter() {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }

    @Override
    protected PriceViewHolder createItemViewHolder(View view) {
        return new PriceViewHolder(view);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout._item_price;
    }
}
