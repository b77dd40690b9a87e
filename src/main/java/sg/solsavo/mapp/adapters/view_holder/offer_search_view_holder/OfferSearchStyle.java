/*
 * Role-specific styling of an offer search row. It has one method per offer state, plus one to
 * hide the status and one to show invite choices, and each writes into the given delegate's
 * buttons and status view.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

public interface OfferSearchStyle {
  void applyDeclined(OfferSearchViewDelegate delegate);

  void applyApproved(OfferSearchViewDelegate delegate);

  void applyCanceled(OfferSearchViewDelegate delegate);

  void applyIgnored(OfferSearchViewDelegate delegate);

  void applyPending(OfferSearchViewDelegate delegate);

  void applyDeleted(OfferSearchViewDelegate delegate);

  void hideStatus(OfferSearchViewDelegate delegate);

  void showInviteChoices(OfferSearchViewDelegate delegate);
}
