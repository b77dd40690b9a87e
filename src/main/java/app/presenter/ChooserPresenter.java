/*
 * Loads paged lists of option items for a chooser screen from one of several template endpoints,
 * chosen by an ApiAction, and feeds them to a GenericListView. load builds the call through
 * createRequest, records the action and callback, and sends it. onResult then replaces the list on
 * page 1 or appends later pages, and showPage picks filtering for the next search. Filtering runs
 * on the server, through this class's filter, while the first response's total exceeds the items
 * shown, and locally with FieldFilterStrategy once everything is loaded. page, totalCount,
 * requestType and detailsCallback are shared by every method, and refresh clears page and
 * totalCount before repeating the last load.
 */
package app.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import app.recycler.filter.FieldFilterStrategy;
import app.recycler.filter.FilterStrategy;
import trade.views.GenericListView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.TcSimpleChooserActivity;
import sg.solsavo.mapp.pojos.ChooserResponseModel;
import sg.solsavo.mapp.pojos.OptionItem;
import sg.solsavo.mapp.pojos.ChooserRequestBody;
import sg.solsavo.mapp.utils.CrashReporter;

public class ChooserPresenter<T extends OptionItem> extends OfferBasePresenter<GenericListView<T>>
        implements FilterStrategy<T> {

    /**
     * One-based index of the page being loaded. onResult compares it with 1 to choose between
     * replacing and appending, searchPage sets it, and refresh resets it.
     */
    private int page = 1;

    /**
     * Stays -1 until the first response arrives, then holds that response's total count until a
     * refresh resets it.
     */
    private int totalCount = -1;
    /**
     * Action of the most recent load. filter and refresh reuse it, so a load must have run before
     * either of them.
     */
    private ApiAction requestType;
    /**
     * Optional. Read only for GET_ALL_OFFER_TO_TEMPLATES, to send the quality template id.
     */
    private TcSimpleChooserActivity.AdditionalData additionalData;

    /**
     * Only the error side is set here; detailsCallback is assigned by each load.
     */
    public ChooserPresenter(ErrorListener listCallback) {
        this.listCallback = listCallback;
    }

    /**
     * Only quality templates get their own empty-list message; every other action shares the
     * generic one.
     */
    private int getNoResultsId(ApiAction apiAction){
        switch (apiAction) {
            case GET_QUALITY_TEMPLATES:
                return R.string.no_results_quality;
            default:
                return R.string.no_results;
        }
    }

    /**
     * Mutates the given body with fields that depend on the action. Sale and buy trade templates
     * share one endpoint and differ only in negotiation type id, 1 for sale and 2 for buy. When
     * additionalData is unset, offer-to templates are requested without a quality template id.
     */
    private Call createRequest(ApiAction apiAction, ChooserRequestBody body) {
        switch (apiAction) {
            case GET_QUALITY_TEMPLATES:
                return MobileClient.getInstance().getQualityTemplates(body);
            case GET_TRADE_SALE_TEMPLATES:
                body.setNegotiationTypeID(1);
                return MobileClient.getInstance().getTradeTemplates(body);
            case GET_TRADE_BUY_TEMPLATES:
                body.setNegotiationTypeID(2);
                return MobileClient.getInstance().getTradeTemplates(body);
            case GET_ALL_QUALITY_TEMPLATES:
                return MobileClient.getInstance().getAllQualityTemplates(body);
            case GET_ALL_PAYMENT_TEMPLATES:
                return MobileClient.getInstance().getAllPaymentTemplates(body);
            case GET_ALL_QP_TEMPLATES:
                return MobileClient.getInstance().getAllQpTemplates(body);
            case GET_ALL_GTC_TEMPLATES:
                return MobileClient.getInstance().getAllGtcTemplates(body);
            case GET_ALL_OFFER_TO_TEMPLATES:
                if (additionalData != null) {
                    body.setQualityTemplateID(additionalData.getQualityTemplateId());
                }
                return MobileClient.getInstance().getAllOfferToTemplates(body);
        }

        // Reached for any action not listed above; load then sends nothing.
        return null;
    }

    private void load(ApiAction apiAction, ChooserRequestBody requestBody, ApiCallback apiCallback) {
        // Stored before sending so that filter and refresh can repeat the same kind of request.
        this.requestType = apiAction;

        // A null callback is replaced with a fresh ApiCallbackImpl, so detailsCallback is never
        // null after a load.
        this.detailsCallback = apiCallback == null ? new ApiCallbackImpl() : apiCallback;

        Call request = createRequest(apiAction, requestBody);
        // With no call there is no request and no view change, but requestType and detailsCallback
        // have already been updated.
        if (request == null) return;

        // Failures go to the error listener taken from listCallback.
        sendRequestWithCallbacks(request, apiAction, this.detailsCallback, listCallback.getErrorListener());
    }

    /**
     * Runs after each non-empty page and re-chooses the filter strategy from totalCount and the
     * view's current item count.
     */
    private void showPage(ChooserResponseModel<T> model) {
        if (!isViewAttached()) {
            return;
        }

        // Filter on the server while more results remain, otherwise filter the loaded items locally
        if (totalCount > getView().getResultCount()) {
            // Example: with a total of 45 and 20 items shown, searches go to the server. After
            // three pages, 45 is not greater than 45, so filtering switches to the loaded items.
            getView().setFilterStrategy(this);
        } else {
            getView().setFilterStrategy(new FieldFilterStrategy());
        }
    }

    /**
     * Always asks for page 1 with 20 items, passing the constraint as the name, or no name when it
     * is empty. The call is synchronous and blocks until the response arrives. If the call or
     * reading its body throws, the error is passed to CrashReporter.ignoreException and the result
     * is empty. The constraint must not be null.
     */
    @Override
    public List<T> filter(CharSequence constraint, List<T> items, List<T> results) {
        final int firstPage = 1;
        if (isViewAttached()) {
            // Stops the view's loading indicator before the blocking request begins.
            getView().stopLoading();
        }

        Call request;
        if (constraint.length() == 0) {
            request = createRequest(requestType, ChooserRequestBody.createForName(null,
                    firstPage, 20));
            results.addAll(items);
        } else {
            request = createRequest(requestType, ChooserRequestBody.createForName(constraint.toString(),
                    firstPage, 20));
        }

        ChooserResponseModel<T> model;

        try {
            // The body is an ApiResponse whose data is the chooser model. A null body throws here
            // and is caught below.
            model = (ChooserResponseModel<T>) ((ApiResponse) request.execute().body()).getData();
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
            model = null;
        }

        // results ends up holding only the page just fetched.
        results.clear();
        List<T> pageItems = model == null ? new ArrayList<>() : model.getList();
        results.addAll(pageItems);

        return results;
    }

    /**
     * Records pageIndex even when it returns early. No request goes out once the view holds at
     * least totalCount items. Before the first response, totalCount is -1 and any count of 0 or
     * more passes that check, so the first page has to come from loadCurrentPage.
     */
    public void searchPage(ApiAction apiAction, int pageIndex, String query, ApiCallback callback) {
        this.page = pageIndex;

        if (getView().getResultCount() >= totalCount){
            return;
        }
        // Pages are 20 items, the same size that filter uses.
        ChooserRequestBody requestBody = ChooserRequestBody.createForName(query, pageIndex, 20);
        load(apiAction, requestBody, callback);
    }

    /**
     * Reloads whichever page the page field names, with no name filter.
     */
    public void loadCurrentPage(ApiAction apiAction, ApiCallback callback) {
        ChooserRequestBody requestBody = ChooserRequestBody.createForName(null, page, 20);
        load(apiAction, requestBody, callback);
    }

    @Override
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        // Responses that arrive after the view is detached are dropped, and page and totalCount
        // stay unchanged.
        if (!isViewAttached()) {
            return;
        }

        switch (apiAction) {
            case GET_QUALITY_TEMPLATES:
            case GET_TRADE_SALE_TEMPLATES:
            case GET_TRADE_BUY_TEMPLATES:
            case GET_ALL_QUALITY_TEMPLATES:
            case GET_ALL_PAYMENT_TEMPLATES:
            case GET_ALL_QP_TEMPLATES:
            case GET_ALL_GTC_TEMPLATES:
            case GET_ALL_OFFER_TO_TEMPLATES:
                ChooserResponseModel<T> model =  (ChooserResponseModel<T>) response.getData();
                // Only the first response after construction or refresh sets the total; later
                // pages never update it.
                if (totalCount < 0) {
                    totalCount = model.getTotalCount();
                }

                // An empty first page empties the list (a refresh after a delete may bring one),
                // shows the no-results message and leaves the filter strategy as it was.
                if (page == 1 && model.getTotalCount() == 0) {
                    getView().setItems(new ArrayList<>());
                    getView().showNoResults(getNoResultsId(apiAction));
                    return;
                }
                // Uses the page field, which holds the last value set by searchPage or refresh, to
                // decide whether to replace or append.
                if (page == 1) {
                    getView().setItems(model.getList());
                } else {
                    getView().appendItems(model.getList());
                }

                showPage(model);
        }
    }

    /**
     * Empty hook that subclasses override to add toolbar items.
     */
    public void setupToolbar(AppToolbar toolbar) {
    }

    /**
     * Must be called before offer-to templates are loaded for the quality template id to be sent.
     */
    public void setAdditionalData(TcSimpleChooserActivity.AdditionalData data) {
        this.additionalData = data;
    }

    /**
     * By default, choosing an item just closes the view when one is attached.
     */
    public <T extends OptionItem> void onItemClick(T item) {
        if (isViewAttached()) {
            getView().close();
        }
    }

    /**
     * Returns false, meaning no result was handled here.
     */
    public boolean onActivityResult(int request, int result, Intent data) {
        return false;
    }

    @Override
    public String getPresenterName() {
        return "TcSimpleChooserPresenter";
    }


    /**
     * Resets to page 1 and the total, and loads page 1 again, so the reloaded list and its new
     * total replace the old ones.
     */
    protected  void refresh(){
        // Does nothing while detached. It repeats the last action with the last callback, so it
        // needs an earlier load.
        if (isViewAttached()){
            getView().stopLoading();
            page = 1;
            totalCount = -1;
            loadCurrentPage(requestType, detailsCallback);
        }
    }
}
