package app.presenter;

import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;

/**
 * Data chooser that loads its items from the commodity cache instead of the paged network
 * requests.
 */
public class DataChooserPresenter extends ChooserPresenter<DropDownOption> {
    public DataChooserPresenter(ErrorListener listCallback) {
        super(listCallback);
    }

    @Override
    public void loadCurrentPage(ApiAction apiAction, ApiCallback callback) {
        if (!isViewAttached()) {
            return;
        }
        getView().setItems(CommodityCache.getPorts());
    }
}
