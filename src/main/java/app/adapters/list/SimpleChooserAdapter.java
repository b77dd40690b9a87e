/*
 * Generic chooser adapter for any OptionItem subtype T. Rows are TcSimpleChooserViewHolder of the
 * same T, drawn with the simple chooser layout under a loader footer. The lists start empty, and
 * every holder gets the single ChooserListener passed to the constructor.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.TcSimpleChooserViewHolder;
import sg.solsavo.mapp.pojos.OptionItem;

public class SimpleChooserAdapter<T extends OptionItem> extends FilterableFooterAdapter<T, TcSimpleChooserViewHolder<T>> {

    private TcSimpleChooserViewHolder.ChooserListener listener;

    public SimpleChooserAdapter(TcSimpleChooserViewHolder.ChooserListener listener) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    protected TcSimpleChooserViewHolder<T> createItemViewHolder(View view) {
        return new TcSimpleChooserViewHolder<>(view, listener);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_simple_chooser;
    }
}
