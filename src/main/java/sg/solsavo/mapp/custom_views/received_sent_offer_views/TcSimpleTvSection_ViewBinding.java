/*
 * Looks up the title and text views of a TcSimpleTvSection in its inflated layout and clears both
 * on unbind.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class TcSimpleTvSection_ViewBinding implements Unbinder {
  private TcSimpleTvSection target;

  @UiThread
  public TcSimpleTvSection_ViewBinding(TcSimpleTvSection target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tc_simple_tv_section_title, "field 'titleTv'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tc_simple_tv_section_tv, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TcSimpleTvSection target = this.target;
    // Unbinding twice throws, because target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.textView = null;
  }
}
