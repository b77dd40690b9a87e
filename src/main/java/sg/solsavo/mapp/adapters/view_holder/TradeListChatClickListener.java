/*
 * Forwards a debounced tap to TradeListDetailsViewHolder.onChatIconClick. The same holder type
 * takes row taps through TradeListItemClickListener, so the two listeners differ only in which
 * holder method they call.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradeListChatClickListener extends DebouncingOnClickListener {
  final TradeListDetailsViewHolder_ViewBinding binding;
  final TradeListDetailsViewHolder holder;

  TradeListChatClickListener(TradeListDetailsViewHolder_ViewBinding binding, TradeListDetailsViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onChatIconClick();
  }
}
