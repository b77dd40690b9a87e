/*
 * Shows an offer's basis without editing: the basis type, the formatted date range and any
 * clarification text. setData fills the three text views, and updateChangedState colours each one
 * on its own to mark what a counter changed. setData dereferences its argument, so the data must
 * not be null.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SectionFrameLayout;
import sg.solsavo.mapp.pojos.data.BasisData;
import sg.solsavo.mapp.utils.DateUtils;

/**
 * Read-only basis of an offer: the basis type, its date range and the clarification, each marked
 * when a counter changed it.
 */
public class BasisSectionReadOnly extends SectionFrameLayout<BasisData> {

  TextView typeTv;
  TextView datesTv;
  TextView freeTextTv;

  public BasisSectionReadOnly(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public BasisSectionReadOnly(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_basis_read_only, this, false);
    typeTv = v.findViewById(R.id.layout_basis_ro_type_tv);
    datesTv = v.findViewById(R.id.layout_basis_ro_dates_tv);
    freeTextTv = v.findViewById(R.id.layout_basis_ro_free_text_tv);
    addView(v);
  }

  @Override
  protected void checkModelOk() {
    //not needed
  }

  @Override
  public void setData(BasisData data) {
    super.setData(data);
    // A missing basis type leaves the type line empty instead of failing.
    typeTv.setText(data.getBasisType() == null ? null : data.getBasisType().getText());
    datesTv.setText(DateUtils.formatDateRange(data.getDateStart(), data.getDateEnd()));
    // getNonEmptyFreeText returns null for no clarification, which the next line uses to hide the
    // row.
    freeTextTv.setText(data.getNonEmptyFreeText());
    freeTextTv.setVisibility(data.getNonEmptyFreeText() == null ? GONE : VISIBLE);
  }

  /**
   * Each flag colours only its own row; for example, typeChanged true with the others false marks
   * just the type line.
   */
  public void updateChangedState(boolean typeChanged, boolean dateChanged, boolean freeTextChanged) {
    typeTv.setBackgroundResource(getSectionBackgroundChanged(typeChanged));
    datesTv.setBackgroundResource(getSectionBackgroundChanged(dateChanged));
    freeTextTv.setBackgroundResource(getSectionBackgroundChanged(freeTextChanged));
  }
}
