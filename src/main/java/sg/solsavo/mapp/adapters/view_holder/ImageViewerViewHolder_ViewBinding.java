/*
 * Looks up the viewer page's image and progress bar by id and clears both fields on unbind; the
 * holder's listener is not set here.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ImageViewerViewHolder_ViewBinding implements Unbinder {
  private ImageViewerViewHolder target;

  public ImageViewerViewHolder_ViewBinding(ImageViewerViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'iv'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.item_progress, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageViewerViewHolder target = this.target;
    // Throws on a second unbind, as the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.pb = null;
  }
}
