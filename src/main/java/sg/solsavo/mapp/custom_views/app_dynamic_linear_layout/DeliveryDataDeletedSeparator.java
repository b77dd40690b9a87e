/*
 * Splits delivery entries into kept and deleted ones using the deletion flags of a counter diff,
 * holding both as OrderedItems that callers read back through the getters.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.DeliveryItemDiff;

public class DeliveryDataDeletedSeparator {

    private OrderedItems<DeliveryData> notDeletedItems = new OrderedItems<>();

    private OrderedItems<DeliveryData> deletedItems = new OrderedItems<>();


    public OrderedItems<DeliveryData> getDeletedItems() {
        return deletedItems;
    }

    public OrderedItems<DeliveryData> getNotDeletedItems() {
        return notDeletedItems;
    }

    /**
     * The passed OrderedItems becomes the kept list and is changed in place; with a null diff it
     * stays as given and the deleted list keeps whatever the last call left.
     */
    public void separate(OrderedItems<DeliveryData> notDeletedItems, CounterDiff diff) {
        this.notDeletedItems = notDeletedItems;
        if (diff == null) return;

        List<DeliveryData> deleted = new ArrayList<>();
        List<DeliveryData> notDeleted = new ArrayList<>(notDeletedItems.getItems());

        // items marked as deleted in the diff are moved from the not-deleted list to the deleted one
        for (DeliveryItemDiff item : diff.getDeliveryItems()) {
            // Looping over the original items while removing from the copy avoids changing a list
            // during its own iteration.
            for (DeliveryData deliveryData : notDeletedItems.getItems()) {
                if (deliveryData.getId().equals(item.getId()) && item.isDeleted()) {
                    notDeleted.remove(deliveryData);
                    deleted.add(deliveryData);
                }
            }
        }

        this.notDeletedItems.setItems(notDeleted);
        this.deletedItems.setItems(deleted);
    }
}
