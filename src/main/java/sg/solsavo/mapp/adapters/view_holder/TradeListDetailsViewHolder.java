package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.adapters.list.TradeDetailsAdapter;
import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.custom_views.app_section_control_layout.app_trade_details_section.item.TradeDetailsClickListener;
import sg.solsavo.mapp.pojos.search.action.LastAction;
import sg.solsavo.mapp.pojos.search.action.LastActionFormatter;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;

/**
 * One counterpart of a sent trade: the counterpart's last action (primary) and the user's own
 * (secondary). A tap on the row opens the later of the two; the chat icon opens the chat with the
 * counterpart about the trade in the header.
 */
public class TradeListDetailsViewHolder extends SimpleViewHolder<TradeListDetailsItem> {

    TextView traderTV;
    TextView companyTV;
    View primarySectionV;
    TextView primaryTitleTV;
    TextView primaryTypeTV;
    TextView primaryPriceTV;
    TextView primaryStatusTV;
    View secondarySectionV;
    TextView secondaryTitleTV;
    TextView secondaryTypeTV;
    TextView secondaryPriceTV;
    TextView secondaryStatusTV;

    /**
     * Shared by all rows of the list; read only to see if a header has been bound.
     */
    private final TradeDetailsHeaderViewHolder headerHolder;
    private final TradeDetailsClickListener sectionItem;
    /**
     * Null for lists without their own action titles: the rows show the item's default actions.
     */
    private final TradeDetailsAdapter.ActionProvider actionProvider;
    private final TradeDetailsAdapter.DetailsListener detailsListener;

    private TradeListDetailsItem item;
    /**
     * Both actions are kept from bind for onItemClick, so a tap acts on what the row shows.
     */
    private LastAction primaryAction;
    private LastAction secondaryAction;

    public TradeListDetailsViewHolder(View itemView, TradeDetailsHeaderViewHolder headerHolder,
                                      TradeDetailsClickListener sectionItem,
                                      TradeDetailsAdapter.ActionProvider actionProvider,
                                      TradeDetailsAdapter.DetailsListener detailsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.headerHolder = headerHolder;
        this.sectionItem = sectionItem;
        this.actionProvider = actionProvider;
        this.detailsListener = detailsListener;
    }

    @Override
    public void bind(TradeListDetailsItem item) {
        this.item = item;
        traderTV.setText(item.getTraderDisplayName());
        companyTV.setText(item.getDisplayCompanyName());
        // The provider, when there is one, chooses both actions; otherwise the item's own are
        // used.
        if (actionProvider != null) {
            primaryAction = actionProvider.getPrimaryAction(item);
            secondaryAction = actionProvider.getSecondaryAction(item);
        } else {
            primaryAction = item.getCounterPartAction();
            secondaryAction = item.buildDefaultTraderAction();
        }
        // Each section hides on its own, so a row can show one action, both or neither.
        bindAction(primaryAction, primarySectionV, primaryTitleTV, primaryTypeTV, primaryPriceTV, primaryStatusTV);
        bindAction(secondaryAction, secondarySectionV, secondaryTitleTV, secondaryTypeTV, secondaryPriceTV, secondaryStatusTV);
    }

    /**
     * An empty action (the counterpart has not replied yet) hides its section.
     */
    private void bindAction(LastAction action, View section, TextView titleTV, TextView typeTV,
                            TextView priceTV, TextView statusTV) {
        // Both null and empty actions hide the section.
        if (action == null || action.isEmpty()) {
            section.setVisibility(View.GONE);
            return;
        }
        LastActionFormatter formatter = action.getFormatter();
        section.setVisibility(View.VISIBLE);
        titleTV.setText(formatter.getTitleText());
        // The title line collapses when the formatter gives no title.
        titleTV.setVisibility(formatter.getTitleText().isEmpty() ? View.GONE : View.VISIBLE);
        typeTV.setText(formatter.getTypeText());
        priceTV.setText(formatter.getStatusText());
        statusTV.setText(action.statusDisplayName);
    }

    /**
     * Opens the later of the two actions; a row with neither opens nothing.
     */
    void onItemClick() {
        // The primary action is opened only when it is marked last; otherwise the secondary one is
        // opened, even when it is null.
        LastAction action = primaryAction != null && primaryAction.isLast() ? primaryAction : secondaryAction;
        // Without a click listener a tap does nothing.
        if (action == null || action.isEmpty() || sectionItem == null) {
            return;
        }
        sectionItem.showHeader(action);
    }

    /**
     * The chat is about the trade in the header, so nothing opens before the header is shown.
     */
    void onChatIconClick() {
        // A tap before bind, without a listener, or before a header is bound does nothing.
        if (item == null || detailsListener == null || headerHolder.getOffer() == null) {
            return;
        }
        detailsListener.onDetailSelected(item);
    }
}
