/*
 * Forwards each click on a TcBuyerSellerSection's chat button to that section's onChatBtnClick,
 * through ButterKnife's debouncing click base class.
 */
package sg.solsavo.mapp.custom_views.received_sent_offer_views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatButtonClickListener extends DebouncingOnClickListener {
  final TcBuyerSellerSection_ViewBinding binding;

  final TcBuyerSellerSection section;

  ChatButtonClickListener(TcBuyerSellerSection_ViewBinding binding,
      TcBuyerSellerSection section) {
    this.binding = binding;
    this.section = section;
  }

  /**
   * ButterKnife's base onClick calls this only for clicks it lets through.
   */
  @Override
  public void doClick(View view) {
    section.onChatBtnClick();
  }
}
