/*
 * Binds the eight view fields of a SimpleDialogViewDelegate to views of the given root by id; on
 * unbind it drops its target reference and then nulls every field, so the delegate no longer holds
 * the dialog's views.
 */
package sg.solsavo.mapp.custom_views.app_dialog.view_delegates;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.ValidEditText;

public class SimpleDialogViewDelegate_ViewBinding implements Unbinder {
  private SimpleDialogViewDelegate target;

  public SimpleDialogViewDelegate_ViewBinding(SimpleDialogViewDelegate target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the root or the view has another class, so the
    // layout used must contain all eight ids, including the input, its validation text and the
    // neutral button.
    target.alertIV = Utils.findRequiredViewAsType(source, R.id.app_dialog_image_iv, "field 'alertIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.app_dialog_title_tv, "field 'titleTV'", TextView.class);
    target.msgTV = Utils.findRequiredViewAsType(source, R.id.app_dialog_msg_tv, "field 'msgTV'", TextView.class);
    target.negBtn = Utils.findRequiredViewAsType(source, R.id.app_dialog_negative_btn, "field 'negBtn'", Button.class);
    target.posBtn = Utils.findRequiredViewAsType(source, R.id.app_dialog_positive_btn, "field 'posBtn'", Button.class);
    target.neutralBtn = Utils.findRequiredViewAsType(source, R.id.app_dialog_neutral_btn, "field 'neutralBtn'", Button.class);
    target.inputET = Utils.findRequiredViewAsType(source, R.id.app_dialog_input_et, "field 'inputET'", ValidEditText.class);
    target.validationTV = Utils.findRequiredViewAsType(source, R.id.app_dialog_input_validation_tv, "field 'validationTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleDialogViewDelegate target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alertIV = null;
    target.titleTV = null;
    target.msgTV = null;
    target.negBtn = null;
    target.posBtn = null;
    target.neutralBtn = null;
    target.inputET = null;
    target.validationTV = null;
  }
}
