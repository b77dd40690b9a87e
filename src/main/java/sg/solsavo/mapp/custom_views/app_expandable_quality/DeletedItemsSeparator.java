package sg.solsavo.mapp.custom_views.app_expandable_quality;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff;

/**
 * Splits the qualities of an offer into kept and deleted by the counter diff's deleted entries.
 */
public class DeletedItemsSeparator {

    private List<ExpandableQualityItemData> notDeletedItems = new ArrayList<>();
    private List<ExpandableQualityItemData> deletedItems = new ArrayList<>();

    /**
     * Without a diff every item is kept.
     */
    public void separate(List<ExpandableQualityItemData> items, CounterDiff counterDiff) {
        // Both lists are rebuilt on every call and never share the caller's list. The deleted
        // flag, however, is set on the caller's items.
        notDeletedItems = new ArrayList<>(items);
        deletedItems = new ArrayList<>();
        // With no diff or no quality entries, every item is kept and none is deleted.
        if (counterDiff == null || counterDiff.getQualityItems() == null) return;

        // Deleted items are listed in the order of the diff's entries, not in the order of the
        // items.
        for (QualityItemDiff itemDiff : counterDiff.getQualityItems()) {
            if (!itemDiff.isDeleted()) continue;
            for (ExpandableQualityItemData item : items) {
                // Items without an id never match. Ids are boxed Longs, so they are compared with
                // equals.
                if (item.getId() != null && item.getId().equals(itemDiff.getId())) {
                    item.setDeleted(true);
                    notDeletedItems.remove(item);
                    deletedItems.add(item);
                }
            }
        }
    }

    public List<ExpandableQualityItemData> getNotDeletedItems() {
        return notDeletedItems;
    }

    public List<ExpandableQualityItemData> getDeletedItems() {
        return deletedItems;
    }
}
