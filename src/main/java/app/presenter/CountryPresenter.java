/*
 * Serves countries from the cache when it holds them. Otherwise it requests all countries, stores
 * the answer in the cache and then shows it. loadCurrentPage and onResult both end in show, which
 * chooses between the no-results message and the item list. Any other action falls back to
 * ChooserPresenter's handling.
 */
package app.presenter;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.impl.ApiCallbackImpl;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.utils.cache.helpers.CountryCache;

/**
 * Country chooser that takes its items from the country cache instead of the paged network
 * requests; the first use in a process fills the cache with the server's country list.
 */
public class CountryPresenter extends ChooserPresenter<Country> {

    public CountryPresenter(ErrorListener listCallback) {
        super(listCallback);
    }

    @Override
    public void loadCurrentPage(ApiAction apiAction, ApiCallback callback) {
        // Without a view nothing is loaded, not even the cache read, since show needs getView.
        if (!isViewAttached()) {
            return;
        }
        List<Country> countries = CountryCache.getCountries();
        if (countries == null) {
            // A given callback serves as the progress indicator. When it is null, a fresh
            // ApiCallbackImpl is used so the request always has one.
            sendRequestWithCallbacks(MobileClient.getInstance().getAllCountries(), ApiAction.GET_ALL_COUNTRIES,
                    callback == null ? new ApiCallbackImpl() : callback, listCallback.getErrorListener());
            return;
        }
        show(countries);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ApiAction apiAction, ApiResponse<?> response) throws Throwable {
        if (apiAction != ApiAction.GET_ALL_COUNTRIES) {
            super.onResult(apiAction, response);
            return;
        }
        // The cache is filled even when no view is attached, so the next load skips the request.
        CountryCache.setCountries((List<Country>) response.getData());
        if (isViewAttached()) {
            show(CountryCache.getCountries());
        }
    }

    private void show(List<Country> countries) {
        // A null list and an empty one both show the no-results message.
        if (countries == null || countries.isEmpty()) {
            getView().showNoResults(R.string.no_results);
            return;
        }
        getView().setItems(countries);
    }
}
