/*
 * A section view that edits one PriceData through three tabs: premium price rows, fixed price rows
 * and a free-text input. Each set of price rows lives in its own dynamic layout. Both row layouts
 * are grown, shrunk and recovered together, so row i in one matches row i in the other, and the
 * hidden layout keeps the same count. The header button switches between expanding to bulkAddCount
 * rows and collapsing back to one row. After each count change, the visible layout's count goes to
 * PriceItemCountChangeListener. `setData` fills the layout that matches the price type, and
 * `getDataItem` writes that layout back into the same PriceData.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTabManager;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.pojos.data.OrderedItems;
import sg.solsavo.mapp.pojos.data.PriceData;
import sg.solsavo.mapp.utils.cache.helpers.OptionLists;

public class PriceSectionView extends SectionFrameLayout<PriceData> implements PriceDynamicLinearLayout.HeaderBtnClickListener {

  /**
   * Tab indexes used both to select a tab on triggerTab and to read the position reported by the
   * tab listener.
   */
  public static final int POSITION_PREMIUM = 0;
  public static final int POSITION_FIXED = 1;
  public static final int POSITION_FREE_TEXT = 2;

  TextView titleTv;
  TriggerTab triggerTab;
  PriceDynamicLinearLayout<PriceData.PriceItem, FixedPriceItemView> fixedPriceDll;
  PriceDynamicLinearLayout<PriceData.PriceItem, PremiumPriceItemView> premiumPriceDll;
  FreeTextInputLayout freeTextInputLayout;


  /**
   * Header button modes. btnAction holds the current mode, and `changeHeaderBtnAction` also swaps
   * the button text.
   */
  private static final int BTN_ACTION_ADD = 1;
  private static final int BTN_ACTION_REMOVE = 2;


  /**
   * The row total `bulkAdd` expands to from a single row. With the default of 1, `bulkAdd` adds no
   * rows.
   */
  private int bulkAddCount = 1;
  /**
   * The last position reported by the tab listener, read by `getSelectedLayout` and
   * `getFreeTextIfNotEmpty`.
   */
  private int currentTab;
  private int btnAction = BTN_ACTION_ADD;

  private PriceItemCountChangeListener priceItemCountChangeListener;
  private FakeDeleteAdjuster fakeDeleteAdjuster;
  private TabChangedListener tabChangedListener;



  public PriceSectionView(Context context, int sectionTitleResId, int index) {
    super(context, sectionTitleResId, index);

    init();
  }

  public PriceSectionView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  public PriceSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init();
  }

  /**
   * The button shows only with several quality rows and exactly one delivery row. Quality 3 with
   * delivery 1 shows it; quality 3 with delivery 2, or quality 1 with delivery 1, hides it.
   */
  public void adjustHeaderBtnVisibility(int qualityCount, int deliveryCount) {
    boolean deliveryItemCountOne = deliveryCount == 1;
    boolean qualityItemsCountGreater = qualityCount > 1;
    setHeaderBtnVisible(qualityItemsCountGreater && deliveryItemCountOne, fixedPriceDll, premiumPriceDll);
  }

  private void addNewItem(DynamicLinearLayout... dynamicLinearLayouts) {
    for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
      dynamicLinearLayout.addNewItem();
    }
  }

  private void removeItem(int adapterPosition, boolean notify, DynamicLinearLayout... dynamicLinearLayouts) {
    for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
      dynamicLinearLayout.removeItem(adapterPosition, notify);
    }
  }

  private void removeAllItems(DynamicLinearLayout... dynamicLinearLayouts) {
    for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
      dynamicLinearLayout.removeAllItems();
    }
  }

  private void recoverItems(int adapterPosition, DynamicLinearLayout... dynamicLinearLayouts) {
    for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
      dynamicLinearLayout.recoverItem(adapterPosition);
    }
  }

  private void setHeaderBtnText(int headerBtnText, DynamicLinearLayout... dynamicLinearLayouts) {
    for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
      dynamicLinearLayout.setHeaderBtnText(headerBtnText);
    }
  }

  private void setHeaderBtnVisible(boolean visible, DynamicLinearLayout... dynamicLinearLayouts) {
    for (DynamicLinearLayout dynamicLinearLayout : dynamicLinearLayouts) {
      dynamicLinearLayout.setHeaderBtnVisible(visible);
    }
  }

  /**
   * Leaves the layout with exactly newItemCount blank rows, or empty when the count is 0.
   */
  private void addNewItems(DynamicLinearLayout dynamicLinearLayout, int newItemCount) {
    dynamicLinearLayout.removeAllItems();
    for (int i = 0; i < newItemCount; i++) {
      dynamicLinearLayout.addNewItem();
    }
  }

  public void setFakeDeleteAdjuster(FakeDeleteAdjuster fakeDeleteAdjuster) {
    this.fakeDeleteAdjuster = fakeDeleteAdjuster;
  }

  /**
   * Does nothing until `setFakeDeleteAdjuster` has been called.
   */
  private void adjustFakeDeletes(DynamicLinearLayout... dynamicLinearLayouts) {
    if (fakeDeleteAdjuster != null) fakeDeleteAdjuster.adjustFakeDeletes(dynamicLinearLayouts);
  }

  public void autoRemoveAllItems() {
    // Remove price items only if there is more than one.
    int currentLayoutItemsCount = getSelectedLayout().getItemsCount();
    // `bulkRemove` always leaves one row, so with one row or none this step is skipped and no
    // count change is reported.
    if (currentLayoutItemsCount > 1) {
      bulkRemove();
      notifyPriceItemCountChanged();
    }
  }

  /**
   * Removes the row at adapterPosition from both layouts. Once the caller's count drops to 1, the
   * button returns to add mode because there is nothing left to collapse.
   */
  public void autoRemoveItem(int adapterPosition, int newItemCount, boolean notify) {
    removeItem(adapterPosition, notify, fixedPriceDll, premiumPriceDll);

    if (newItemCount == 1) changeHeaderBtnAction(BTN_ACTION_ADD);

    notifyPriceItemCountChanged();
  }

  /**
   * Rows follow added items only in remove mode, that is, after the rows were expanded. In add
   * mode nothing is added, but the count is still reported. When notify is set, the row at
   * adapterPosition is recovered instead of a new one being appended.
   */
  public void autoAddItem(int adapterPosition, boolean notify) {
    if (btnAction == BTN_ACTION_REMOVE) {
      if (notify) {
        recoverItems(adapterPosition, fixedPriceDll, premiumPriceDll);
      } else {
        addNewItem(fixedPriceDll, premiumPriceDll);
      }
    }

    notifyPriceItemCountChanged();
  }

  public void setBulkAddCount(int bulkAddCount) {
    this.bulkAddCount = bulkAddCount;
  }

  /**
   * data is created first so the tab listener and `getDataItem` have an object to write to.
   * ButterKnife must fill the view fields before `initLayout` and the tab setup touch them. The
   * inflated layout is attached to this view only after the tab manager is committed.
   */
  private void init() {
    data = new PriceData();
    View sectionLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_dll_price, this, false);
    ButterKnife.bind(this, sectionLayout);

    fixedPriceDll.initLayout(FixedPriceItemView.class, this);
    premiumPriceDll.initLayout(PremiumPriceItemView.class, this);
    freeTextInputLayout.initSection(FreeTextData.class);

    TriggerTabManager triggerTabManager = triggerTab.getManager();
    triggerTabManager.addItems(OptionLists.getPriceTypes());

    // `onTabChanged` runs before the price type is stored, so a TabChangedListener still sees the
    // previous price type in data.
    triggerTabManager.addListener((priceType, position) -> {
      onTabChanged(position);
      ((PriceData) data).setPriceType(priceType);
    });

    triggerTabManager.commit();
    addView(sectionLayout);
    // Starts on the premium tab, with the header button hidden until `adjustHeaderBtnVisibility`
    // says otherwise.
    triggerTab.setSelected(PriceSectionView.POSITION_PREMIUM);
    setHeaderBtnVisible(false, fixedPriceDll, premiumPriceDll);
  }

  /**
   * Switching between premium and fixed uses INVISIBLE, so the hidden row layout still takes up
   * space. The free-text tab sets both row layouts to GONE. Any other position only updates
   * currentTab and notifies.
   */
  private void onTabChanged(int position) {
    this.currentTab = position;

    switch (position) {
      case PriceSectionView.POSITION_PREMIUM:
        fixedPriceDll.setVisibility(View.INVISIBLE);
        freeTextInputLayout.setVisibility(View.GONE);
        premiumPriceDll.setVisibility(View.VISIBLE);
        break;
      case PriceSectionView.POSITION_FIXED:
        premiumPriceDll.setVisibility(View.INVISIBLE);
        freeTextInputLayout.setVisibility(View.GONE);
        fixedPriceDll.setVisibility(View.VISIBLE);
        break;
      case PriceSectionView.POSITION_FREE_TEXT:
        fixedPriceDll.setVisibility(View.GONE);
        premiumPriceDll.setVisibility(View.GONE);
        freeTextInputLayout.setVisibility(View.VISIBLE);
        break;
    }

    notifyTabChanged(position);
  }

  @Override
  public void setData(PriceData data) {
    super.setData(data);
    // The tab for the stored price type is selected first, then the matching layout is filled by
    // the type key.
    triggerTab.selectItem(data.getPriceType());
    OrderedItems<PriceData.PriceItem> priceItem = getPricesItemData(data);

    // Key 2 fills the premium layout and key 1 the fixed one. In both cases the other row layout
    // gets the same number of blank rows, keeping the counts equal, and fake deletes are applied
    // to it. Key 3 loads the free text and resets both row layouts to one blank row each. Any
    // other key fills nothing.
    switch (data.getPriceType().getKey()) {
      case 2:
        premiumPriceDll.setData(priceItem);
        addNewItems(fixedPriceDll, priceItem.getSortedItems().size());
        adjustFakeDeletes(fixedPriceDll);
        freeTextInputLayout.setData(FreeTextData.of(""));
        break;
      case 1:
        fixedPriceDll.setData(priceItem);
        addNewItems(premiumPriceDll, priceItem.getSortedItems().size());
        adjustFakeDeletes(premiumPriceDll);
        freeTextInputLayout.setData(FreeTextData.of(""));
        break;
      case 3:
        freeTextInputLayout.setData(FreeTextData.of(data.getFreeText()));
        freeTextInputLayout.setChanged(data.isFreeTextChanged());
        fixedPriceDll.removeAllItems();
        fixedPriceDll.addNewItem();
        premiumPriceDll.removeAllItems();
        premiumPriceDll.addNewItem();
        break;
    }

    // One stored item or none puts the button in add mode; more puts it in remove mode. For
    // example, three stored items leave it ready to collapse.
    boolean last = priceItem.getSortedItems().size() <= 1;

    if (last) {
      changeHeaderBtnAction(BTN_ACTION_ADD);
    } else {
      changeHeaderBtnAction(BTN_ACTION_REMOVE);
    }

    notifyPriceItemCountChanged();
  }

  /**
   * Wraps the stored items for a row layout. The free text and its changed flag travel as the
   * note, which `getDataItem` reads back with `getNonEmptyNote`.
   */
  private OrderedItems<PriceData.PriceItem> getPricesItemData(PriceData data) {
    OrderedItems<PriceData.PriceItem> priceItemOrderedItems = new OrderedItems<>();
    priceItemOrderedItems.setItems(data.getPriceDataItems());
    priceItemOrderedItems.setChanged(data.isFreeTextChanged());
    priceItemOrderedItems.setNote(data.getFreeText());

    return priceItemOrderedItems;
  }

  @Override
  public PriceData getDataItem() {
    switch (data.getPriceType().getKey()) {
      case 2:
        data.setPriceDataItems(premiumPriceDll.getData().getSortedItems());
        data.setFreeText(premiumPriceDll.getData().getNonEmptyNote());
        break;
      case 1:
        data.setPriceDataItems(fixedPriceDll.getData().getSortedItems());
        data.setFreeText(fixedPriceDll.getData().getNonEmptyNote());
        break;
      case 3:
        data.clearPriceDataItems();
        data.setFreeText(freeTextInputLayout.getDataItem().getTextOrNull());
        break;
    }

    return data;
  }

  @Override public boolean checkIsValidStrict() {
    return super.checkIsValidStrict();
  }

  @Override
  protected void checkModelOk() {

  }

  @Override
  public void setSectionTitle(String title) {
    titleTv.setText(title);
    titleTv.setVisibility(View.VISIBLE);
  }

  @Override
  public void onHeaderBtnClick() {
    // Add mode expands the rows and remove mode collapses them to one.
    if (btnAction == BTN_ACTION_ADD) {
      bulkAdd();
    } else {
      bulkRemove();
    }
  }

  /**
   * Any tab other than fixed returns the premium layout, the free-text tab included.
   */
  private PriceDynamicLinearLayout getSelectedLayout() {
    if (currentTab == POSITION_FIXED) {
      return fixedPriceDll;
    } else {
      return premiumPriceDll;
    }
  }

  public void selectTab(int position) {
    triggerTab.setSelected(position);
  }

  /**
   * Appends bulkAddCount - 1 rows to each layout. With bulkAddCount 3 and the single row left
   * after collapsing, each layout ends with 3 rows. The adjuster runs after the count is reported,
   * so the new rows get their fake-delete marks.
   */
  private void bulkAdd() {
    for (int i = 0; i < bulkAddCount - 1; i++) {
      addNewItem(fixedPriceDll, premiumPriceDll);
    }

    changeHeaderBtnAction(BTN_ACTION_REMOVE);

    notifyPriceItemCountChanged();
    adjustFakeDeletes(fixedPriceDll, premiumPriceDll);
  }

  /**
   * Empties both layouts and leaves exactly one blank row in each.
   */
  private void bulkRemove() {
    removeAllItems(fixedPriceDll, premiumPriceDll);
    addNewItem(fixedPriceDll, premiumPriceDll);

    changeHeaderBtnAction(BTN_ACTION_ADD);
    notifyPriceItemCountChanged();
  }

  private void changeHeaderBtnAction(int action) {
    btnAction = action;
    int headerRes = action == BTN_ACTION_ADD ? R.string.add_new_btn : R.string.remove_btn;
    setHeaderBtnText(headerRes, fixedPriceDll, premiumPriceDll);
  }

  public PriceDynamicLinearLayout<PriceData.PriceItem, FixedPriceItemView> getFixedPriceDll() {
    return fixedPriceDll;
  }

  public PriceDynamicLinearLayout<PriceData.PriceItem, PremiumPriceItemView> getPremiumPriceDll() {
    return premiumPriceDll;
  }

  public void setPriceItemCountChangeListener(PriceItemCountChangeListener priceItemCountChangeListener) {
    this.priceItemCountChangeListener = priceItemCountChangeListener;
  }

  /**
   * Reports the count of `getSelectedLayout`, so on the free-text tab this is the premium layout's
   * count.
   */
  private void notifyPriceItemCountChanged() {
    if (priceItemCountChangeListener != null) {
      priceItemCountChangeListener.onPriceItemCountChanged(getSelectedLayout().getItemsCount());
    }
  }

  public void setTabChangedListener(TabChangedListener tabChangedListener) {
    this.tabChangedListener = tabChangedListener;
  }

  private void notifyTabChanged(int tab) {
    if (tabChangedListener != null) {
      tabChangedListener.onPriceTabChanged(tab);
    }
  }

  /**
   * Returns the note or text for the current tab, or null for any other position.
   */
  public String getFreeTextIfNotEmpty() {
    switch (currentTab) {
      case POSITION_PREMIUM:
        return premiumPriceDll.getData().getNonEmptyNote();
      case POSITION_FIXED:
        return fixedPriceDll.getData().getNonEmptyNote();
      case POSITION_FREE_TEXT:
        return freeTextInputLayout.getDataItem().getTextOrNull();
    }
    return null;
  }

  public interface PriceItemCountChangeListener {
    void onPriceItemCountChanged(int newCount);
  }

  /**
   * Lets the owner mark rows in the given layouts as fake-removed or recovered. It is called after
   * bulk adds and from `setData`.
   */
  public interface FakeDeleteAdjuster {
    void adjustFakeDeletes(DynamicLinearLayout... dynamicLinearLayouts);
  }

  public interface TabChangedListener {
    void onPriceTabChanged(int tab);
  }
}
