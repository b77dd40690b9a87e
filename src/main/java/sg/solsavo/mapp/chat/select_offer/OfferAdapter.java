/*
 * Shows conversation offers in a RecyclerView, one item_offer row per offer, with name, validity
 * text, action-required and unread badges, and the conversation count. setOffers replaces the
 * backing list and redraws everything, while addOffers appends a page and signals only the
 * inserted range. Each view holder wires its row to OfferItemClickListener, which reads this
 * adapter's context and offers fields to open the deal conversations for the tapped offer.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;

public class OfferAdapter
  extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder>
{
  Context context;
  /**
   * The list is held by reference: addOffers appends into it, so it must be mutable, and setOffers
   * swaps it out.
   */
  List<ConversationOffer> offers;
  
  public OfferAdapter(Context context, List<ConversationOffer> offers)
  {
    this.context = context;
    this.offers = offers;
  }
  
  @Override
  public void onBindViewHolder(OfferViewHolder holder, int position)
  {
    ConversationOffer offer = offers.get(position);
    // A null entry leaves the recycled row showing whatever it displayed before.
    if (offer == null) {
      return;
    }
    
    holder.nameText.setText(offer.getName());
    
    String validityDate;
    

    // A validity date of 0 counts as unset and shows the 'not specified' string; otherwise the
    // value is read by Date as epoch milliseconds and formatted with the offer's zone label.
    if (offer.getValidityDate() == 0L) {
      validityDate = context.getString(R.string.offer_validity_not_specified);
    }
    else {
      validityDate = DateFormatter.format(new Date(offer.getValidityDate()), offer.getValidityZoneLabel());
    }
    
    // Closed offers use the reply-date template and open ones the validity-date template; both get
    // the same validityDate string as their single argument.
    if (!offer.isOpen())
    {
      holder.validityText.setText(String.format(context.getString(R.string.offer_reply_date_template), new Object[] {validityDate}));
    }
    else
    {
      holder.validityText.setText(String.format(context.getString(R.string.offer_validity_date_template), new Object[] {validityDate}));
    }
    
    if (offer.getActionRequiredCount() > 0)
    {
      holder.markedCountText.setText(String.valueOf(offer.getActionRequiredCount()));
      holder.markedInfoContainer.setVisibility(View.VISIBLE);
    }
    else
    {
      holder.markedInfoContainer.setVisibility(View.GONE);
    }
    
    if (offer.getUnreadCount() > 0)
    {
      holder.unreadCountText.setText(String.valueOf(offer.getUnreadCount()));
      holder.unreadInfoContainer.setVisibility(View.VISIBLE);
      // The background is set in both branches because holders are recycled across rows.
      holder.itemView.setBackgroundResource(R.color.item_unread_background_color);
    }
    else
    {
      holder.unreadInfoContainer.setVisibility(View.GONE);
      holder.itemView.setBackgroundResource(R.color.item_transparent_background_color);
    }
    
    holder.membersCountText.setText(String.valueOf(offer.getConversationCount()));
  }
  
  public void addOffers(List<ConversationOffer> offers)
  {
    this.offers.addAll(offers);
    // The start index is the size after appending minus the added count, e.g. 20 existing plus 20
    // new gives the inserted range 20 to 39.
    notifyItemRangeInserted(this.offers.size() - offers.size(), offers.size());
  }
  
  public void setOffers(List<ConversationOffer> offers)
  {
    this.offers = offers;
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    return offers.size();
  }
  
  @Override
  public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_offer, parent, false);
    return new OfferViewHolder(view);
  }
  

  public class OfferViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView nameText;
    

    public TextView validityText;
    

    public TextView membersCountText;
    
    public TextView markedCountText;
    
    public TextView unreadCountText;
    
    public LinearLayout markedInfoContainer;
    
    public LinearLayout unreadInfoContainer;
    
    public OfferViewHolder(View itemView)
    {
      super(itemView);
      
      nameText = itemView.findViewById(R.id.item_offer_name_tv);
      validityText = itemView.findViewById(R.id.item_offer_validity_info_tv);
      markedCountText = itemView.findViewById(R.id.item_offer_marked_count_tv);
      unreadCountText = itemView.findViewById(R.id.item_offer_unread_count_tv);
      membersCountText = itemView.findViewById(R.id.item_offer_members_count_tv);
      markedInfoContainer = itemView.findViewById(R.id.item_offer_marked_info_container);
      unreadInfoContainer = itemView.findViewById(R.id.item_offer_unread_info_container);
      
      itemView.setOnClickListener(new OfferItemClickListener(this, OfferAdapter.this));
    }
  }
}
