/*
 * Splits ordered quality items into deleted and kept lists by matching item ids against the
 * deleted entries of a CounterDiff. The results are read through the two getters after calling
 * `separate`.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.ValueItem;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.CounterDiff;
import sg.solsavo.mapp.pojos.new_trade.responce_models.counter_diff.QualityItemDiff;

public class QualityDataDeletedSeparator {

  private OrderedItems<ValueItem> notDeletedItems = new OrderedItems<>();
  private OrderedItems<ValueItem> deletedItems = new OrderedItems<>();

  public void separate(OrderedItems<ValueItem> orderedItems, CounterDiff counterDiff) {
    // With a null diff, the given object itself becomes the kept list, and the deleted list keeps
    // whatever the previous call left in it.
    notDeletedItems = orderedItems;
    if (counterDiff == null) return;

    List<ValueItem> deletedItems = new ArrayList<>();
    List<ValueItem> notDeletedItems = new ArrayList<>(orderedItems.getItems());
    List<QualityItemDiff> qualityItems = counterDiff.getQualityItems();

    for (QualityItemDiff itemDiff : qualityItems) {
      for (ValueItem item : orderedItems.getItems()) {
        // An item moves to the deleted list when any diff entry with an equal id is marked
        // deleted. Ids are compared with equals, so an item's id must not be null.
        if (item.getId().equals(itemDiff.getId()) && itemDiff.isDeleted()) {
          notDeletedItems.remove(item);
          deletedItems.add(item);
        }
      }
    }

    // notDeletedItems now refers to the object passed to `separate`, so `setItems` replaces that
    // object's items.
    this.notDeletedItems.setItems(notDeletedItems);
    this.deletedItems.setItems(deletedItems);
  }

  public OrderedItems<ValueItem> getDeletedItems() {
    return deletedItems;
  }

  public OrderedItems<ValueItem> getNotDeletedItems() {
    return notDeletedItems;
  }
}
