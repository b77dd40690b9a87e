/*
 * Binds the accept screen's toolbar, two message views and accept button from a root view, and
 * undoes that binding. The constructor fills the activity's fields and attaches a click listener
 * to the button; unbind clears them and removes the listener, and may be called only once.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class AcceptFirmActivity_ViewBinding implements Unbinder {
  private AcceptFirmActivity target;

  private View acceptBtnView;

  public AcceptFirmActivity_ViewBinding(final AcceptFirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_accept_firm_tb, "field 'toolbar'", AppToolbar.class);
    target.attentionMsgTv = Utils.findRequiredViewAsType(source, R.id.activity_accept_firm_msg, "field 'attentionMsgTv'", TextView.class);
    target.cautionMsgTv = Utils.findRequiredViewAsType(source, R.id.activity_accept_firm_msg2, "field 'cautionMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_accept_firm_accept_btn, "method 'onAcceptBtnClick'");
    acceptBtnView = view;
    view.setOnClickListener(new AcceptFirmClickListener(this, target));
  }

  @Override
  public void unbind() {
    AcceptFirmActivity target = this.target;
    if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        }
    // Clearing the target first makes any second unbind throw.
    this.target = null;

    target.toolbar = null;
    target.attentionMsgTv = null;
    target.cautionMsgTv = null;

    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
  }
}
