/*
 * Binds DeliveryItemView's six package-private view fields after the base class binding has run,
 * and on unbind clears them before handing over to the base unbind.
 */
package sg.solsavo.mapp.custom_views.app_dynamic_linear_layout;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.TcSimpleSpinner;

public class DeliveryItemView_ViewBinding extends DynamicLinearLayoutItem_ViewBinding {
  private DeliveryItemView target;

  public DeliveryItemView_ViewBinding(DeliveryItemView target) {
    // The row is both the target and the root searched for ids.
    this(target, target);
  }

  public DeliveryItemView_ViewBinding(DeliveryItemView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has the wrong class.
    target.root = Utils.findRequiredView(source, R.id.item_delivery_root, "field 'root'");
    target.deletedView = Utils.findRequiredView(source, R.id.item_delivery_deleted_tv, "field 'deletedView'");
    target.spinner = Utils.findRequiredViewAsType(source, R.id.item_delivery_spinner, "field 'spinner'", TcSimpleSpinner.class);
    target.deliveryCountry = Utils.findRequiredViewAsType(source, R.id.item_delivery_country, "field 'deliveryCountry'", TcSimpleChooserView.class);
    target.deliveryLocation = Utils.findRequiredViewAsType(source, R.id.item_delivery_location, "field 'deliveryLocation'", EditText.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.item_delivery_bottom_space, "field 'bottomSpace'", Space.class);
  }

  @Override
  public void unbind() {
    DeliveryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.deletedView = null;
    target.spinner = null;
    target.deliveryCountry = null;
    target.deliveryLocation = null;
    target.bottomSpace = null;

    // Base fields are cleared last, after this class's own target check, so a repeated unbind
    // fails here first.
    super.unbind();
  }
}
