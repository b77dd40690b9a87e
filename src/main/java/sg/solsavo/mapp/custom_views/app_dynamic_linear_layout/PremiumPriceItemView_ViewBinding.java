/*
 * Extends the base binding to attach the premium price row's root, type, currency and unit
 * spinners, figure field, header and spacer found under a source view, and to clear them again on
 * unbind. Every lookup here is required, so a layout missing any of these views fails when
 * binding, with an exception that names the field.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;
import sg.solsavo.mapp.custom_views.new_trade_views.DecimalEdittext;

public class PremiumPriceItemView_ViewBinding extends DynamicLinearLayoutItem_ViewBinding {
  /**
   * Kept separately because the base class holds its own target privately.
   */
  private PremiumPriceItemView target;

  public PremiumPriceItemView_ViewBinding(PremiumPriceItemView target) {
    this(target, target);
  }

  public PremiumPriceItemView_ViewBinding(PremiumPriceItemView target, View source) {
    // The base part binds the shared buttons and the remove click listener first.
    super(target, source);

    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.item_price_premium_root, "field 'root'");
    target.typeSp = Utils.findRequiredViewAsType(source, R.id.item_price_premium_type_sp, "field 'typeSp'", TcSimpleSpinner.class);
    target.currencySp = Utils.findRequiredViewAsType(source, R.id.item_price_premium_currency_sp, "field 'currencySp'", TcSimpleSpinner.class);
    target.figure = Utils.findRequiredViewAsType(source, R.id.item_price_premium_figure_et, "field 'figure'", DecimalEdittext.class);
    target.unitSp = Utils.findRequiredViewAsType(source, R.id.item_price_premium_unit_sp, "field 'unitSp'", TcSimpleSpinner.class);
    target.headerTv = Utils.findRequiredViewAsType(source, R.id.item_price_premium_header_tv, "field 'headerTv'", TextView.class);
    target.space = Utils.findRequiredView(source, R.id.item_price_premium_space, "field 'space'");
  }

  @Override
  public void unbind() {
    // A repeat call throws before anything is cleared.
    PremiumPriceItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.typeSp = null;
    target.currencySp = null;
    target.figure = null;
    target.unitSp = null;
    target.headerTv = null;
    target.space = null;

    // This class's fields are cleared first, then the base releases the buttons and the click
    // listener.
    super.unbind();
  }
}
