/*
 * Keeps the quality, delivery and price sections in step. Adding or removing quality rows adds or
 * removes price rows and sets the bulk size to the quality count. A second delivery while several
 * price rows exist collapses the prices onto the free-text tab. Each price count change arms or
 * disarms a warning before deliveries are added. The three counts are cached from the listeners
 * and passed to `adjustHeaderBtnVisibility` after every change. `bind` does not keep the instance;
 * only the registered listeners keep it reachable.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.data.DeliveryData;
import sg.solsavo.mapp.pojos.data.ValueItem;

public class QualityDeliveryPriceBinding {

  private DynamicLinearLayout<ValueItem, QualityItemView> qualityItemViewLayout;
  private DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayout;
  private PriceSectionView priceSectionView;
  /**
   * Each count starts at 1 and is updated only by its own listener.
   */
  private int qualityCount = 1;
  private int deliveryCount = 1;
  private int priceCount = 1;

  private QualityDeliveryPriceBinding(
      DynamicLinearLayout<ValueItem, QualityItemView> qualityItemViewLayout,
      DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayout,
      PriceSectionView priceSectionView) {
    this.qualityItemViewLayout = qualityItemViewLayout;
    this.deliveryItemViewLayout = deliveryItemViewLayout;
    this.priceSectionView = priceSectionView;

    init();
  }

  public static void bind(
      DynamicLinearLayout<ValueItem, QualityItemView> qualityItemViewLayout,
      DynamicLinearLayout<DeliveryData, DeliveryItemView> deliveryItemViewLayout,
      PriceSectionView priceSectionView) {
    new QualityDeliveryPriceBinding(qualityItemViewLayout, deliveryItemViewLayout, priceSectionView);
  }

  private void init() {
    qualityItemViewLayout.setItemAddRemoveListener(new DynamicLinearLayout.ItemAddRemoveListener() {
      @Override public void onItemAdded(int adapterPosition, int newItemCount, boolean notify) {
        qualityCount = newItemCount;
        priceSectionView.autoAddItem(adapterPosition, notify);
        // The bulk count tracks the quality count, so expanding prices later gives one price row
        // per quality row.
        priceSectionView.setBulkAddCount(newItemCount);
        priceSectionView.adjustHeaderBtnVisibility(qualityCount, deliveryCount);
      }

      @Override public void onItemRemoved(int adapterPosition, int newItemCount, boolean notify) {
        qualityCount = newItemCount;
        priceSectionView.autoRemoveItem(adapterPosition, newItemCount, notify);
        priceSectionView.setBulkAddCount(newItemCount);
        priceSectionView.adjustHeaderBtnVisibility(qualityCount, deliveryCount);
      }
    });

    deliveryItemViewLayout.setItemAddRemoveListener(new DynamicLinearLayout.ItemAddRemoveListener() {
      @Override
      public void onItemAdded(int adapterPosition, int newItemCount, boolean notify) {
        deliveryCount = newItemCount;
        // Both conditions must hold: more than one delivery and more than one price row. For
        // example, adding a second delivery while three price rows exist collapses them to one and
        // switches to free text.
        if (newItemCount > 1 && priceCount > 1) {

          priceSectionView.autoRemoveAllItems();

          priceSectionView.selectTab(PriceSectionView.POSITION_FREE_TEXT);
        }

        priceSectionView.adjustHeaderBtnVisibility(qualityCount, deliveryCount);
      }

      @Override public void onItemRemoved(int adapterPosition, int newItemCount, boolean notify) {
        deliveryCount = newItemCount;
        priceSectionView.adjustHeaderBtnVisibility(qualityCount, deliveryCount);
      }
    });

    priceSectionView.setPriceItemCountChangeListener(newPriceItemCount -> {
      priceCount = newPriceItemCount;
      int alertMessageRes = R.string.alert_add_prices_will_be_removed;
      // Adding a delivery asks for confirmation exactly while more than one price row exists,
      // which is the case that triggers the collapse above.
      deliveryItemViewLayout.setNotifyBeforeAdd(newPriceItemCount > 1, alertMessageRes);
      priceSectionView.adjustHeaderBtnVisibility(qualityCount, deliveryCount);
    });

    // Row i of each given layout copies the state of quality row i: if the quality row is
    // fake-removed or deleted, the price row is fake-removed; otherwise it is recovered. The index
    // runs up to each given layout's own count, so the quality layout needs at least that many
    // view items.
    priceSectionView.setFakeDeleteAdjuster(dynamicLinearLayouts -> {
      for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
        for (int i = 0; i < dynamicLinearLayout.getItemsCount(); i++) {
          DynamicLinearLayoutItem<ValueItem> viewItem = (DynamicLinearLayoutItem) qualityItemViewLayout.getViewItems().get(i);

          if (viewItem.isFakeRemoved() || viewItem.isDeleted()) {
            ((DynamicLinearLayoutItem) dynamicLinearLayout.getViewItems().get(i)).fakeRemove();
          } else {
            ((DynamicLinearLayoutItem) dynamicLinearLayout.getViewItems().get(i)).recoverFakeRemove();
          }
        }
      }
    });
  }
}
