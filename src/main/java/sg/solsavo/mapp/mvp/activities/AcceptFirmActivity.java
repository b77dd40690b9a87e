/*
 * Screen that confirms acceptance of an offer, either a counter offer or a first offer made for a
 * company section. It receives the offer through the launching intent, shows an attention message
 * naming the section, and on the accept button sends the matching presenter call. The presenter
 * reports back through the view methods, which set a result for the caller, post the offer's id on
 * the event bus and close the screen. Dialog buttons send counter amount or delta choices back to
 * the presenter.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.parceler.Parcels;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.ResourceUtils;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;
import sg.solsavo.mapp.utils.cache.helpers.UserCache;

import app.presenter.AcceptFirmPresenter;
import trade.views.TextInputView;

public class AcceptFirmActivity
  extends BaseApiActivity<TextInputView, AcceptFirmPresenter>
  implements TextInputView, DialogInterface.OnCancelListener {

  AppToolbar toolbar;
  TextView attentionMsgTv;
  TextView cautionMsgTv;

  /**
   * Set by setAttentionMessage during onCreate and read again when a non-counter offer is
   * accepted, so the message and the request use the same section.
   */
  DropDownOption companySection;
  private Offer offer;

  private void setAttentionMessage() {
    // For a counter, the section comes from the creator's data. Otherwise it is the first cached
    // company other than the counterpart's, and an empty list throws here.
    if (offer.isCounter()) {
      companySection = DropDownOption.create(offer.getCreatorCompanySectionData().getCompanyId(), offer.getCreatorCompanySectionData().getCompanyName());
    } else {
      companySection = (DropDownOption) CommodityCache.excludeValue(offer.getCounterCompanySectionData().getCompanyId()).get(0);
    }
    // The section's label fills the placeholder in the message resource.
    attentionMsgTv.setText(String.format(ResourceUtils.getString(R.string.msg_firm_accept), companySection.getLabel()));
  }

  private void checkOfferPermissions() {
    // Non-counter offers skip the role checks below.
    if (!offer.isCounter()) {
      return;
    }

    // If it's an RFS which the current use is the Seller of
    if (Offer.isRFSType(offer.getTypeID()) && offer.getSeller().getId() == UserCache.getUser().getId()) {
      return;
    }

    if (!Offer.isRFSType(offer.getTypeID()) && offer.getBuyer().getId() == UserCache.getUser().getId()) {

    }
  }

  /**
   * The result arrives in the caller's onActivityResult under request code 1007; the extra key
   * must match the one unwrapped in onCreate.
   */
  public static void start(Activity activity, Offer offer) {
    Intent pi = new Intent(activity, AcceptFirmActivity.class);
    pi.putExtra("sg.solsavo.mapp.Offer_Offer", Parcels.wrap(offer));
    activity.startActivityForResult(pi, 1007);
  }

  @SuppressWarnings("unused")
  void onAcceptBtnClick() {
    if (offer.isCounter()) {
      presenter.acceptCounter(offer.getId());
    } else {
      // Non-counter offers are accepted for the section chosen in setAttentionMessage; if the
      // request fails, the error listener opens MainActivity through startNewTask.
      long offerId = offer.getId();
      long optionValue = companySection.getValue();
      ApiRequest requests = getRequests();
      requests.setErrorListener(action -> MainActivity.startNewTask(this));
      presenter.acceptOffer(offerId, optionValue, requests);
    }
  }

  @Override
  public void onAcceptCounter(String userNote) {
    ApiRequest requests = getRequests();
    requests.setErrorListener(action -> MainActivity.startNewTask(this));
    // The user's note is attached to the request object as parameters for the counter acceptance
    // action.
    requests.setParams(ApiAction.ACCEPT_FIRM_COUNTER, userNote);
    // RESULT_FIRST_USER tells the caller the offer changed; the same result, event and unmarking
    // follow a plain acceptance in onOfferAccepted.
    setResult(RESULT_FIRST_USER);
    RxBus.getInstance().postEventWithData(1500L, offer.getTheOfferId());
    offer.unmarkPendingIfNeeded();
    finish();
  }

  @Override
  public void onOfferAccepted() {
    setResult(RESULT_FIRST_USER);
    RxBus.getInstance().postEventWithData(1500L, offer.getTheOfferId());
    offer.unmarkPendingIfNeeded();
    finish();
  }

  @Override
  public AcceptFirmPresenter createPresenter() {
    return new AcceptFirmPresenter(getLocalClient(), getErrorHandler());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_accept_firm);
    // The offer must be unwrapped before setAttentionMessage and checkOfferPermissions, which both
    // read it.
    offer = Parcels.unwrap(getIntent().getParcelableExtra("sg.solsavo.mapp.Offer_Offer"));
    toolbar.getToolbarBuilder().setNavigationIconClickListener(v -> finish());

    setAttentionMessage();
    checkOfferPermissions();
  }

  @Override
  public void showAcceptConfirm(String msg) {
    AlertDialogBuilder builder = AppDialog.simpleBuilder();
    builder.setMessageText(msg);
    // The dialog can only be closed through its buttons, not by touching outside or by the back
    // key.
    builder.setAlertCanceledOnTouchOutside(false);
    builder.setAlertCancelable(false);
    builder.setPositiveButtonRes(R.string.ok);
    // Confirming sends the counter amount choice with value 1; cancel only closes the dialog.
    builder.setPositiveButton((dialog, which) -> {
      presenter.acceptCounterAmount(offer.getId(), 1);
      dialog.dismiss();
    });
    builder.setNegativeButtonRes(R.string.cancel);
    builder.setNegativeButton((dialog, which) -> dialog.dismiss());
    builder.setOnCancelListener(this);
    builder.build(this);
  }

  @Override
  public void showDeclineDialog(final String msg) {
    AlertDialogBuilder builder = AppDialog.simpleBuilder();
    builder.setMessageText(msg);
    builder.setAlertCanceledOnTouchOutside(false);
    builder.setAlertCancelable(false);
    builder.setPositiveButtonRes(R.string.title_leave_open);
    // Leave open sends delta 0 and decline sends delta 1 for the same offer.
    builder.setPositiveButton((dialog, which) -> {
      presenter.acceptCounterDelta(offer.getId(), 0);
      dialog.dismiss();
    });
    builder.setNegativeButtonRes(R.string.title_decline);
    builder.setNegativeButton((dialog, which) -> {
      presenter.acceptCounterDelta(offer.getId(), 1);
      dialog.dismiss();
    });
    builder.setOnCancelListener(this);
    builder.build(this);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    dialog.dismiss();
  }

  /**
   * Wraps a boxed Long id, which may be null.
   */
  public static class IdHolder {

    private Long id;

    public IdHolder(Long id) {
      this.id = id;
    }

  }

}
