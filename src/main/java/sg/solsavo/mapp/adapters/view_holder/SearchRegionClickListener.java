/*
 * Forwards a tap on the bound view to SearchRegionViewHolder.onItemClick. It goes through
 * ButterKnife's DebouncingOnClickListener, which ignores a second click that arrives before the
 * main thread's next pass.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchRegionClickListener extends DebouncingOnClickListener {
  final SearchRegionViewHolder_ViewBinding binding;
  final SearchRegionViewHolder holder;

  SearchRegionClickListener(SearchRegionViewHolder_ViewBinding binding, SearchRegionViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onItemClick();
  }
}
