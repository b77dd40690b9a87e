/*
 * Connects each field of TraderViewDelegate to a view in the trade item layout and later clears
 * them. The constructor resolves every view by resource ID with Utils.findRequiredViewAsType,
 * checking that it has the expected class, so a layout lacking any of these IDs fails while the
 * delegate is being built rather than on first use. unbind works once: it takes the target, clears
 * its own reference, then nulls every view field, and a second call throws IllegalStateException.
 * Field names and ID names do not always match: userImageContainerRL is bound to
 * item_trade_container_rl and traderTV to item_trade_trader_title_tv. Search by ID when tracing a
 * view from the layout.
 */
package sg.solsavo.mapp.adapters.view_holder.trade_view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;

public class TraderViewDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private TraderViewDelegate target;

  /**
   * The fields are package-private, so they are assigned directly here; this works only because
   * both classes share a package.
   */
  public TraderViewDelegate_ViewBinding(TraderViewDelegate target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when the ID is missing or the
    // view is of another class.
    target.generalContainerRL = Utils.findRequiredViewAsType(source, R.id.item_trade_root_container_rl, "field 'generalContainerRL'", RelativeLayout.class);
    target.typeInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_type_info_tv, "field 'typeInfoTV'", TextView.class);
    target.typeDotTV = Utils.findRequiredViewAsType(source, R.id.item_trade_type_dot_tv, "field 'typeDotTV'", TextView.class);
    target.typeTitleTV = Utils.findRequiredViewAsType(source, R.id.item_trade_type_title_tv, "field 'typeTitleTV'", TextView.class);
    target.offerToInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_offer_to_info_tv, "field 'offerToInfoTV'", TextView.class);
    target.offerToDotTV = Utils.findRequiredViewAsType(source, R.id.item_trade_offer_to_dot_tv, "field 'offerToDotTV'", TextView.class);
    target.offerToTitleTV = Utils.findRequiredViewAsType(source, R.id.item_trade_offer_to_title_tv, "field 'offerToTitleTV'", TextView.class);
    target.createdInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_created_info_tv, "field 'createdInfoTV'", TextView.class);
    target.createdDotTV = Utils.findRequiredViewAsType(source, R.id.item_trade_created_dot_tv, "field 'createdDotTV'", TextView.class);
    target.createdTitleTV = Utils.findRequiredViewAsType(source, R.id.item_trade_created_title_tv, "field 'createdTitleTV'", TextView.class);
    // The ID name does not contain image, unlike the field name.
    target.userImageContainerRL = Utils.findRequiredViewAsType(source, R.id.item_trade_container_rl, "field 'userImageContainerRL'", RelativeLayout.class);
    target.headerRL = Utils.findRequiredViewAsType(source, R.id.item_trade_header_part_container_rl, "field 'headerRL'", RelativeLayout.class);
    target.userIV = Utils.findRequiredViewAsType(source, R.id.item_trade_user_image_iv, "field 'userIV'", ImageView.class);
    target.companyIV = Utils.findRequiredViewAsType(source, R.id.item_trade_user_company_iv, "field 'companyIV'", ImageView.class);
    target.userInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_user_info_tv, "field 'userInfoTV'", TextView.class);
    target.dealInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_deal_info_tv, "field 'dealInfoTV'", TextView.class);
    target.menuIV = Utils.findRequiredViewAsType(source, R.id.item_trade_menu_iv, "field 'menuIV'", ImageView.class);
    // The spinner and the menu icon are separate views; the delegate's display modes hide menuIV
    // but never change this spinner.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.item_trade_menu_spinner, "field 'spinner'", MultiSpinner.class);
    // The field is named traderTV but is bound to the trader title view, matching the title, dot
    // and info triple used by the delegate.
    target.traderTV = Utils.findRequiredViewAsType(source, R.id.item_trade_trader_title_tv, "field 'traderTV'", TextView.class);
    target.traderDotTV = Utils.findRequiredViewAsType(source, R.id.item_trade_trader_dot_tv, "field 'traderDotTV'", TextView.class);
    target.traderInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_trader_info_tv, "field 'traderInfoTV'", TextView.class);
    target.qualityInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_quality_info_tv, "field 'qualityInfoTV'", TextView.class);
    target.quantityInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_quantity_info_tv, "field 'quantityInfoTV'", TextView.class);
    target.basisInfoTV = Utils.findRequiredViewAsType(source, R.id.item_trade_basis_info_tv, "field 'basisInfoTV'", TextView.class);
    target.validityTV = Utils.findRequiredViewAsType(source, R.id.item_trade_validity_tv, "field 'validityTV'", TextView.class);
    target.validityCont = Utils.findRequiredViewAsType(source, R.id.item_trade_validity_container_rl, "field 'validityCont'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TraderViewDelegate target = this.target;
    // Guards against a second unbind, which would otherwise pass silently with nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the delegate even while the
    // fields are being nulled.
    this.target = null;

    // Every view reference is dropped, so code still holding the delegate afterwards reads null
    // from each of these fields.
    target.generalContainerRL = null;
    target.typeInfoTV = null;
    target.typeDotTV = null;
    target.typeTitleTV = null;
    target.offerToInfoTV = null;
    target.offerToDotTV = null;
    target.offerToTitleTV = null;
    target.createdInfoTV = null;
    target.createdDotTV = null;
    target.createdTitleTV = null;
    target.userImageContainerRL = null;
    target.headerRL = null;
    target.userIV = null;
    target.companyIV = null;
    target.userInfoTV = null;
    target.dealInfoTV = null;
    target.menuIV = null;
    target.spinner = null;
    target.traderTV = null;
    target.traderDotTV = null;
    target.traderInfoTV = null;
    target.qualityInfoTV = null;
    target.quantityInfoTV = null;
    target.basisInfoTV = null;
    target.validityTV = null;
    target.validityCont = null;
  }
}
