/*
 * Builds the fixed option sets for trade forms as TabItemData pairs of a string resource and an
 * integer id. Each call returns a new list in display order, so callers may change it. The offer
 * family uses ids 1, 2, 5 and 6, and the request family uses 3, 4, 7 and 8. normalizeType folds
 * reply ids 5 to 8 back onto 1 to 4. findById maps a stored id back to its option.
 */
package sg.solsavo.mapp.utils.cache.helpers;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;

public class OptionLists {

    public static List<TabItemData> getPriceTypes() {

        List<TabItemData> options = new ArrayList<>();
        // Display order differs from id order: premium (2) is shown before fixed (1).
        options.add(new TabItemData(R.string.price_type_premium, 2));
        options.add(new TabItemData(R.string.price_type_fixed, 1));
        options.add(new TabItemData(R.string.price_type_free_text, 3));

        return options;
    }

    public static List<TabItemData> getBasisTypes() {

        List<TabItemData> options = new ArrayList<>();
        options.add(new TabItemData(R.string.basis_type_shipment, 1));
        options.add(new TabItemData(R.string.basis_type_release, 2));
        options.add(new TabItemData(R.string.basis_type_arrival, 3));

        return options;
    }

    public static List<TabItemData> getOfferTypes() {

        List<TabItemData> types = new ArrayList<>();
        types.add(new TabItemData(R.string.offer_type_indication, 1));
        types.add(new TabItemData(R.string.offer_type_firmoffer, 2));
        types.add(new TabItemData(R.string.offer_type_indication_reply, 5));
        types.add(new TabItemData(R.string.offer_type_firm_counter, 6));

        // The request types follow the offer types, so the ids in this list are not in ascending
        // order.
        types.add(new TabItemData(R.string.rfs_type_rfs, 3));
        types.add(new TabItemData(R.string.rfs_type_firmbid, 4));
        types.add(new TabItemData(R.string.rfs_type_rfs_reply, 7));
        types.add(new TabItemData(R.string.rfs_type_firm_counter, 8));


        return types;
    }

    public static TabItemData findById(List<TabItemData> options, Integer id) {
        for (TabItemData option : options) {
            // A null id never matches, so it falls through to the first option.
            if (id != null && option.getKey() == id) return option;
        }
        // Unknown or missing ids (a draft saved before the choice) fall back to the first option;
        // an empty list throws.
        return options.get(0);
    }

    /**
     * Maps reply and counter types to the type they answer.
     */
    public static int normalizeType(final int type) {
        // For example, 7 becomes 3; ids outside 5 to 8, such as 1 or 9, come back unchanged.
        int result = type;

        switch (type) {
            case 5:
                result = 1;
                break;
            case 6:
                result = 2;
                break;
            case 7:
                result = 3;
                break;
            case 8:
                result = 4;
                break;
        }

        return result;
    }

    public static List<TabItemData> getIndicationTypes() {
        List<TabItemData> options = new ArrayList<>();
        options.add(new TabItemData(R.string.offer_type_indication, 1));
        options.add(new TabItemData(R.string.offer_type_firmoffer, 2));

        return options;
    }

    public static List<TabItemData> getRfsTypes() {
        List<TabItemData> options = new ArrayList<>();
        options.add(new TabItemData(R.string.rfs_type_rfs, 3));
        options.add(new TabItemData(R.string.rfs_type_firmbid, 4));

        return options;
    }

    public static List<TabItemData> getGeneralTerms(boolean withBuyers, boolean withSellers) {

        List<TabItemData> options = new ArrayList<>();

        options.add(new TabItemData(R.string.general_terms_tds, 1));

        // Ids 1 and 3 are always present, while 2 and 4 depend on the flags; with both flags set,
        // the order is 1, 2, 4, 3.
        if (withSellers)
            options.add(new TabItemData(R.string.general_terms_sellers, 2));

        if (withBuyers)
            options.add(new TabItemData(R.string.general_terms_buyers, 4));

        // Id 3 keeps the same value, but its label switches to the buyers variant when buyers are
        // included.
        options.add(new TabItemData((withBuyers ? R.string.general_terms_mutually2 : R.string.general_terms_mutually), 3));

        return options;
    }


    public static List<TabItemData> getOfferReplyTypes() {

        List<TabItemData> types = new ArrayList<>();
        types.add(new TabItemData(R.string.offer_type_indication_reply, 5));
        types.add(new TabItemData(R.string.offer_type_firm_counter, 6));
        return types;
    }

    public static List<TabItemData> getRfsReplyTypes() {

        List<TabItemData> types = new ArrayList<>();
        types.add(new TabItemData(R.string.rfs_type_rfs_reply, 7));
        types.add(new TabItemData(R.string.rfs_type_firm_counter, 8));
        return types;
    }
}
