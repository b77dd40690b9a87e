/*
 * Fills ViewHolder's label and tab fields from the source view by view id and expected type, and
 * unbind sets both back to null.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab.app_trigger_tab_labeled;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name is used in the error raised when the id is
    // absent or the view has another type.
    target.triggerTabLabelTV = Utils.findRequiredViewAsType(source, R.id.trigger_tab_label_tv, "field 'triggerTabLabelTV'", TextView.class);
    target.triggerTab = Utils.findRequiredViewAsType(source, R.id.trigger_tab_label_tt, "field 'triggerTab'", TriggerTab.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws; ViewHolder.release nulls its unbinder after unbinding, so it never
    // calls this twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triggerTabLabelTV = null;
    target.triggerTab = null;
  }
}
