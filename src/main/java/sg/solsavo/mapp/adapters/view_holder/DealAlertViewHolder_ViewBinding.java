/*
 * Fills all thirteen view fields of the deal alert card from its layout and wires the menu icon to
 * a DealAlertClickListener. unbind nulls each field and detaches that listener. The divider is
 * looked up as a plain View, since the holder only sets its background.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;

public class DealAlertViewHolder_ViewBinding implements Unbinder {
  private DealAlertViewHolder target;

  private View menuView;

  public DealAlertViewHolder_ViewBinding(final DealAlertViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails with the quoted field description if the id is absent
    // or the view has another class.
    target.generalContainerRL = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_general_container_rl, "field 'generalContainerRL'", RelativeLayout.class);
    target.userIV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_user_image_iv, "field 'userIV'", ImageView.class);
    target.companyIV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_user_company_iv, "field 'companyIV'", ImageView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_type_tv, "field 'typeTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_received_time_tv, "field 'timeTV'", TextView.class);
    target.generatedName = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_generated_name_tv, "field 'generatedName'", TextView.class);
    target.userTV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_user_name_tv, "field 'userTV'", TextView.class);
    target.qualityTV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_quality_tv, "field 'qualityTV'", TextView.class);
    target.validityTV = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_validity_tv, "field 'validityTV'", TextView.class);
    target.indicationIV = Utils.findRequiredViewAsType(source, R.id.item_dial_alert_indication_iv, "field 'indicationIV'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.item_deal_alert_divider, "field 'divider'");
    // The menu icon is looked up once as a plain View for the click listener, then castView checks
    // that it is an ImageView for the menuIV field. The same object ends up in both menuIV and
    // menuView.
    view = Utils.findRequiredView(source, R.id.item_deal_alert_menu_iv, "field 'menuIV' and method 'onMenuClick'");
    target.menuIV = Utils.castView(view, R.id.item_deal_alert_menu_iv, "field 'menuIV'", ImageView.class);
    // menuView keeps the reference that unbind needs to remove the click listener.
    menuView = view;
    view.setOnClickListener(new DealAlertClickListener(this, target));
    target.multiSpinner = Utils.findRequiredViewAsType(source, R.id.item_deal_alert_menu_ms, "field 'multiSpinner'", MultiSpinner.class);
  }

  @Override
  public void unbind() {
    DealAlertViewHolder target = this.target;
    // A repeated unbind throws before touching any field, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generalContainerRL = null;
    target.userIV = null;
    target.companyIV = null;
    target.typeTV = null;
    target.timeTV = null;
    target.generatedName = null;
    target.userTV = null;
    target.qualityTV = null;
    target.validityTV = null;
    target.indicationIV = null;
    target.divider = null;
    target.menuIV = null;
    target.multiSpinner = null;

    // The listener is removed through menuView rather than target.menuIV, which was just nulled
    // above.
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
