/*
 * ButterKnife view binder for PriceSectionView. The constructor looks up each required child of
 * source by id and stores it, cast, in the matching package-visible field; `unbind` clears those
 * fields. The one-argument form uses the view itself as the source.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;

public class PriceSectionView_ViewBinding implements Unbinder {
  private PriceSectionView target;

  public PriceSectionView_ViewBinding(PriceSectionView target) {
    this(target, target);
  }

  public PriceSectionView_ViewBinding(PriceSectionView target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws an exception naming the field if the id is missing or the
    // view has another type, so the layout must contain all five views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_tc_chooser_title_tv, "field 'titleTv'", TextView.class);
    target.triggerTab = Utils.findRequiredViewAsType(source, R.id.layout_dll_price_tabs, "field 'triggerTab'", TriggerTab.class);
    target.fixedPriceDll = Utils.findRequiredViewAsType(source, R.id.layout_dll_price_fixed_layout, "field 'fixedPriceDll'", PriceDynamicLinearLayout.class);
    target.premiumPriceDll = Utils.findRequiredViewAsType(source, R.id.layout_dll_price_premium_layout, "field 'premiumPriceDll'", PriceDynamicLinearLayout.class);
    target.freeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_dll_price_free_text, "field 'freeTextInputLayout'", FreeTextInputLayout.class);
  }

  @Override
  public void unbind() {
    PriceSectionView target = this.target;
    // A second `unbind` throws. target is cleared before the fields are nulled, so the binder
    // cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.triggerTab = null;
    target.fixedPriceDll = null;
    target.premiumPriceDll = null;
    target.freeTextInputLayout = null;
  }
}
