package app.presenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import trade.views.PriceListView;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.callbacks.interfaces.ErrorListener;
import sg.solsavo.mapp.api.client.MobileClient;
import sg.solsavo.mapp.api.model.ApiResponse;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.pojos.LmePriceData;

/**
 * LME prices (GET_PRICES). The server sends each contract twice, the bid row first and then the ask
 * row; the ask row's prices go into the bid row's ask fields, which the JSON never fills.
 */
public class PricesPresenter extends OfferBasePresenter<PriceListView> {

    public PricesPresenter(ApiCallback callback, ErrorListener errorListener) {
        super(callback, errorListener);
    }

    @Override
    public String getPresenterName() {
        // A fixed name, so it does not change with the class name.
        return "PricesPresenter";
    }

    public void loadPrices() {
        sendRequest(MobileClient.getInstance().getPrices(), ApiAction.GET_PRICES);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ApiAction action, ApiResponse<?> response) throws Throwable {
        // Other actions are ignored, and with no view attached the prices are dropped.
        if (action != ApiAction.GET_PRICES || !isViewAttached()) return;
        // Null data merges to an empty list and shows the no-prices state.
        List<LmePriceData> prices = mergeBidAsk((List<LmePriceData>) response.getData());
        if (prices.isEmpty()) {
            getView().showNoPrices();
        } else {
            getView().showPrices(prices);
        }
    }

    /**
     * One row a contract, in the order the contracts first appear: the first row of a contract is
     * its bid, the next its ask; further rows of the same contract are dropped. A contract without
     * an ask row keeps empty ask prices.
     */
    static List<LmePriceData> mergeBidAsk(List<LmePriceData> rows) {
        Map<String, LmePriceData> bids = new LinkedHashMap<>();
        // Used as a set: a contract is present once its ask row has been merged.
        Map<String, Boolean> asked = new LinkedHashMap<>();
        if (rows != null) {
            for (LmePriceData row : rows) {
                if (row == null) continue;
                // Null and empty contract names share one key, so their rows merge together.
                String contract = row.contract == null ? "" : row.contract;
                LmePriceData bid = bids.get(contract);
                if (bid == null) {
                    // The response's own bid object is kept and filled in place; no copy is made.
                    bids.put(contract, row);
                } else if (!asked.containsKey(contract)) {
                    bid.currentAskPrice = row.currentPrice;
                    bid.futureAskPrice = row.futurePrice;
                    bid.priceAskDifference = row.priceDifference;
                    // Example: rows A, B, A, A give [A, B]. The second A fills A's ask fields and
                    // the third is dropped.
                    asked.put(contract, true);
                }
            }
        }
        // LinkedHashMap keeps the order in which contracts first appear.
        return new ArrayList<>(bids.values());
    }
}
