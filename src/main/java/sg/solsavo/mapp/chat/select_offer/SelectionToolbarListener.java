/*
 * Reveals the toolbar's menu text, hidden in onCreate, once the user checks an offer, so the move
 * action appears only after a choice.
 */
package sg.solsavo.mapp.chat.select_offer;

import android.view.View;

class SelectionToolbarListener
  implements SelectableOfferAdapter.OnSelectionListener
{
  final SelectOfferActivity activity;
  
  SelectionToolbarListener(SelectOfferActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onOfferSelected()
  {
    activity.tb.getToolbarViews().getNavigationMenuText().setVisibility(View.VISIBLE);
  }
}
