/*
 * Extends the base user row. After super.bind, companyTv shows the user's email lower-cased with
 * the default locale; a null email leaves the text as the base bind set it.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

import sg.solsavo.mapp.pojos.User;

public class UserEmailViewHolder extends BaseUserSelectorViewHolder {


  public UserEmailViewHolder(View itemView, OnUserSelectedListener listener) {
    super(itemView, listener);
  }

  private void bindEmail() {
    if (user.getEmail() != null) {
      companyTv.setText(user.getEmail().toLowerCase());
    }

  }

  @Override
  public void bind(User user) {
    super.bind(user);

    bindEmail();
  }
}
