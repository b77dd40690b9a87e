/*
 * Binds the search toolbar into SearchActivity.tb and clears it again when unbind is called.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'tb'", AppToolbar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
