/*
 * Binds progressTV by id from the dialog's view, failing if it is missing or has another type, and
 * clears it again on unbind.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class AppProgressDialog_ViewBinding implements Unbinder {
  private AppProgressDialog target;

  public AppProgressDialog_ViewBinding(AppProgressDialog target, View source) {
    this.target = target;
    target.progressTV = Utils.findRequiredViewAsType(source, R.id.app_progress_tv, "field 'progressTV'", TextView.class);
  }

  @Override
  public void unbind() {
    AppProgressDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.progressTV = null;
  }
}
