/*
 * Makes a tap anywhere on a selectable row act as a tap on its checkbox, so the selection logic
 * lives only in CheckBoxClickListener.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.view.View;

class RowClickListener
  implements View.OnClickListener
{
  final SelectableOfferAdapter.SelectableOfferViewHolder holder;
  final SelectableOfferAdapter adapter;
  
  RowClickListener(SelectableOfferAdapter.SelectableOfferViewHolder holder, SelectableOfferAdapter adapter)
  {
    this.holder = holder;
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View v)
  {
    holder.checkBox.performClick();
  }
}
