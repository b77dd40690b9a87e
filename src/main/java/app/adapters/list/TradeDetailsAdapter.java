/*
 * Adapter for TradeListDetailsItem rows drawn with the sales details item layout. Every row holder
 * it creates gets the same header holder, section click listener, ActionProvider and
 * DetailsListener, so all rows share one header holder owned outside the adapter. The two
 * constructors differ only in whether an ActionProvider is given.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.TradeDetailsHeaderViewHolder;
import sg.solsavo.mapp.adapters.view_holder.TradeListDetailsViewHolder;
import sg.solsavo.mapp.custom_views.app_section_control_layout.app_trade_details_section.item.TradeDetailsClickListener;
import sg.solsavo.mapp.pojos.search.action.LastAction;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;

public class TradeDetailsAdapter extends FilterableFooterAdapter<TradeListDetailsItem, TradeListDetailsViewHolder> {
    /**
     * Holds the DetailsListener from the constructor, passed to each view holder as its last
     * argument.
     */
    private DetailsListener actionCallback;
    /**
     * Holds the ActionProvider, or null when the three-argument constructor was used.
     */
    private ActionProvider detailsCallback;
    private final TradeDetailsClickListener sectionItem;
    private TradeDetailsHeaderViewHolder headerHolder;

    public TradeDetailsAdapter(TradeDetailsHeaderViewHolder headerHolder,
                               TradeDetailsClickListener sectionItem, DetailsListener callback) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        this.sectionItem = sectionItem;
        // With no ActionProvider given, every holder this adapter creates receives null as its
        // ActionProvider argument.
        this.detailsCallback = null;
        this.actionCallback = callback;
        this.headerHolder = headerHolder;
    }

    public TradeDetailsAdapter(TradeDetailsHeaderViewHolder headerHolder,
                               TradeDetailsClickListener sectionItem,
                               ActionProvider detailsCallback, DetailsListener callback) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        this.sectionItem = sectionItem;
        this.detailsCallback = detailsCallback;
        this.actionCallback = callback;
        this.headerHolder = headerHolder;
    }

    @Override
    protected TradeListDetailsViewHolder createItemViewHolder(View view) {
        return new TradeListDetailsViewHolder(view, headerHolder,
                sectionItem, detailsCallback, actionCallback);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.my_sales_details_item;
    }

    /**
     * Supplies a primary and a secondary LastAction for the given item.
     */
    public interface ActionProvider {
        LastAction getPrimaryAction(TradeListDetailsItem item);
        LastAction getSecondaryAction(TradeListDetailsItem item);
    }
    /**
     * Called with the one details item that was chosen.
     */
    public interface DetailsListener{
        void onDetailSelected(TradeListDetailsItem detailsItem);
    }
}
