/*
 * Binds TcSimpleMultiSpinner's text view and MultiSpinner from the inflated layout. It attaches a
 * click listener to the text view and an item-selected listener to the spinner, each built with
 * this binding and the target. unbind nulls both fields, detaches both listeners and throws if the
 * bindings were already cleared.
 */
package sg.solsavo.mapp.custom_views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;

public class TcSimpleMultiSpinner_ViewBinding implements Unbinder {
  private TcSimpleMultiSpinner target;

  private View textViewSource;

  private View spinnerSource;

  public TcSimpleMultiSpinner_ViewBinding(TcSimpleMultiSpinner target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tc_simple_spinner_tv, "field 'textView' and method 'onTextViewClick'");
    target.textView = Utils.castView(view, R.id.tc_simple_spinner_tv, "field 'textView'", TextView.class);
    textViewSource = view;
    view.setOnClickListener(new MultiSpinnerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tc_simple_multi_spinner_sp, "field 'spinner' and method 'onItemSelected'");
    target.spinner = Utils.castView(view, R.id.tc_simple_multi_spinner_sp, "field 'spinner'", MultiSpinner.class);
    spinnerSource = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new MultiSpinnerItemListener(this, target));
  }

  @Override
  public void unbind() {
    TcSimpleMultiSpinner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a second unbind call reaches the exception above.
    this.target = null;

   target.textView = null;
   target.spinner = null;

    textViewSource.setOnClickListener(null);
    textViewSource = null;
    ((AdapterView<?>) spinnerSource).setOnItemSelectedListener(null);
    spinnerSource = null;
  }
}
