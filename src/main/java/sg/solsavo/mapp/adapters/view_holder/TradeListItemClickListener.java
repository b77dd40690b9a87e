/*
 * Forwards a debounced tap to TradeListDetailsViewHolder.onItemClick. DebouncingOnClickListener
 * drops a repeat click that arrives before the main thread's next pass, so one quick double tap
 * calls it once.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeListItemClickListener extends DebouncingOnClickListener {
  final TradeListDetailsViewHolder_ViewBinding binding;
  final TradeListDetailsViewHolder holder;

  TradeListItemClickListener(TradeListDetailsViewHolder_ViewBinding binding, TradeListDetailsViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onItemClick();
  }
}
