/*
 * Creates templates through the server and shows the items of one commodity from a given list.
 * onResult first hands every result to CommodityPresenter's handling. Then, for CREATE_TEMPLATE,
 * it reads the new template's id from the response data and delivers it to the view on the UI
 * thread. showCommodityItems does a local lookup and sends no request.
 */
package app.presenter;

import static sg.solsavo.mapp.api.ApiAction.CREATE_TEMPLATE;

import java.util.List;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.handlers.interfaces.ApiRequest;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.templates.Template;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.cache.helpers.CommodityCache;
import trade.views.CommodityDetailView;

public class CreateTemplatePresenter extends CommodityPresenter<CommodityDetailView> {

    public CreateTemplatePresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    public void showCommodityItems(List<Commodity> commodities) {
        // Uses CommodityCache to find the commodity whose value is 1L. If none matches, nothing is
        // shown.
        SafeExecutor.acceptIfNonNull(CommodityCache.findCommodityByValue(commodities, 1L),
                (commodity) -> runOnUiThread((view) -> view.showItems(commodity.getItems())));
    }

    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Runs first so that actions handled by CommodityPresenter are still processed before this
        // switch.
        super.onResult(action, response);
        switch (action) {
            case CREATE_TEMPLATE:
                // The response data for this action is cast to Long, and any other type throws
                // ClassCastException out of onResult.
                Long templateId = (Long) response.getData();
                runOnUiThread((view) -> view.onTemplateCreated(templateId));
                break;
        }
    }

    public void createTemplate(Template template, ApiRequest requestListener) {
        // The new id comes back through onResult under CREATE_TEMPLATE.
        sendRequestWithListener(MobileClient.getInstance().createTemplate(template),
                CREATE_TEMPLATE, detailsCallback, listCallback, requestListener);
    }

    @Override
    public String getPresenterName() {
        return "CreateTempActivityPresenter";
    }
}
