package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.LmePriceData;

/**
 * View of the LME price list.
 */
public interface PriceListView extends BaseView {

    /**
     * One row a contract, with its bid and ask prices.
     */
    void showPrices(List<LmePriceData> prices);

    void showNoPrices();
}
