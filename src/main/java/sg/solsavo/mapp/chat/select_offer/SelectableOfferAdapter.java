/*
 * Shows offers as single-choice rows with a checkbox and tracks the selected one by list position.
 * The selection starts from the offer id passed in, adopted the first time that offer's row is
 * bound, and later moves through CheckBoxClickListener, which rewrites selectedPosition and
 * notifies the OnSelectionListener. getSelectedOffer reads the list at that position, so setOffers
 * looks the prior selection up by offer id in the new list, and addOffers keeps positions valid by
 * only appending.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.conversation.ConversationOffer;

public class SelectableOfferAdapter
  extends RecyclerView.Adapter<SelectableOfferAdapter.SelectableOfferViewHolder>
{
  /**
   * Holds a list position, not an offer id; setOffers remaps it by offer id when it replaces the
   * list.
   */
  int selectedPosition = -1;
  private Context context;
  private List<ConversationOffer> offers;
  private long selectedOfferId;
  /**
   * Called on each checkbox click, including re-clicks of the already selected row.
   */
  OnSelectionListener listener;
  
  public SelectableOfferAdapter(Context context, List<ConversationOffer> offers, long selectedOfferId, OnSelectionListener listener)
  {
    this.context = context;
    this.offers = offers;
    this.selectedOfferId = selectedOfferId;
    this.listener = listener;
  }
  
  public ConversationOffer getSelectedOffer()
  {
    if (selectedPosition != -1) {
      // Relies on selectedPosition being a valid index into offers.
      return offers.get(selectedPosition);
    }
    return null;
  }
  
  @Override
  public void onBindViewHolder(SelectableOfferViewHolder holder, int position)
  {
    ConversationOffer offer = offers.get(position);
    if (offer == null) {
      return;
    }
    
    holder.nameText.setText(offer.getName());
    
    String validityDate;
    

    if (offer.getValidityDate() == 0L) {
      validityDate = context.getString(R.string.offer_validity_not_specified);
    }
    else {
      validityDate = DateFormatter.format(new Date(offer.getValidityDate()), offer.getValidityZoneLabel());
    }
    
    if (!offer.isOpen())
    {
      holder.validityText.setText(String.format(context.getString(R.string.offer_reply_date_template), new Object[] {validityDate }));
    }
    else
    {
      holder.validityText.setText(String.format(context.getString(R.string.offer_validity_date_template), new Object[] {validityDate }));
    }
    
    // Set in both branches because a recycled holder keeps its previous checked state.
    if (selectedPosition == position) {
      holder.checkBox.setChecked(true);
    }
    else {
      holder.checkBox.setChecked(false);
    }
    
    // Preselect the offer passed in by the caller until the user picks one
    if ((selectedPosition == -1) && (selectedOfferId != -1L) && (selectedOfferId == offer.getOfferId()))
    {
      holder.checkBox.setChecked(true);
      // Only a bind sets this, so getSelectedOffer returns null until the preselected row has been
      // bound.
      selectedPosition = position;
    }
  }
  
  public void addOffers(List<ConversationOffer> offers)
  {
    this.offers.addAll(offers);
    // Appending leaves every existing index, and so selectedPosition, pointing at the same offer.
    notifyItemRangeInserted(this.offers.size() - offers.size(), offers.size());
  }
  
  public void setOffers(List<ConversationOffer> offers)
  {
    ConversationOffer selected = getSelectedOffer();
    this.offers = offers;
    // Reset before the search so an offer missing from the new list leaves no selection, apart
    // from the caller's preselected offer, which onBindViewHolder can adopt again.
    selectedPosition = -1;
    if (selected != null) {
      for (int i = 0; i < offers.size(); i++) {
        ConversationOffer candidate = offers.get(i);
        // Null entries are skipped, and the first match wins if an id repeats.
        if (candidate != null && candidate.getOfferId() == selected.getOfferId()) {
          selectedPosition = i;
          break;
        }
      }
    }
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    return offers.size();
  }
  
  @Override
  public SelectableOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_select_offer, parent, false);
    return new SelectableOfferViewHolder(view);
  }
  

  public class SelectableOfferViewHolder
    extends RecyclerView.ViewHolder
  {
    public TextView nameText;
    

    public TextView validityText;
    
    public CheckBox checkBox;
    
    public SelectableOfferViewHolder(View itemView)
    {
      super(itemView);
      
      nameText = itemView.findViewById(R.id.item_select_offer_name_tv);
      validityText = itemView.findViewById(R.id.item_select_offer_validity_info_tv);
      checkBox = itemView.findViewById(R.id.item_select_offer_cb);
      checkBox.setOnClickListener(new CheckBoxClickListener(this, SelectableOfferAdapter.this));
      itemView.setOnClickListener(new RowClickListener(this, SelectableOfferAdapter.this));
    }
  }
  
  public static abstract interface OnSelectionListener
  {
    /**
     * Invoked after the selection changes, before the old row is redrawn.
     */
    public abstract void onOfferSelected();
  }
}
