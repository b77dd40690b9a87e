/*
 * Handles the response to a payment template request by writing the template's clause into the
 * payment section. onData casts the response body to PaymentTemplate and does nothing when it is
 * null. The other callbacks are left empty.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import retrofit2.Response;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listener.PagingController;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextData;
import sg.solsavo.mapp.pojos.templates.PaymentTemplate;

/**
 * Puts the clause of the chosen payment template into the section's free text.
 */
class PaymentTemplateCallback implements PagingController {
  final PaymentSectionLayout layout;

  PaymentTemplateCallback(PaymentSectionLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onData(long startTime, ApiAction requestType, ApiResponse<?> data) {
    PaymentTemplate template = (PaymentTemplate) data.getData();
    if (template == null) return;
    // The model is updated directly, because setData on the free-text view does not report the
    // text as an edit.
    layout.getDataItem().setFreeText(template.getClause());
    // Shows the clause in the text field. A clause longer than the field's length limit is cut to
    // that limit on screen.
    layout.freeTextInputLayout.setData(FreeTextData.of(template.getClause()));
  }

  @Override
  public void onSuccess(ApiAction requestType, ApiResponse<?> response) {
  }

  @Override
  public void onError(ApiAction requestType, Response response) {
  }

  @Override
  public void onAllFinished() {
  }
}
