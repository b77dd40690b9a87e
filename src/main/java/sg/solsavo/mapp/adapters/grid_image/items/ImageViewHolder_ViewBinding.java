/*
 * Looks up tempIV and rl in the plain grid cell layout and nulls them again in unbind; no click
 * handlers are attached here, because the holder sets its own in its constructor.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ImageViewHolder_ViewBinding implements Unbinder {
  private ImageViewHolder target;

  public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
    this.target = target;

    target.tempIV = Utils.findRequiredViewAsType(source, R.id.item_temp_image_iv, "field 'tempIV'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_temp_container_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageViewHolder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tempIV = null;
    target.rl = null;
  }
}
