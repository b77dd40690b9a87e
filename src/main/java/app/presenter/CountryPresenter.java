package app.presenter;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.Country;
import sg.solsavo.mapp.utils.cache.helpers.CountryCache;

/**
 * Country chooser that takes its items from the country cache instead of the paged network
 * requests; with nothing cached it shows the empty-list message.
 */
public class CountryPresenter extends ChooserPresenter<Country> {

    public CountryPresenter(ErrorListener listCallback) {
        super(listCallback);
    }

    @Override
    public void loadCurrentPage(ApiAction apiAction, ApiCallback callback) {
        if (!isViewAttached()) {
            return;
        }
        List<Country> countries = CountryCache.getCountries();
        if (countries == null || countries.isEmpty()) {
            getView().showNoResults(R.string.no_results);
            return;
        }
        getView().setItems(countries);
    }
}
