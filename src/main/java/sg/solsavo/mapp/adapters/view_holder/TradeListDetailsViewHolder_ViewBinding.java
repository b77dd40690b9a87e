/*
 * Looks up twelve view fields of the reply row and two clickable views, the row root and the chat
 * icon, each with its own listener, and reverses all of it in unbind. The two sections are fetched
 * as plain View since the holder only changes their visibility; the text views are cast to
 * TextView. A missing id stops construction with the quoted field or method name.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

/**
 * Binds the reply row's views; a tap on the row goes to onItemClick, one on the chat icon to
 * onChatIconClick.
 */
public class TradeListDetailsViewHolder_ViewBinding implements Unbinder {
  private TradeListDetailsViewHolder target;

  /**
   * Row root holding the tap listener; kept so unbind can detach it.
   */
  private View rootView;

  /**
   * Chat icon with its own listener, separate from the row's.
   */
  private View chatView;

  public TradeListDetailsViewHolder_ViewBinding(TradeListDetailsViewHolder target, View source) {
    this.target = target;

    target.traderTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_trader_tv, "field 'traderTV'", TextView.class);
    target.companyTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_company_tv, "field 'companyTV'", TextView.class);
    target.primarySectionV = Utils.findRequiredView(source, R.id.my_sales_details_item_primary_ll, "field 'primarySectionV'");
    target.primaryTitleTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_primary_title_tv, "field 'primaryTitleTV'", TextView.class);
    target.primaryTypeTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_primary_type_tv, "field 'primaryTypeTV'", TextView.class);
    target.primaryPriceTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_primary_price_tv, "field 'primaryPriceTV'", TextView.class);
    target.primaryStatusTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_primary_status_tv, "field 'primaryStatusTV'", TextView.class);
    target.secondarySectionV = Utils.findRequiredView(source, R.id.my_sales_details_item_secondary_ll, "field 'secondarySectionV'");
    target.secondaryTitleTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_secondary_title_tv, "field 'secondaryTitleTV'", TextView.class);
    target.secondaryTypeTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_secondary_type_tv, "field 'secondaryTypeTV'", TextView.class);
    target.secondaryPriceTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_secondary_price_tv, "field 'secondaryPriceTV'", TextView.class);
    target.secondaryStatusTV = Utils.findRequiredViewAsType(source, R.id.my_sales_details_item_secondary_status_tv, "field 'secondaryStatusTV'", TextView.class);
    rootView = Utils.findRequiredView(source, R.id.my_sales_details_item_root, "method 'onItemClick'");
    // The listeners hold this binding and the holder until unbind removes them.
    rootView.setOnClickListener(new TradeListItemClickListener(this, target));
    chatView = Utils.findRequiredView(source, R.id.my_sales_details_item_chat_iv, "method 'onChatIconClick'");
    chatView.setOnClickListener(new TradeListChatClickListener(this, target));
  }

  @Override
  public void unbind() {
    TradeListDetailsViewHolder target = this.target;
    // Called a second time, unbind throws: the first call set target to null before clearing any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the holder keeps no views after unbind.
    target.traderTV = null;
    target.companyTV = null;
    target.primarySectionV = null;
    target.primaryTitleTV = null;
    target.primaryTypeTV = null;
    target.primaryPriceTV = null;
    target.primaryStatusTV = null;
    target.secondarySectionV = null;
    target.secondaryTitleTV = null;
    target.secondaryTypeTV = null;
    target.secondaryPriceTV = null;
    target.secondaryStatusTV = null;
    // Both click views lose their listeners before being dropped, so neither keeps a route to this
    // binding or the holder.
    rootView.setOnClickListener(null);
    rootView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
