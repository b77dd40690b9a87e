/*
 * Styles an offer search row for a recipient of the offer. Each status state shows the same
 * labels, colours and icons as the owner styler, but with both action buttons hidden. Only
 * showInviteChoices shows buttons: Ignore and Ask, tagged IGNORE and ASK_TO_BE_INVITED, with the
 * status hidden. Every method sets the visibility of all three views, so a recycled row carries
 * nothing over.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

import android.view.View;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.UiUtils;

public class OfferSearchRecipientStyler implements OfferSearchStyle {
  public OfferSearchRecipientStyler() {

  }

  @Override
  public void applyDeclined(OfferSearchViewDelegate vDelegate) {
    // Buttons are hidden without touching their text or tags, so values left by an earlier
    // showInviteChoices remain on the hidden buttons.
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.VISIBLE);
    vDelegate.status.setText(R.string.search_result_status_declined);
    vDelegate.status.setTextColor(UiUtils.getColor(R.color.red));
    vDelegate.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_status_declined, 0, 0, 0);
  }

  /**
   * Green text and the green icon mark approval; every red state reuses the declined icon.
   */
  @Override
  public void applyApproved(OfferSearchViewDelegate vDelegate) {
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.VISIBLE);
    vDelegate.status.setText(R.string.search_result_status_approved);
    vDelegate.status.setTextColor(UiUtils.getColor(R.color.green));
    vDelegate.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_status_green, 0, 0, 0);
  }

  @Override
  public void applyCanceled(OfferSearchViewDelegate vDelegate) {
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.VISIBLE);
    vDelegate.status.setText(R.string.search_result_status_canceled);
    vDelegate.status.setTextColor(UiUtils.getColor(R.color.red));
    vDelegate.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_status_declined, 0, 0, 0);
  }

  @Override
  public void applyIgnored(OfferSearchViewDelegate vDelegate) {
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.VISIBLE);
    vDelegate.status.setText(R.string.search_result_status_ignored);
    vDelegate.status.setTextColor(UiUtils.getColor(R.color.red));
    vDelegate.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_status_declined, 0, 0, 0);
  }

  /**
   * Pending uses blue text and the blue icon, matching the owner styler.
   */
  @Override
  public void applyPending(OfferSearchViewDelegate vDelegate) {
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.VISIBLE);
    vDelegate.status.setText(R.string.search_result_status_pending);
    vDelegate.status.setTextColor(UiUtils.getColor(R.color.blue));
    vDelegate.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_status_blue, 0, 0, 0);
  }

  @Override
  public void applyDeleted(OfferSearchViewDelegate vDelegate) {
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.VISIBLE);
    vDelegate.status.setText(R.string.search_result_status_deleted);
    vDelegate.status.setTextColor(UiUtils.getColor(R.color.red));
    vDelegate.status.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search_status_declined, 0, 0, 0);
  }

  /**
   * Hides the whole action area; unlike showInviteChoices, nothing becomes visible.
   */
  @Override
  public void hideStatus(OfferSearchViewDelegate vDelegate) {
    vDelegate.actionBtn1.setVisibility(View.GONE);
    vDelegate.actionBtn2.setVisibility(View.GONE);
    vDelegate.status.setVisibility(View.GONE);
  }

  @Override
  public void showInviteChoices(OfferSearchViewDelegate vDelegate) {
    // actionBtn1 is tagged IGNORE and actionBtn2 ASK_TO_BE_INVITED. Each button position keeps
    // that action until it is retagged; the state methods here only hide the buttons.
    vDelegate.actionBtn1.setVisibility(View.VISIBLE);
    vDelegate.actionBtn1.setText(R.string.search_result_action_ignore);
    vDelegate.actionBtn1.setTag(OfferSearchAction.IGNORE);
    vDelegate.actionBtn2.setVisibility(View.VISIBLE);
    vDelegate.actionBtn2.setText(R.string.search_result_action_ask);
    vDelegate.actionBtn2.setTag(OfferSearchAction.ASK_TO_BE_INVITED);
    // The status is hidden so that only the two choices show.
    vDelegate.status.setVisibility(View.GONE);
  }
}
