/*
 * Lists the user's draft offers page by page through the paging base, and deletes single drafts. A
 * page load turns a keyword and filter into an OfferSearchRequest and gives it to the pager.
 * fetchPage then sends that body as a drafts search. A successful DELETE_DRAFT result calls the
 * view's onRefresh.
 */
package app.presenter;

import java.util.List;

import trade.views.RefreshableView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.impl.DefaultRequestListener;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.IdFilter;
import sg.solsavo.mapp.pojos.search2.OfferSearchRequest;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.paging_helper.PagingModel;

public class DraftsPresenter extends AbstractPagedPresenter<RefreshableView> {

    public DraftsPresenter(ErrorListener callback) {
        super(callback, true);
    }

    ///////////////////////////////////////Actions////////////////////////////////////////////////////
    public void deleteDraft(Long id) {
        // The delete goes through forUpdate on responseCallback; DefaultRequestListener is passed
        // to mapOrDefault as the fallback.
        sendRequestWithCallbacks(MobileClient.getInstance().deleteDraft(IdFilter.create(id)), ApiAction.DELETE_DRAFT,
                requestCallback, SafeExecutor.mapOrDefault(responseCallback, new DefaultRequestListener(), ErrorListener::forUpdate));
    }

    /////////////////////////////////AbstractPagedPresenter///////////////////////////////////////////
    @Override
    public void onPageLoaded(String keyword, long fillter, List<Long> offers) {
        // The search is started through the pager, not sent directly, so paging state stays with
        // AbstractPagedPresenter.
        getPager().search(OfferSearchRequest.createByKeyword(keyword, fillter));
    }

    @Override
    public void onResult(ApiAction key, ApiResponse response) throws Throwable {
        // The base class handles every result first. The drafts-specific step runs only while a
        // view is attached.
        super.onResult(key, response);
        if(!isViewAttached()) return;
        switch (key){
            case DELETE_DRAFT:
                // Only DELETE_DRAFT has extra handling here. Other actions end after the base
                // call.
                applyToView(RefreshableView::onRefresh);
                break;
        }
    }

    @Override
    protected PagingModel createRequestBody() {
        // fetchPage casts whatever body this returns to OfferSearchRequest, so the body must be of
        // that type at runtime or the cast throws ClassCastException.
        return new OfferSearchRequest().getDefaultRequestBody();
    }

    @Override
    protected void fetchPage(PagingModel body, ApiAction action, long offset, boolean newSearch, boolean reverse, ErrorListener listener1, ApiCallback call) {
        // sendRequestForId takes the ApiCallback before the ErrorListener, which is the reverse of
        // this method's parameter order.
        sendRequestForId(MobileClient.getInstance().searchDrafts((OfferSearchRequest)body), action, offset, call, listener1);
    }

    ///////////////////////////////////////////BasePresenter////////////////////////////////////////
    @Override
    public String getPresenterName() {
        return "DraftsPresenter";
    }

}
