package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the alert row's menu icon to the holder's onMenuClick.
 */
class DealAlertClickListener extends DebouncingOnClickListener {
  final DealAlertViewHolder_ViewBinding binding;
  final DealAlertViewHolder holder;

  DealAlertClickListener(DealAlertViewHolder_ViewBinding binding, DealAlertViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  /**
   * The debouncing base class drops quick repeated taps, so the menu opens once per tap.
   */
  @Override public void doClick(View view) {
    holder.onMenuClick();
  }
}
