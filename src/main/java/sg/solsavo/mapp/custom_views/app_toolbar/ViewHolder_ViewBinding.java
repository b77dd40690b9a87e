/*
 * Generated ButterKnife binding for the toolbar holder: the constructor looks up each child by id
 * in the inflated toolbar and assigns it to the matching field, and unbind clears them all once.
 */
package sg.solsavo.mapp.custom_views.app_toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with IllegalStateException when the id is missing or the view has
    // another type, naming the field in the message.
    target.mainContainerRL = Utils.findRequiredViewAsType(source, R.id.app_toolbar_general_container_rl, "field 'mainContainerRL'", RelativeLayout.class);
    target.navigationIV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_navigation_iv, "field 'navigationIV'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_title_tv, "field 'titleTV'", TextView.class);
    target.subtitleTV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_subtitle_tv, "field 'subtitleTV'", TextView.class);
    target.navigationMenuIV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_navigation_menu_iv, "field 'navigationMenuIV'", ImageView.class);
    target.navigationMenuTV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_navigation_menu_tv, "field 'navigationMenuTV'", TextView.class);
    target.userIV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_user_image, "field 'userIV'", ImageView.class);
    target.userCompanyIV = Utils.findRequiredViewAsType(source, R.id.app_toolbar_user_company_image, "field 'userCompanyIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    // After this every field is null, which the holder's null-guarded setters rely on to become
    // no-ops.
    target.mainContainerRL = null;
    target.navigationIV = null;
    target.titleTV = null;
    target.subtitleTV = null;
    target.navigationMenuIV = null;
    target.navigationMenuTV = null;
    target.userIV = null;
    target.userCompanyIV = null;
  }
}
