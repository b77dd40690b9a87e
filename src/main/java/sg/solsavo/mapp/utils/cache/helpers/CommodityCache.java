/*
 * Keeps one DropDownItems tree in the persistent store under a fixed key and offers getters for
 * its lists. The save helpers replace the whole stored tree. Most getters load the tree again on
 * each call, so they require a tree to have been saved first. The find helpers search caller-given
 * lists of options or commodities and do not touch the store.
 */
package sg.solsavo.mapp.utils.cache.helpers;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.pojos.DropDownItems;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.utils.cache.PersistentStore;

public class CommodityCache {

    public static DropDownItems loadCommodityTree() {
        // Returns null when no tree has been saved or the file cannot be read.
        return PersistentStore.getInstance().get(PersistentStore.key("ej18sa22567w1h0JW2d60w", DropDownItems.class));
    }

    public static void saveCommodityTree(DropDownItems commodityTree){
        PersistentStore.getInstance().put(PersistentStore.key("ej18sa22567w1h0JW2d60w", DropDownItems.class), commodityTree);
    }

    public static void saveCommodities(List<DropDownOption> commodities) {
        DropDownItems loaded = loadCommodityTree();

        // With no stored tree, the given list is dropped rather than starting a new tree.
        if (loaded == null) return;

        loaded.setCompanies(commodities);

        saveCommodityTree(loaded);
    }

    public static List<DropDownOption> getCommodities() {
        // This and the getters below fail on a null tree, so a saved tree is a precondition.
        return loadCommodityTree().getCompanies();
    }

    public static List<DropDownOption> getCategories() {
        return loadCommodityTree().getCurrencies();
    }

    public static List<DropDownOption> getSegments() {
        return loadCommodityTree().getIncoterms();
    }

    public static List<DropDownOption> getPorts() {
        return loadCommodityTree().getTimeZones();
    }

    public static List<DropDownOption> getRegions() {
        return loadCommodityTree().getPriceRelativityTypes();
    }

    public static List<DropDownOption> getGroups() {
        return loadCommodityTree().getUnits();
    }

    public static List<DropDownOption> getLabeledItems() {
        // Builds a new list from the units list. Each option with a value is replaced by a created
        // option whose label has a "/" prefix. For example, the label kg with value 3 becomes /kg.
        // Options without a value are added as they are.
        List<DropDownOption> labeled = new ArrayList();

        for (DropDownOption option : loadCommodityTree().getUnits()) {
            if (option.getValue() != null) {
                option = DropDownOption.create(
                        option.getValue(),
                        String.format("/%s", option.getLabel()));
            }

            labeled.add(option);
        }
        return labeled;
    }

    public static DropDownOption findOrFirstByValue(List<DropDownOption> options, Long value) {
        for (DropDownOption option : options) {
            if (option.getValue() != null && option.getValue().equals(value)) {
                return option;
            }
        }

        // A null value or no match returns the first option; an empty list throws
        // IndexOutOfBoundsException.
        return options.get(0);
    }

    public static List<DropDownOption> excludeValue(Long value) {
        List<DropDownOption> list = new ArrayList<>();

        for (DropDownOption option : loadCommodityTree().getCompanies()) {
            // Every option must have a non-null value, and all options whose value equals the
            // argument are skipped.
            if (option.getValue().equals(value)) {
                continue;
            }

            list.add(option);
        }

        return list;
    }


    public static Commodity findCommodityById(List<Commodity> commodities, long id) {
        // A depth-first search that checks each node before its children, so the first match in
        // that order wins and null means no match anywhere.
        for (Commodity commodity : commodities) {
            if (commodity.getId() == id) {
                return commodity;
            }
            if (commodity.hasChild()) {
                Commodity child = findCommodityById(commodity.getItems(), id);
                if (child!=null && child.getId() == id) {
                    return child;
                }
            }
        }

        return null;
    }

    public static Commodity findCommodityByValue(List<Commodity> commodities, Long id) {
        for (Commodity commodity : commodities) {
            // Searches only the top level, not children; each value must be non-null.
            if (commodity.getValue().equals(id)) {
                return commodity;
            }
        }

        return null;
    }

    public static Commodity findParentCommodity(List<Commodity> list, Commodity child) {
        // Searches the whole tree for the node whose id is the child's parent ID; the parent ID
        // must be non-null.
        return findCommodityById(list, child.getParentID().intValue());
    }
}
