/*
 * Opens the deal conversations screen for the tapped row's offer, looking it up by the holder's
 * current adapter position, not the position at bind time.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.view.View;

import sg.solsavo.mapp.chat.deal_conversations.DealConversationsActivity;

class OfferItemClickListener
  implements View.OnClickListener
{
  final OfferAdapter.OfferViewHolder holder;
  final OfferAdapter adapter;
  
  OfferItemClickListener(OfferAdapter.OfferViewHolder holder, OfferAdapter adapter)
  {
    this.holder = holder;
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View v)
  {
    DealConversationsActivity.startWithOffer(adapter.context, 
    
      adapter.offers.get(holder.getAdapterPosition()).getOfferId());
  }
}
