/*
 * Generated ButterKnife binding that finds the token label by id in the row view, assigns it to
 * the holder and clears it again on unbind.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class UserTokenViewHolder_ViewBinding implements Unbinder {
  private UserTokenViewHolder target;

  public UserTokenViewHolder_ViewBinding(UserTokenViewHolder target, View source) {
    this.target = target;

    target.tokenTv = Utils.findRequiredViewAsType(source, R.id.item_user_token_tv, "field 'tokenTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserTokenViewHolder target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tokenTv = null;
  }
}
