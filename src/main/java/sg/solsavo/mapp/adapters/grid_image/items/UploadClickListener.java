/*
 * Debounced click handler for the footer's upload container that passes the tapped view on to
 * onUploadClick, so the upload listener learns which view was clicked.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadClickListener extends DebouncingOnClickListener {
  final ImageFooterViewHolder_ViewBinding binding;
  final ImageFooterViewHolder holder;

  UploadClickListener(ImageFooterViewHolder_ViewBinding binding,
      ImageFooterViewHolder holder) {
    this.binding = binding;
    this.holder = holder;
  }

  @Override
  public void doClick(View p0) {
    holder.onUploadClick(p0);
  }
}
