/*
 * Adapter for ItemTrade rows. Its constructor takes a fixed position plus select and action
 * callbacks, and it forwards all three to every TradeDetailsViewHolder. The two nested interfaces
 * define those callbacks, and each receives the trade item and an int position.
 */
package app.adapters.list;

import android.view.View;

import java.util.ArrayList;

import app.recycler.filter.FilterableFooterAdapter;
import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.trade_view_holder.TradeDetailsViewHolder;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;

public class TradeAdapter extends FilterableFooterAdapter<ItemTrade, TradeDetailsViewHolder> {

    /**
     * Set once in the constructor, and the same value goes to every row holder. It is therefore
     * not a per-row index.
     */
    private int position;
    private TradeAdapter.SelectListener selectListener;
    private TradeAdapter.ActionListener actionListener;

    public TradeAdapter(int position, SelectListener selectListener, ActionListener actionListener) {
        super();
        allItems = new ArrayList<>();
        displayedItems = new ArrayList<>();

        this.position = position;
        this.selectListener = selectListener;
        this.actionListener = actionListener;
    }

    @Override
    protected TradeDetailsViewHolder createItemViewHolder(View view) {
        return new TradeDetailsViewHolder(view, selectListener, actionListener, position);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.list_footer_loader;
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_trade;
    }

    /**
     * Receives the chosen ItemTrade along with an int position that the view holder supplies.
     */
    public interface SelectListener {
        void onItemSelected(ItemTrade itemTrade, int pos);
    }

    public interface ActionListener {
        void onItemAction(ItemTrade itemTrade, int pos);
    }

}
