/*
 * Handles a tap on a row's checkbox by moving the adapter's single selection to that row and
 * telling the selection listener.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.view.View;

class CheckBoxClickListener
  implements View.OnClickListener
{
  final SelectableOfferAdapter.SelectableOfferViewHolder holder;
  final SelectableOfferAdapter adapter;
  
  CheckBoxClickListener(SelectableOfferAdapter.SelectableOfferViewHolder holder, SelectableOfferAdapter adapter)
  {
    this.holder = holder;
    this.adapter = adapter;
  }
  

  @Override
  public void onClick(View v)
  {
    int oldPosition = adapter.selectedPosition;
    
    adapter.selectedPosition = holder.getAdapterPosition();
    holder.checkBox.setChecked(true);
    
    adapter.listener.onOfferSelected();
    
    // Rebinding the previously selected row lets onBindViewHolder uncheck it; -1 means nothing was
    // selected before.
    if (oldPosition != -1) {
      adapter.notifyItemChanged(oldPosition);
    }
  }
}
