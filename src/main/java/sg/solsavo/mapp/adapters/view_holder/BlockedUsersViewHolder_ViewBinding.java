/*
 * Looks up the four views of a blocked user row using the select-contact layout ids, and sets them
 * back to null on unbind; there are no click handlers to detach.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class BlockedUsersViewHolder_ViewBinding implements Unbinder {
  private BlockedUsersViewHolder target;

  public BlockedUsersViewHolder_ViewBinding(BlockedUsersViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and type-checked. A layout that lacks an id, or holds a different
    // view class there, fails here rather than later in bind.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_select_contact_name_tv, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.item_select_contact_work_info_tv, "field 'companyTv'", TextView.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.item_select_contact_user_image_iv, "field 'userIv'", ImageView.class);
    target.companyIv = Utils.findRequiredViewAsType(source, R.id.item_select_contact_user_company_iv, "field 'companyIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlockedUsersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.companyTv = null;
    target.userIv = null;
    target.companyIv = null;
  }
}
