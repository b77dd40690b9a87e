/*
 * Concrete user selector row that adds nothing to BaseUserSelectorViewHolder beyond passing the
 * view and listener up.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;

public class UserSelectorViewHolder extends BaseUserSelectorViewHolder {


  public UserSelectorViewHolder(View itemView, OnUserSelectedListener listener) {
    super(itemView, listener);
  }

  // no additional info
}
