package trade.views;

import java.util.List;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;

/**
 * View that shows the commodity tree loaded by a CommodityPresenter.
 */
public interface CommodityView extends BaseView {

    /**
     * Receives the loaded commodities; the sub-items of one choice come through showItems.
     */
    void setCommodities(List<Commodity> commodities);

    /**
     * Shows the sub-items of the chosen commodity.
     */
    void showItems(List<Commodity> items);
}
