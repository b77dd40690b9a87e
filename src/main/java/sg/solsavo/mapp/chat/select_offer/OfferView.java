/*
 * Callbacks the offer presenter drives: replace the shown offers, append a further page, or close
 * the screen after a move.
 */
package sg.solsavo.mapp.chat.select_offer;

import java.util.List;

import trade.views.BaseView;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;

public abstract interface OfferView
  extends BaseView
{
  public abstract void appendOffers(List<ConversationOffer> offers);
  
  public abstract void showOffers(List<ConversationOffer> offers);
  
  public abstract void closeScreen();
}
