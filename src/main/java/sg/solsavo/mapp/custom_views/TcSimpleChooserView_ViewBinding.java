/*
 * Binds the layout's chooser text view and title view into TcSimpleChooserView fields and attaches
 * a click listener, built with this binding and the target, to the text view. unbind nulls both
 * fields, detaches the listener and throws if the bindings were already cleared.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class TcSimpleChooserView_ViewBinding implements Unbinder {
  private TcSimpleChooserView target;

  private View textViewSource;

  public TcSimpleChooserView_ViewBinding(TcSimpleChooserView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.layout_tc_chooser_tv, "field 'textView' and method 'onChooserClick'");
    target.textView = Utils.castView(view, R.id.layout_tc_chooser_tv, "field 'textView'", TextView.class);
    textViewSource = view;
    view.setOnClickListener(new ChooserClickListener(this, target));
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_tc_chooser_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TcSimpleChooserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

   target.textView = null;
    target.titleTv = null;

    textViewSource.setOnClickListener(null);
    textViewSource = null;
  }
}
