/*
 * Renders one MenuItem of a list dialog as text with a start-side icon, plus a separator that is
 * hidden after the final row. A tap notifies the listener first and then cancels the dialog.
 */
package sg.solsavo.mapp.adapters.view_holder.dialog_view_holders;

import android.view.View;
import android.widget.TextView;

import sg.solsavo.mapp.custom_views.dialog.list.DialogViewHolder;
import sg.solsavo.mapp.pojos.MenuItem;

/**
 * @see DialogViewHolder
 */
public class DialogMenuItemViewHolder extends DialogViewHolder<MenuItem> {

  TextView tv;

  View separator;

  private final int lastPosition;

  public DialogMenuItemViewHolder(View itemView, int lastPosition, ItemClickListener<MenuItem> listener) {
    super(itemView);

    this.lastPosition = lastPosition;
    setListener(listener);
    itemView.setOnClickListener(v -> {
      notifyClick();
      getDialog().cancel();
    });
  }

  private void updateSeparator() {
    // lastPosition acts as the item count. With lastPosition 5, position 4 hides its separator and
    // positions 0 to 3 show it.
    boolean shouldBeVisible = getAdapterPosition() != lastPosition - 1;

    if (separator != null) {
      separator.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void bindItem(MenuItem item) {
    this.item = item;
    tv.setText(item.getName());
    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);

    updateSeparator();
  }


}
