/*
 * Turns one ItemTrade into the strings a trade row shows. The constructor reads the trade once and
 * builds ten display-text objects from argument records made by the private *Args helpers. Their
 * getters return each object's text. typeLabel and getRecipientPrefix instead switch on typeID at
 * call time to pick a string resource.
 */
package sg.solsavo.mapp.pojos.item_trade;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;
import sg.solsavo.mapp.utils.holder.NullableDataHolder;
import sg.solsavo.mapp.utils.display.CommentText;
import sg.solsavo.mapp.utils.display.DateRangeText;
import sg.solsavo.mapp.utils.display.DateTimeText;
import sg.solsavo.mapp.utils.display.NamePairText;
import sg.solsavo.mapp.utils.display.text.NameTypeText;
import sg.solsavo.mapp.utils.display.NoteText;
import sg.solsavo.mapp.utils.display.RangeText;
import sg.solsavo.mapp.utils.display.ReplyByText;

public class ItemTradeFormatter extends NullableDataHolder<ItemTrade> {

    private DateTimeText dateField;
    private NameTypeText nameTypeField;
    private NamePairText createdByField;
    private NamePairText sellerField;
    private NamePairText buyerField;
    private CommentText qualityField;
    private RangeText quantityField;
    private DateRangeText basesField;
    private NoteText memberField;
    private ReplyByText validityField;

    // maps a trade type ID to its display label
    public static String typeLabel(Integer type) {
        // Null and any ID outside 1 to 8 give an empty string. For example, typeLabel(6) resolves
        // R.string.firm_counter, while typeLabel(9) returns "" without touching resources.
        if (type == null) return "";
        int labelRes;
        switch (type) {
            case 1:
                labelRes = R.string.indication_offer;
                break;
            case 2:
                labelRes = R.string.firm_offer;
                break;
            case 3:
                labelRes = R.string.indication_rfs;
                break;
            case 4:
                labelRes = R.string.firm_rfs;
                break;
            case 5:
                labelRes = R.string.indication_reply;
                break;
            case 6:
                labelRes = R.string.firm_counter;
                break;
            case 7:
                labelRes = R.string.indication_rfs_reply;
                break;
            case 8:
                labelRes = R.string.firm_rfs_counter;
                break;
            default:
                return "";
        }
        return UiUtils.getString2(labelRes);
    }

    /**
     * Package-private, so outside this package a formatter is reached only through
     * ItemTrade.getFormatter. Every text field is assigned only inside the block passed to
     * SafeExecutor.runIfNonNull, and the text getters dereference those fields without a check.
     */
    ItemTradeFormatter(final ItemTrade data) {
        super(data);
        SafeExecutor.runIfNonNull(data, () -> {
            dateField = new DateTimeText(dateArgs(data));
            nameTypeField = new NameTypeText(nameTypeArgs(data));
            createdByField = new NamePairText(createdByArgs(data));
            sellerField = new NamePairText(sellerArgs(data));
            buyerField = new NamePairText(buyerArgs(data));
            qualityField = new CommentText(qualityArgs(data));
            quantityField = new RangeText(quantityArgs(data));
            basesField = new DateRangeText(basesArgs(data));
            memberField = new NoteText(memberArgs(data));
            validityField = new ReplyByText(validityArgs(data));
        });
    }

    private DateRangeText.DateRangeTextArgs basesArgs(ItemTrade data) {
        return new DateRangeText.DateRangeTextArgs(
                data.basesDateFrom, data.basesDateTo, data.basesTypeID, data.basesClarification);
    }

    private DateTimeText.DateTimeTextArgs dateArgs(ItemTrade data) {
        return new DateTimeText.DateTimeTextArgs(data.getCreatedDate());
    }

    /**
     * The creator line pairs createdByName with sellerCompanyName, the same company field that
     * sellerArgs uses.
     */
    private NamePairText.NamePairTextArgs createdByArgs(ItemTrade data) {
        return new NamePairText.NamePairTextArgs(data.createdByName, data.sellerCompanyName);
    }

    private NameTypeText.NameTypeTextArgs nameTypeArgs(ItemTrade data) {
        return new NameTypeText.NameTypeTextArgs(data.name, data.typeID);
    }

    private NamePairText.NamePairTextArgs sellerArgs(ItemTrade data) {
        return new NamePairText.NamePairTextArgs(data.sellerName, data.sellerCompanyName);
    }

    private NamePairText.NamePairTextArgs buyerArgs(ItemTrade data) {
        return new NamePairText.NamePairTextArgs(data.buyerName, data.buyerCompanyName);
    }

    private NoteText.NoteTextArgs memberArgs(ItemTrade data) {
        return new NoteText.NoteTextArgs(data.firstMember, data.hasMoreMembers);
    }

    private CommentText.CommentTextArgs qualityArgs(ItemTrade data) {
        return new CommentText.CommentTextArgs(
                data.firstQualityName, data.hasMoreQualities, data.qualityClarification);
    }

    /**
     * The argument order is from, to, clarification, unit. Both bounds are boxed and are null when
     * their keys are absent from the JSON.
     */
    private RangeText.RangeTextArgs quantityArgs(ItemTrade data) {
        return new RangeText.RangeTextArgs(
                data.quantityFrom, data.quantityTo, data.quantityClarification, data.quantityUnitName);
    }

    /**
     * The firm flag is derived from typeID through Offer.isFirmType rather than stored on the
     * trade. A change to typeID therefore changes both the type label and the flag passed here.
     */
    private ReplyByText.ReplyByTextArgs validityArgs(ItemTrade data) {
        return new ReplyByText.ReplyByTextArgs(
                data.validityDate,
                Offer.isFirmType(data.typeID),
                data.validityTimeZoneName);
    }

    /**
     * Types 1, 2, 5 and 6 get offer_to, and types 3, 4, 7 and 8 get sent_to. A null typeID yields
     * an empty string. Any other value, such as 9, falls through to offer_to, whereas typeLabel
     * returns an empty string for it.
     */
    public String getRecipientPrefix() {
        if (get().typeID == null) return "";
        switch (get().typeID) {
            case 1:
            case 2:
            case 5:
            case 6:
                return UiUtils.getString2(R.string.offer_to);
            case 3:
            case 4:
            case 7:
            case 8:
                return UiUtils.getString2(R.string.sent_to);
        }
        return UiUtils.getString2(R.string.offer_to);
    }

    /**
     * Each of these getters returns the text of an object built in the constructor and none
     * rereads the trade, so they reflect the field values at construction time.
     */
    public String getBasesText() {
        return basesField.getText();
    }

    public String getDateText() {
        return dateField.getText();
    }

    public String getCreatedByText() {
        return createdByField.getText();
    }

    public String getNameTypeText() {
        return nameTypeField.getText();
    }

    public String getMemberText() {
        return memberField.getText();
    }

    public String getQualityText() {
        return qualityField.getText();
    }

    public String getQuantityText() {
        return quantityField.getText();
    }

    public String getSellerText() {
        return sellerField.getText();
    }

    public String getBuyerText() {
        return buyerField.getText();
    }

    public String getValidityText() {
        return validityField.getText();
    }

    /**
     * Unlike the field-text getters, this reads typeID at call time and resolves the label again
     * through typeLabel.
     */
    public String getTypeLabel() {
        return typeLabel(get().typeID);
    }
}
