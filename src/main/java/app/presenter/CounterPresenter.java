/*
 * Creates a counter-offer from an existing offer and holds a counter id and commission data that
 * callers set once and look up by id. createCounter remembers the offer's id and then clears it on
 * the object before sending, so the request body has no id. On a CREATE_COUNTER error the attached
 * view is still told, using the remembered offer id. Successful results are ignored here.
 */
package app.presenter;

import static sg.solsavo.mapp.api.ApiAction.CREATE_COUNTER;

import retrofit2.Response;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.custom_views.app_commission_layout.CommissionData;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import trade.views.SelectionView;

public class CounterPresenter extends OfferBasePresenter<SelectionView> {

    /**
     * Id of the offer last passed to createCounter, read back by onError.
     */
    private Long offerId;

    Long counterId;
    CommissionData commissionLayout;

    public CounterPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    /**
     * Returns the stored data only when counterId is set and matches. For example, with counterId
     * 7, an argument of 7 gives the data, while 8 or an unset counterId gives null.
     */
    public CommissionData findCommissionLayout(long commItemId) {
        // The Long is unboxed against the primitive argument, so this compares values, not
        // references.
        if (counterId == null || counterId != commItemId) {
            return null;
        }
        return this.commissionLayout;
    }

    @Override
    public void onError(ApiAction action, Response error) {
        if (action == CREATE_COUNTER && isViewAttached()) {
            getView().onCounterCreated(offerId);
        }
        // The base error handling still runs after the view is notified.
        super.onError(action, error);
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {

    }


    public void setCommissionLayout(CommissionData commissionLayout) {
        // Only the first non-null value is kept, and later calls are ignored.
        if (this.commissionLayout == null) {
            this.commissionLayout = commissionLayout;
        }
    }

    public void createCounter(Offer counter, ApiRequest listener) {
        // The id is saved before it is cleared, so onError can still report which offer failed.
        offerId = counter.getId();
        counter.setId(null);//set to null
        sendRequestWithListener(MobileClient.getInstance().createCounter(counter),
                CREATE_COUNTER, detailsCallback, listCallback, listener);
    }

    public void setCounterId(long counterId) {
        // Same set-once rule as setCommissionLayout.
        if (this.counterId == null) {
            this.counterId = counterId;
        }
    }

    @Override
    public String getPresenterName() {
        return "CounterPresenter";
    }
}
