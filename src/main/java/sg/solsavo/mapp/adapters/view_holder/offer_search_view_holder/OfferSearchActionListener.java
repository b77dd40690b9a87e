/*
 * Callback that receives a notification item together with the OfferSearchAction picked for it.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

import sg.solsavo.mapp.pojos.notification.NotificationItem;

public interface OfferSearchActionListener {
  void onAction(NotificationItem item, OfferSearchAction action);
}
