/*
 * Looks up the holder's two text views by id in the inflated tab view and stores them in its
 * fields. unbind nulls them again, and a second unbind throws IllegalStateException because target
 * is already null.
 */
package sg.solsavo.mapp.custom_views.app_trigger_tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import sg.solsavo.mapp.R;

public class TriggerTabItemViewHolder_ViewBinding implements Unbinder {
  private TriggerTabItemViewHolder target;

  @UiThread
  public TriggerTabItemViewHolder_ViewBinding(TriggerTabItemViewHolder target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is absent or the view is not a TextView.
    target.triggerTabTV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.trigger_tab_tv, "field 'triggerTabTV'", TextView.class);
    target.badgeTV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.trigger_tab_badgeTV, "field 'badgeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriggerTabItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.triggerTabTV = null;
    target.badgeTV = null;
  }
}
