/*
 * Binds CommissionSectionLayout's fields to views found by id in a source view, with Utils failing
 * on any required view that is missing. It also attaches debounced click listeners to the two info
 * icons. unbind removes those listeners and nulls every bound field and the target, and a second
 * unbind throws IllegalStateException.
 */
package sg.solsavo.mapp.custom_views.app_commission_layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_layout_measure_edit_text.MeasureEditText;

public class CommissionSectionLayout_ViewBinding implements Unbinder {
  private CommissionSectionLayout target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View infoView;

  private View specialHintInfoView;

  public CommissionSectionLayout_ViewBinding(final CommissionSectionLayout target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.layout_commission_root, "field 'root'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_commission_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_commission_info_iv, "field 'info' and method 'onInfoClick'");
    target.info = view;
    infoView = view;
    // Clicks on the info icon reach target.onInfoClick through a debouncing listener.
    view.setOnClickListener(new InfoClickListener(this, target));
    target.ownCommissionMet = Utils.findRequiredViewAsType(source, R.id.layout_commission_own, "field 'ownCommissionMet'", MeasureEditText.class);
    target.counterCommissionMet = Utils.findRequiredViewAsType(source, R.id.layout_commission_counterpart, "field 'counterCommissionMet'", MeasureEditText.class);
    target.specialHintLL = Utils.findRequiredView(source, R.id.layout_commission_special_hint_ll, "field 'specialHintLL'");
    view = Utils.findRequiredView(source, R.id.layout_commission_special_hint_info_iv, "field 'specialHintInfo' and method 'onSpecialHintInfoClick'");
    target.specialHintInfo = view;
    specialHintInfoView = view;
    view.setOnClickListener(new SpecialHintInfoClickListener(this, target));
  }

  @Override
  public void unbind() {
    CommissionSectionLayout target = this.target;
    // Since target is nulled right after this check, any later unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.titleTv = null;
    target.info = null;
    target.ownCommissionMet = null;
    target.counterCommissionMet = null;
    target.specialHintLL = null;
    target.specialHintInfo = null;

    // Clearing the listeners stops the icons from holding references to the layout.
    infoView.setOnClickListener(null);
    infoView = null;
    specialHintInfoView.setOnClickListener(null);
    specialHintInfoView = null;
  }
}
