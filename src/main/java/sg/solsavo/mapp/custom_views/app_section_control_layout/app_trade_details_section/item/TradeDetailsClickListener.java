package sg.solsavo.mapp.custom_views.app_section_control_layout.app_trade_details_section.item;

import sg.solsavo.mapp.pojos.search.action.LastAction;

/**
 * Told when a last action shown in a trade details row is tapped, to open that offer or counter.
 */
public interface TradeDetailsClickListener {

    /**
     * Called with the last action of the row that was tapped.
     */
    void showHeader(LastAction action);
}
