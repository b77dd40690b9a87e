/*
 * Holds a price tab choice, a list of PriceItem rows and free text, with changed flags beside
 * them. Rows come from Price response objects through PriceItem.fromPrice. It maps the currency,
 * unit and relativity ids to drop-down options through CommodityCache and stores the price as
 * text. addPriceItem appends one converted row, and clearPriceDataItems empties the list.
 */
package sg.solsavo.mapp.pojos.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Price;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

@Data
public class PriceData {

    @Getter
    @Setter
    public static class PriceItem extends SectionItem {

        private DropDownOption currency;
        private boolean currencyChanged;

        private DropDownOption unit;
        private boolean unitChanged;

        private DropDownOption relativityType;
        private boolean relativityTypeChanged;

        private String price;
        private boolean priceChanged;

        /**
         * A row without a price figure is blank and is not sent.
         */
        public boolean isEmpty() {
            // Whitespace-only text also counts as blank, so a price of "  " is not sent.
            return price == null || price.trim().isEmpty();
        }

        /**
         * A null price returns an empty row whose changed flag stays false; withoutId leaves the
         * row's id null even when the Price carries one.
         */
        public static PriceItem fromPrice(final Price price, final boolean changed, final boolean withoutId) {
            final PriceItem priceItem = new PriceItem();
            if (price != null) {
                if (!withoutId) priceItem.setId(price.getId());
                priceItem.setChanged(changed);
                priceItem.setCurrency(
                        CommodityCache.findOrFirstByValue(
                                CommodityCache.getCategories(),
                                price.getCurrencyID()
                        )
                );
                // When the Price has no unit, null is passed as the lookup value instead of
                // dereferencing it.
                priceItem.setUnit(
                        CommodityCache.findOrFirstByValue(
                                CommodityCache.getLabeledItems(),
                                price.getUnit() == null ? null : price.getUnit().getId()
                        )
                );
                priceItem.setRelativityType(
                        CommodityCache.findOrFirstByValue(
                                CommodityCache.getRegions(),
                                price.getPriceRelavityTypeID() != null ? price.getPriceRelavityTypeID() : null
                        )
                );
                // A missing price becomes an empty string, which isEmpty then reports as blank;
                // otherwise the String.valueOf text of the value is stored.
                priceItem.setPrice(price.getPrice() == null ? "" : String.valueOf(price.getPrice()));
            }
            return priceItem;
        }

    }

    private TabItemData priceType;
    private boolean priceTypeChanged;

    private List<PriceItem> priceDataItems = new ArrayList<>();

    private String freeText;
    private boolean freeTextChanged;

    public String getNonEmptyFreeText() {
        return "".equals(freeText) ? null : freeText;
    }

    /**
     * Shorthand for adding a row marked unchanged.
     */
    public void addPriceItem(final Price price, final boolean withoutId) {
        addPriceItem(price, false, withoutId);
    }

    public void addPriceItem(final Price price, final boolean changed, final boolean withoutId) {
        priceDataItems.add(PriceItem.fromPrice(price, changed, withoutId));
    }

    public void clearPriceDataItems() {
        priceDataItems.clear();
    }

}
