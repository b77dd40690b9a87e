/*
 * Fills a TcBuyerSellerSection's view fields from an inflated layout and wires its chat button to
 * onChatBtnClick. The constructor does every lookup at once, so building the binding fails if any
 * id is absent. unbind then clears each field and detaches the click listener, and may run only
 * once per binding.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class TcBuyerSellerSection_ViewBinding implements Unbinder {
  private TcBuyerSellerSection target;

  /**
   * Kept apart from target.chatBtn so unbind can still remove the listener after the target's
   * fields are nulled.
   */
  private View chatView;

  @UiThread
  public TcBuyerSellerSection_ViewBinding(TcBuyerSellerSection target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // source; the AsType variants also throw when the view has another type.
    target.contentRoot = Utils.findRequiredView(source, R.id.layout_seller_buyer_content_root, "field 'contentRoot'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_seller_buyer_title, "field 'titleTv'", TextView.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.layout_seller_buyer_user_image_iv, "field 'userIv'", ImageView.class);
    target.companyIv = Utils.findRequiredViewAsType(source, R.id.layout_seller_buyer_user_company_iv, "field 'companyIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.layout_seller_buyer_name_tv, "field 'userNameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.layout_seller_buyer_work_info_tv, "field 'companyTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.layout_seller_buyer_chat_tv, "field 'chatBtn' and method 'onChatBtnClick'");
    target.chatBtn = view;
    chatView = view;
    // The chat view now holds a listener that references the target, until unbind clears it
    // through chatView.
    view.setOnClickListener(new ChatButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TcBuyerSellerSection target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRoot = null;
    target.titleTv = null;
    target.userIv = null;
    target.companyIv = null;
    target.userNameTv = null;
    target.companyTv = null;
    target.chatBtn = null;

    chatView.setOnClickListener(null);
    chatView = null;
  }
}
