/*
 * Wraps an OfferHeader for display: the constructor turns six groups of header fields into
 * display-text objects once, and the getters return their text. Each build method only copies
 * fields into an argument object; the formatting happens in the display classes. Trader company
 * and name are instead read from the held header at call time. Nothing is rebuilt if the header's
 * fields change later.
 */
package sg.solsavo.mapp.pojos.offer;

import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.NullableDataHolder;
import sg.solsavo.mapp.utils.display.AddressText;
import sg.solsavo.mapp.utils.display.AmountText;
import sg.solsavo.mapp.utils.display.CommentText;
import sg.solsavo.mapp.utils.display.DateRangeText;
import sg.solsavo.mapp.utils.display.RangeText;
import sg.solsavo.mapp.utils.display.ReplyByText;

public class OfferViewModel extends NullableDataHolder<OfferHeader> {

    private CommentText qualityDisplay;
    private RangeText quantityDisplay;
    private AmountText priceDisplay;
    private AddressText incotermDisplay;
    private DateRangeText basesDisplay;
    private ReplyByText validityDisplay;

    public OfferViewModel(OfferHeader OfferHeader) {
        super(OfferHeader);

        // The display objects are created only for a non-null header, so every text getter needs
        // one; with a null header they stay null.
        if (OfferHeader != null) {
            qualityDisplay = new CommentText(buildQualityArgs(OfferHeader));
            quantityDisplay = new RangeText(buildQuantityArgs(OfferHeader));
            priceDisplay = new AmountText(buildPriceArgs(OfferHeader));
            incotermDisplay = new AddressText(buildIncotermArgs(OfferHeader));
            basesDisplay = new DateRangeText(buildBasesArgs(OfferHeader));
            validityDisplay = new ReplyByText(buildValidityArgs(OfferHeader));
        }
    }

    /**
     * Dates, bases type id and clarification go to DateRangeText; the bases type display name is
     * not passed.
     */
    private DateRangeText.DateRangeTextArgs buildBasesArgs(OfferHeader OfferHeader) {
        return new DateRangeText.DateRangeTextArgs(
                OfferHeader.basesDateFrom,
                OfferHeader.basesDateTo,
                OfferHeader.basesTypeId,
                OfferHeader.basesClarification
        );
    }

    /**
     * Incoterm name, location, country, delivery clarification and the more-deliveries flag build
     * the address-style text; incotermId is not used.
     */
    private AddressText.AddressTextArgs buildIncotermArgs(OfferHeader OfferHeader) {
        return new AddressText.AddressTextArgs(
                OfferHeader.incotermDisplayName,
                OfferHeader.location,
                OfferHeader.countryName,
                OfferHeader.deliveryClarification,
                OfferHeader.hasMoreDeliveries
        );
    }

    private AmountText.AmountTextArgs buildPriceArgs(OfferHeader OfferHeader) {
        return new AmountText.AmountTextArgs(
                OfferHeader.priceTypeId,
                OfferHeader.price,
                OfferHeader.priceRelavityTypeDisplayName,
                OfferHeader.currencyName,
                OfferHeader.unitName,
                OfferHeader.priceClarification,
                OfferHeader.hasMorePrices
        );
    }

    private CommentText.CommentTextArgs buildQualityArgs(OfferHeader OfferHeader) {
        return new CommentText.CommentTextArgs(
                OfferHeader.qualityName,
                OfferHeader.hasMoreQualities,
                OfferHeader.qualityClarification
        );
    }

    private RangeText.RangeTextArgs buildQuantityArgs(OfferHeader OfferHeader) {
        return new RangeText.RangeTextArgs(
                OfferHeader.quantityFrom,
                OfferHeader.quantityTo,
                OfferHeader.quantityClarification,
                OfferHeader.quantityUnitName
        );
    }

    /**
     * Turns typeId into a firm flag through Offer.isFirmType, so the reply-by text depends on the
     * offer type as well as the date and time zone name.
     */
    private ReplyByText.ReplyByTextArgs buildValidityArgs(OfferHeader OfferHeader) {
        return new ReplyByText.ReplyByTextArgs(
                OfferHeader.validityDate,
                Offer.isFirmType(OfferHeader.typeId),
                OfferHeader.validityTimeZoneName
        );
    }

    public String getBases() {
        return basesDisplay.getText();
    }

    public String getIncoterm() {
        return incotermDisplay.getText();
    }

    public String getPrice() {
        return priceDisplay.getText();
    }

    public String getQuality() {
        return qualityDisplay.getText();
    }

    public String getQuantity() {
        return quantityDisplay.getText();
    }

    /**
     * Unlike the cached texts, these two read the held header on each call, so they also need a
     * non-null header.
     */
    public String getTraderCompanyName() {
        return UiUtils.orNotSpecified(get().traderCompanyName);
    }

    /**
     * Also needs a non-null trader on the header; only the name is passed through orNotSpecified,
     * not a missing trader.
     */
    public String getTraderFullName() {
        return UiUtils.orNotSpecified(get().trader.getFullName());
    }

    public String getValidity() {
        return validityDisplay.getText();
    }
}
