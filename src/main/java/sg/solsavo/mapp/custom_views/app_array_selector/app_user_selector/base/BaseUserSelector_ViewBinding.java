/*
 * Connects BaseUserSelector's userTV field to the user_selector_users_tv view of a given layout,
 * throwing if that view is missing or not a TextView, and nulls the field again on unbind.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class BaseUserSelector_ViewBinding implements Unbinder {
  private BaseUserSelector target;

  public BaseUserSelector_ViewBinding(BaseUserSelector target, View source) {
    this.target = target;

    target.userTV = Utils.findRequiredViewAsType(source, R.id.user_selector_users_tv, "field 'userTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseUserSelector target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTV = null;
  }
}
