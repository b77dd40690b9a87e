/*
 * Wires the footer's upload container to onUploadClick through a debounced UploadClickListener and
 * detaches that listener in unbind.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ImageFooterViewHolder_ViewBinding implements Unbinder {
  private ImageFooterViewHolder target;

  private View uploadContainerView;

  public ImageFooterViewHolder_ViewBinding(final ImageFooterViewHolder target, View source) {
    this.target = target;

    View view;
    // This lookup is required, so a layout without this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.item_upload_container_lL, "method 'onUploadClick'");
    uploadContainerView = view;
    view.setOnClickListener(new UploadClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of
    // reaching the already nulled container view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    uploadContainerView.setOnClickListener(null);
    uploadContainerView = null;
  }
}
