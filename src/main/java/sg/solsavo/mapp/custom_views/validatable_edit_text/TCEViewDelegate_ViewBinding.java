/*
 * Assigns the edit text, both icon views, the error text and the bottom line of a TCEViewDelegate
 * from the inflated field layout, and nulls them on unbind. The delegate's fields are
 * package-private, so this class in the same package can assign them directly.
 */
package sg.solsavo.mapp.custom_views.validatable_edit_text;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;

public class TCEViewDelegate_ViewBinding implements Unbinder {
  private TCEViewDelegate target;

  @UiThread
  public TCEViewDelegate_ViewBinding(TCEViewDelegate target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or of the wrong type, so all
    // five views are required.
    target.editText = Utils.findRequiredViewAsType(source, R.id.custom_edit_text_et, "field 'editText'", EnglishOnlyEditText.class);
    target.drawableLeftImageView = Utils.findRequiredViewAsType(source, R.id.custom_edit_text_iv, "field 'drawableLeftImageView'", ImageView.class);
    target.drawableRightImageView = Utils.findRequiredViewAsType(source, R.id.custom_edit_text_right_iv, "field 'drawableRightImageView'", ImageView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.custom_edit_text_error_tv, "field 'errorTextView'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.custom_edit_text_bottom_line, "field 'bottomLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TCEViewDelegate target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.drawableLeftImageView = null;
    target.drawableRightImageView = null;
    target.errorTextView = null;
    target.bottomLineView = null;
  }
}
