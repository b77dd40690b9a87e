/*
 * Binds ImageChooserViewHolder's tv and separator from the source view by id, and fails during
 * construction if either is absent or tv is not a TextView. unbind clears both fields and the
 * target, and throws if called a second time.
 */
package sg.solsavo.mapp.adapters.view_holder.dialog_view_holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ImageChooserViewHolder_ViewBinding implements Unbinder {
  private ImageChooserViewHolder target;

  public ImageChooserViewHolder_ViewBinding(ImageChooserViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.chooser_dialog_tv, "field 'tv'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.chooser_dialog_bottom_separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    ImageChooserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.separator = null;
  }
}
