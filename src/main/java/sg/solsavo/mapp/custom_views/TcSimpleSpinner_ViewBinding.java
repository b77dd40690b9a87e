/*
 * Binds TcSimpleSpinner's container, title, text, arrow and CustomSpinner views from the inflated
 * layout. The container gets a click listener and the spinner an item-selected listener, each
 * built with this binding and the target; the description strings name onTextViewClick and
 * onItemsSelected as the bound methods. unbind nulls all five fields, detaches both listeners, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class TcSimpleSpinner_ViewBinding implements Unbinder {
  private TcSimpleSpinner target;

  private View containerSource;

  private View spinnerSource;

  public TcSimpleSpinner_ViewBinding(TcSimpleSpinner target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tc_simple_spinner_container, "field 'container' and method 'onTextViewClick'");
    // Kept as a plain View with no cast, since the section only sets its clickability and reads
    // its width.
    target.container = view;
    containerSource = view;
    view.setOnClickListener(new SpinnerClickListener(this, target));
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tc_simple_spinner_title_tv, "field 'titleTv'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tc_simple_spinner_tv, "field 'textView'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.tc_simple_spinner_iv, "field 'arrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tc_simple_spinner_sp, "field 'spinner' and method 'onItemsSelected'");
    target.spinner = Utils.castView(view, R.id.tc_simple_spinner_sp, "field 'spinner'", CustomSpinner.class);
    spinnerSource = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new SpinnerItemListener(this, target));
  }

  @Override
  public void unbind() {
    TcSimpleSpinner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
   target.titleTv = null;
   target.textView = null;
   target.arrowIv = null;
   target.spinner = null;

    containerSource.setOnClickListener(null);
    containerSource = null;
    ((AdapterView<?>) spinnerSource).setOnItemSelectedListener(null);
    spinnerSource = null;
  }
}
