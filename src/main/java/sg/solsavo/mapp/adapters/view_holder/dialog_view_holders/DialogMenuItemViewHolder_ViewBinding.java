/*
 * Fills DialogMenuItemViewHolder's tv and separator from the source view by id; a missing view or
 * a wrong type makes ButterKnife throw during construction. unbind nulls both fields and forgets
 * the target, so a second unbind throws IllegalStateException.
 */
package sg.solsavo.mapp.adapters.view_holder.dialog_view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class DialogMenuItemViewHolder_ViewBinding implements Unbinder {
  private DialogMenuItemViewHolder target;

  public DialogMenuItemViewHolder_ViewBinding(DialogMenuItemViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.dialog_item_menu_item_tv, "field 'tv'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.dialog_item_menu_item_separator_view, "field 'separator'");
  }

  @Override
  public void unbind() {
    DialogMenuItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.separator = null;
  }
}
