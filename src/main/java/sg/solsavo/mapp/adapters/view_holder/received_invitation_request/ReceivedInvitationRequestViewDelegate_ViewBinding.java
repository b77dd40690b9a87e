/*
 * Connects each field of ReceivedInvitationRequestViewDelegate to a view in the received
 * invitation layout, and clears those fields again. The constructor looks up every view with
 * Utils.findRequiredViewAsType by resource ID and expected class, and fails at bind time if a
 * required view is absent. unbind is one-shot: it clears its own target first, then nulls every
 * view field. The fields are written directly, which works because they are package-private and
 * this class sits in the same package.
 */
package sg.solsavo.mapp.adapters.view_holder.received_invitation_request;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;

public class ReceivedInvitationRequestViewDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value is what marks the bindings as
   * cleared.
   */
  private ReceivedInvitationRequestViewDelegate target;

  public ReceivedInvitationRequestViewDelegate_ViewBinding(ReceivedInvitationRequestViewDelegate target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the error message when the ID is missing or the
    // view has a different class.
    target.rootRL = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_root_container_rl, "field 'rootRL'", RelativeLayout.class);
    target.menuSpinner = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_menu_spinner, "field 'menuSpinner'", MultiSpinner.class);
    target.menuIV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_menu_iv, "field 'menuIV'", ImageView.class);
    target.userImageIV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_user_image_iv, "field 'userImageIV'", ImageView.class);
    target.userCompanyIV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_user_company_iv, "field 'userCompanyIV'", ImageView.class);
    target.userInfoTV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_user_info_tv, "field 'userInfoTV'", TextView.class);
    target.dealInfoTV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_deal_info_tv, "field 'dealInfoTV'", TextView.class);
    target.qualityTitleTV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_quality_title_tv, "field 'qualityTitleTV'", TextView.class);
    target.qualityInfoTV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_quality_info_tv, "field 'qualityInfoTV'", TextView.class);
    target.validityTV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_validity_tv, "field 'validityTV'", TextView.class);
    target.dealTypeTV = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_deal_type_tv, "field 'dealTypeTV'", TextView.class);
    target.statusIndicator = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_status_indicator, "field 'statusIndicator'", ImageView.class);
    target.chatBtn = Utils.findRequiredViewAsType(source, R.id.item_received_invitation_chat_btn, "field 'chatBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ReceivedInvitationRequestViewDelegate target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the holder no longer points at the target even while the fields
    // are being nulled.
    this.target = null;

    // Dropping every view reference leaves the delegate holding no views after unbind, so any
    // later field access on it gets null.
    target.rootRL = null;
    target.menuSpinner = null;
    target.menuIV = null;
    target.userImageIV = null;
    target.userCompanyIV = null;
    target.userInfoTV = null;
    target.dealInfoTV = null;
    target.qualityTitleTV = null;
    target.qualityInfoTV = null;
    target.validityTV = null;
    target.dealTypeTV = null;
    target.statusIndicator = null;
    target.chatBtn = null;
  }
}
