/*
 * Fills the edit holder's rl and iv fields from its item layout, wires the close container to
 * onRemoveClick through a debounced RemoveClickListener, and undoes both in unbind.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ImageEditViewHolder_ViewBinding implements Unbinder {
  private ImageEditViewHolder target;

  private View closeContainerView;

  public ImageEditViewHolder_ViewBinding(final ImageEditViewHolder target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_edit_temp_container_rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_edit_temp_image_iv, "field 'iv'", ImageView.class);
    // Kept in closeContainerView so unbind can detach the click listener later.
    view = Utils.findRequiredView(source, R.id.item_edit_temp_close_container_rl, "method 'onRemoveClick'");
    closeContainerView = view;
    view.setOnClickListener(new RemoveClickListener(this, target));
  }

  @Override
  public void unbind() {
    ImageEditViewHolder target = this.target;
    // A second unbind fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.iv = null;

    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
  }
}
