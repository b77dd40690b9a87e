/*
 * Binds the label, tab row and pager of TriggerTabFragment by id, each lookup failing if the view
 * is missing or of another type. unbind clears them once and throws if called again.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SwipeControlViewPager;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;

public class TriggerTabFragment_ViewBinding implements Unbinder {
  private TriggerTabFragment target;

  public TriggerTabFragment_ViewBinding(TriggerTabFragment target, View source) {
    this.target = target;

    // These fields are protected in TriggerTabFragment and this class shares its package, so it
    // can assign them directly.
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.trigger_tab_label_tv, "field 'labelTV'", TextView.class);
    target.triggerTab = Utils.findRequiredViewAsType(source, R.id.trigger_tab_tt, "field 'triggerTab'", TriggerTab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.trigger_tab_vp, "field 'viewPager'", SwipeControlViewPager.class);
  }

  @Override
  public void unbind() {
    TriggerTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTV = null;
    target.triggerTab = null;
    target.viewPager = null;
  }
}
