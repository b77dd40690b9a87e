/*
 * Fills a ListDialogDelegate's two view fields from the given root, and clears them again on
 * unbind.
 */
package sg.solsavo.mapp.custom_views.app_dialog.view_delegates;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ListDialogDelegate_ViewBinding implements Unbinder {
  private ListDialogDelegate target;

  public ListDialogDelegate_ViewBinding(ListDialogDelegate target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // mismatched layout fails at bind time.
    target.listTitleTV = Utils.findRequiredViewAsType(source, R.id.list_dialog_title_tv, "field 'listTitleTV'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list_dialog_rv, "field 'listRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListDialogDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind hit the check above.
    this.target = null;

    target.listTitleTV = null;
    target.listRV = null;
  }
}
