/*
 * Fills the user selector row's fields from its layout and makes the root view clickable through a
 * BaseUserSelectorClickListener. On unbind it nulls every field and detaches that listener.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class BaseUserSelectorViewHolder_ViewBinding implements Unbinder {
  private BaseUserSelectorViewHolder target;

  private View rootView;

  public BaseUserSelectorViewHolder_ViewBinding(final BaseUserSelectorViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The root view serves both as a field and as the click target. It is therefore stored in
    // target.root and in rootView, the copy that unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.item_create_group_root, "field 'root' and method 'onItemClick'");
    target.root = view;
    rootView = view;
    view.setOnClickListener(new BaseUserSelectorClickListener(this, target));
    target.userIv = Utils.findRequiredViewAsType(source, R.id.item_create_group_user_image_iv, "field 'userIv'", ImageView.class);
    target.companyIv = Utils.findRequiredViewAsType(source, R.id.item_create_group_user_company_iv, "field 'companyIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_create_group_name_tv, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.item_create_group_work_info_tv, "field 'companyTv'", TextView.class);
    target.selectedCb = Utils.findRequiredViewAsType(source, R.id.item_create_group_cb, "field 'selectedCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BaseUserSelectorViewHolder target = this.target;
    // Reading target into a local first lets this throw on a repeated unbind before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.userIv = null;
    target.companyIv = null;
    target.nameTv = null;
    target.companyTv = null;
    target.selectedCb = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
