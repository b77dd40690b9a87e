/*
 * Binds the chooser row's two text views into the holder on construction and clears them in
 * unbind; each lookup names the field or method it serves, for the error raised when the id is
 * absent.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

/**
 * Binds the chooser row's label and title; a tap anywhere on the row goes to onItemClick.
 */
public class TcSimpleChooserViewHolder_ViewBinding implements Unbinder {
  private TcSimpleChooserViewHolder target;

  private View rootView;

  public TcSimpleChooserViewHolder_ViewBinding(TcSimpleChooserViewHolder target, View source) {
    this.target = target;

    target.labelTv = Utils.findRequiredViewAsType(source, R.id.item_simple_chooser_label_tv, "field 'labelTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_simple_chooser_title_tv, "field 'titleTv'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.item_simple_chooser_root, "method 'onItemClick'");
    // The listener keeps both this binding and the holder; unbind removes it below.
    rootView.setOnClickListener(new TcSimpleChooserClickListener(this, target));
  }

  @Override
  public void unbind() {
    TcSimpleChooserViewHolder target = this.target;
    // Unbinding twice is an error: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTv = null;
    target.titleTv = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
