/*
 * Click handler that calls onRemoveClick on the edit holder when the close container is tapped;
 * DebouncingOnClickListener collapses rapid repeat clicks into one.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveClickListener extends DebouncingOnClickListener {
  final ImageEditViewHolder_ViewBinding binding;
  final ImageEditViewHolder holder;

  RemoveClickListener(ImageEditViewHolder_ViewBinding binding,
      ImageEditViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.onRemoveClick();
  }
}
