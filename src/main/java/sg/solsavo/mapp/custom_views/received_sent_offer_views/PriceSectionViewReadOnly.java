package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.pojos.data.PriceData;

/**
 * Read-only prices of an offer: the price type, one row per price (premium, fixed) or the free
 * text, each marked when a counter changed it.
 */
public class PriceSectionViewReadOnly extends SectionFrameLayout<PriceData> {

  /**
   * Key of the fixed price type, the only type that has no quotational period.
   */
  private static final int TYPE_FIXED = 1;

  TextView typeTv;
  LinearLayout itemsLl;
  TextView freeTextTv;

  public PriceSectionViewReadOnly(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PriceSectionViewReadOnly(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_price_read_only, this, false);
    typeTv = v.findViewById(R.id.layout_price_ro_type_tv);
    itemsLl = v.findViewById(R.id.layout_price_ro_items);
    freeTextTv = v.findViewById(R.id.layout_price_ro_free_text_tv);
    addView(v);
  }

  @Override
  protected void checkModelOk() {
    //not needed
  }

  /**
   * Shows the prices and tells the listener whether the quotational period applies: it does for
   * premium and free-text prices, not for fixed ones.
   */
  public void updateView(PriceData data, QPeriodListener listener) {
    setData(data);
    // A missing price type counts as not fixed, so the quotational period applies.
    listener.onPriceShown(data.getPriceType() == null || data.getPriceType().getKey() != TYPE_FIXED);
  }

  @Override
  public void setData(PriceData data) {
    super.setData(data);
    typeTv.setText(data.getPriceType() == null ? null : data.getPriceType().getText());
    typeTv.setBackgroundResource(getSectionBackgroundChanged(data.isPriceTypeChanged()));
    // Rows are built again each time, so calling setData twice does not repeat them.
    itemsLl.removeAllViews();
    for (PriceData.PriceItem item : data.getPriceDataItems()) {
      TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_price_read_only, itemsLl, false);
      // A missing currency, unit or relativity leaves an empty slot in the row text rather than
      // "null".
      row.setText(getContext().getString(R.string.offer_price_row, item.getPrice(),
              item.getCurrency() == null ? "" : item.getCurrency().getLabel(),
              item.getUnit() == null ? "" : item.getUnit().getLabel(),
              item.getRelativityType() == null ? "" : item.getRelativityType().getLabel()));
      // A row is marked when the item changed or only its price did.
      row.setBackgroundResource(getSectionBackgroundChanged(item.isChanged() || item.isPriceChanged()));
      itemsLl.addView(row);
    }
    freeTextTv.setText(data.getNonEmptyFreeText());
    freeTextTv.setVisibility(data.getNonEmptyFreeText() == null ? GONE : VISIBLE);
    // The mark is set even while the free text is hidden.
    freeTextTv.setBackgroundResource(getSectionBackgroundChanged(data.isFreeTextChanged()));
  }

  /**
   * Greys the section out, for prices a counter deleted.
   */
  public void dim() {
    // Only the transparency changes; the section can still be tapped.
    setAlpha(0.4F);
  }

  public interface QPeriodListener {
    void onPriceShown(boolean withQPeriod);
  }
}
