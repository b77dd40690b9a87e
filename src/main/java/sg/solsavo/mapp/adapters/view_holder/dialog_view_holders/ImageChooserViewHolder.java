/*
 * Shows one string option of a chooser dialog, with a separator hidden after the final row. A tap
 * notifies the listener and then cancels the dialog. The listener is set after the click handler
 * is installed, but before any tap can arrive.
 */
package sg.solsavo.mapp.adapters.view_holder.dialog_view_holders;

import android.view.View;
import android.widget.TextView;

import sg.solsavo.mapp.custom_views.dialog.list.DialogViewHolder;

public class ImageChooserViewHolder extends DialogViewHolder<String> {

  TextView tv;

  View separator;

  private int lastPosition;


  public ImageChooserViewHolder(View itemView, int lastPosition,
                                ItemClickListener<String> listener) {
    super(itemView);

    this.lastPosition = lastPosition;
    itemView.setOnClickListener(v -> {
      notifyClick();
      getDialog().cancel();
    });

    setListener(listener);
  }

  private void updateSeparator() {
    // With lastPosition 3, only position 2 hides its separator; positions 0 and 1 show it.
    boolean shouldBeVisible = getAdapterPosition() != lastPosition - 1;

    if (separator != null) {
      separator.setVisibility(shouldBeVisible ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void bindItem(String item) {
    tv.setText(item);
    updateSeparator();
  }
}
