/*
 * Turns a LastAction into display strings and flags for the UI. The constructor packs the action's
 * fields into argument objects for four text helpers, so each helper reflects the action as it was
 * when the formatter was built. The title helper is always created and the other three only for a
 * non-null, non-empty action, while the getters read the action back through get().
 */
package sg.solsavo.mapp.pojos.search.action;

import lombok.Getter;
import sg.solsavo.mapp.pojos.item_trade.ItemTradeFormatter;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.NullableDataHolder;
import sg.solsavo.mapp.utils.display.ActionStatusText;
import sg.solsavo.mapp.utils.display.AddressText;
import sg.solsavo.mapp.utils.display.AmountText;
import sg.solsavo.mapp.utils.display.ReplyByText;

@Getter
public class LastActionFormatter extends NullableDataHolder<LastAction> {
    private ActionStatusText titleFormatter;
    private AmountText statusFormatter;
    private AddressText sellerTextFormatter;
    private ReplyByText deliveryFormatter;

    public LastActionFormatter(LastAction data) {
        super(data);
        // Built even for null or empty data; titleArgs hands SafeExecutor a fallback of status -1
        // with empty text.
        titleFormatter = new ActionStatusText(titleArgs(data));

        // The seller, status and delivery helpers stay null for an empty or missing action, so
        // getSellerText, getStatusText and getDeliveryText are only usable when the action has
        // data.
        if(data != null && !data.isEmpty()){
            statusFormatter = new AmountText(statusArgs(data));
            sellerTextFormatter = new AddressText(sellerTextArgs(data));
            deliveryFormatter = new ReplyByText(deliveryArgs(data));
        }
    }

    private AddressText.AddressTextArgs sellerTextArgs(LastAction data) {
        return new AddressText.AddressTextArgs(data.incotermDisplayName,
                data.location, data.countryName, data.deliveryClarification, data.hasMoreDeliveries);
    }

    private AmountText.AmountTextArgs statusArgs(LastAction data) {
        return new AmountText.AmountTextArgs(data.priceTypeID,
                data.price, data.priceRelavityTypeDisplayName, data.currencyName, data.unitName, data.priceClarification, data.hasMorePrices);
    }

    private ActionStatusText.ActionStatusTextArgs titleArgs(LastAction data) {
        return SafeExecutor.callOrDefault(data,
                new ActionStatusText.ActionStatusTextArgs(-1, ""),
                () -> new ActionStatusText.ActionStatusTextArgs(data.getDefinedStatus(), data.statusDisplayName));
    }

    private ReplyByText.ReplyByTextArgs deliveryArgs(LastAction data) {
        // The firm-type flag comes from Offer.isFirmType applied to the action's typeID.
        return new ReplyByText.ReplyByTextArgs(data.validityDate,
                Offer.isFirmType(data.typeID), data.validityTimeZoneName);
    }

    public String getTitleText(){
        // An actionTitleId of 0 means no title and yields an empty string; any other value is
        // resolved through UiUtils.getString.
        return get().getActionTitleId() != 0 ? UiUtils.getString(get().getActionTitleId()) : "";
    }

    public String getCompanyNameText(){
        return UiUtils.orNotSpecified(get().getCompanyName());
    }

    public String getSellerText(){
        return sellerTextFormatter.getText();
    }

    public String getPartnerName(){
        // Shows the counterpart trader's name when the action is the counterpart's, otherwise the
        // seller's name, with UiUtils supplying a not-specified fallback.
        return UiUtils.orNotSpecified(get().isCounterPartLastAction ? get().counterPartTraderName : get().sellerName);
    }

    public String getStatusText(){
        return statusFormatter.getText();
    }

    public String getTypeText(){
        return UiUtils.orNotSpecified(ItemTradeFormatter.typeLabel(get().typeID));
    }

    public String getDeliveryText(){
        return deliveryFormatter.getText();
    }

    public boolean isTitleVisible(){
        return titleFormatter.hasCachedData();
    }

    public boolean isTitleHidden(){
        return titleFormatter.isStatusFour();
    }

    public boolean isFlagged(){
        return titleFormatter.isStatusSixOrEight();
    }
}
