/*
 * Loads the commodity list into a CommodityView and schedules template image uploads.
 * loadCommodities sends GET_COMMODITIES with the inherited callbacks, and onResult casts the data
 * to a list of Commodity and posts it to the view on the UI thread. onCommodity shows a chosen
 * commodity's items. The class is abstract, so concrete presenters supply the rest.
 */
package app.presenter;

import android.content.Context;

import java.util.List;

import trade.views.CommodityView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.job_services.TemplateImageUploadService;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.utils.functional.IterableOps;

public abstract class CommodityPresenter<V extends CommodityView> extends OfferBasePresenter<V> {



    CommodityPresenter(ApiCallback detailsCallback, ErrorListener listCallback) {
        super(detailsCallback, listCallback);

    }

    /**
     * A null or empty path array schedules nothing. Otherwise the paths and names are handed
     * together to TemplateImageUploadService for the given template id.
     */
    public void uploadImages(Context context, long templateId, String[] imagesPaths, String[] imageNames) {
        if (imagesPaths == null || imagesPaths.length <= 0)
            return;
        TemplateImageUploadService.schedule(context, templateId, imagesPaths, imageNames);
    }


    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Only GET_COMMODITIES is handled; any other action is ignored.
        switch (action) {
            case GET_COMMODITIES:
                final List<Commodity> list = (List<Commodity>) response.getData();

                IterableOps.iterationOf(list).forEachIndexed((c, i) -> runOnUiThread(v -> v.setCommodities(list)));
        }
    }

    /**
     * Pushes the commodity's items to the view through runOnUiThread.
     */
    public void onCommodity(Commodity commodity) {
        runOnUiThread(v -> v.showItems(commodity.getItems()));
    }

    /**
     * Results return through detailsCallback to onResult; failures go to listCallback.
     */
    public void loadCommodities() {
        sendRequestWithCallbacks(MobileClient.getInstance().getCommodities(), ApiAction.GET_COMMODITIES,
                detailsCallback, listCallback);
    }
}
