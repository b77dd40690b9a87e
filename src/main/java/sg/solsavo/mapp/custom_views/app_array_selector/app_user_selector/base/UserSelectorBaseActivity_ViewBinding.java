/*
 * Looks up the toolbar, tokenizer input, result list and no-results text in the given layout and
 * stores them in UserSelectorBaseActivity's package-visible fields, throwing if any view is
 * missing or of a different type. Unbinding nulls those fields and drops the target, so unbind
 * works only once.
 */
package sg.solsavo.mapp.custom_views.app_array_selector.app_user_selector.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenizerInput;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class UserSelectorBaseActivity_ViewBinding implements Unbinder {
  private UserSelectorBaseActivity target;

  public UserSelectorBaseActivity_ViewBinding(UserSelectorBaseActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.activity_user_selector_tb, "field 'tb'", AppToolbar.class);
    target.ti = Utils.findRequiredViewAsType(source, R.id.activity_user_selector_ti, "field 'ti'", TokenizerInput.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.activity_user_selector_rv, "field 'rv'", RecyclerView.class);
    target.noResultsTv = Utils.findRequiredViewAsType(source, R.id.no_results_tv, "field 'noResultsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSelectorBaseActivity target = this.target;
    // Calling unbind a second time throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.ti = null;
    target.rv = null;
    target.noResultsTv = null;
  }
}
