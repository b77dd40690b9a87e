/*
 * Adapter for NotificationItem search results drawn with the offer search row layout under a
 * loader footer. It keeps the action listener and the style object from the constructor. After the
 * item lists start empty, both are passed in that order to each OfferSearchViewHolder.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchActionListener;
import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchStyle;
import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchViewHolder;
import sg.solsavo.mapp.pojos.notification.NotificationItem;

public class OfferSearchAdapter extends FilterableFooterAdapter<NotificationItem, OfferSearchViewHolder> {

    private OfferSearchActionListener selectListener;
    /**
     * Holds the OfferSearchStyle argument, given to each view holder after the action listener.
     */
    private OfferSearchStyle priceListener;

    public OfferSearchAdapter(OfferSearchActionListener selectListener,
                              OfferSearchStyle priceListener) {
        super();
        this.selectListener = selectListener;this.priceListener = priceListener;
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
    }

    @Override
    protected OfferSearchViewHolder createItemViewHolder(View view) {
        return new OfferSearchViewHolder(view, selectListener, priceListener);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_offer_search_result;
    }
}
