/*
 * Binds SelectOfferActivity's toolbar and search view fields from a root view, failing through
 * findRequiredViewAsType if either id is missing or has another type, and clears them on unbind.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class SelectOfferActivity_ViewBinding
  implements Unbinder
{
  private SelectOfferActivity target;
  
  public SelectOfferActivity_ViewBinding(SelectOfferActivity target, View source)
  {
    this.target = target;
    
    target.tb = ((AppToolbar)Utils.findRequiredViewAsType(source, R.id.select_offer_tb, "field 'tb'", AppToolbar.class));
    target.sv = ((AppSearchView)Utils.findRequiredViewAsType(source, R.id.select_offer_sv, "field 'sv'", AppSearchView.class));
  }
  
  @Override
  public void unbind()
  {
    SelectOfferActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.tb = null;
    target.sv = null;
  }
}
