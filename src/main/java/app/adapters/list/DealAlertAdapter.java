/*
 * Adapter for NotificationAlert rows that starts with empty lists and uses the deal alert row
 * layout. Both constructor listeners, the deal click listener and then the action listener, go to
 * every DealAlertViewHolder it creates. getDeals exposes the full backing list.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.DealAlertViewHolder;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;

public class DealAlertAdapter extends FilterableFooterAdapter<NotificationAlert, DealAlertViewHolder> {

    private DealAlertViewHolder.OnDealClickListener dealListener;
    private DealAlertViewHolder.DealActionListener alertListener;

    public DealAlertAdapter(DealAlertViewHolder.OnDealClickListener dealListener,
                            DealAlertViewHolder.DealActionListener alertListener) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();
        this.dealListener = dealListener;
        this.alertListener = alertListener;
    }

    @Override
    protected DealAlertViewHolder createItemViewHolder(View view) {
        return new DealAlertViewHolder(view, dealListener, alertListener);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_deal_alert;
    }

    public List<NotificationAlert> getDeals(){
        // Returns the live allItems list, not a copy. A caller that changes it changes the
        // adapter's data directly, without any notify call from here.
        return allItems;
    }
}
