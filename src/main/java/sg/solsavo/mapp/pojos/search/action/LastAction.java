/*
 * Models the latest trade action in an offer search result: the exposed fields are filled from
 * serialised data, while the rest are set through setters to link the opposing party's latest
 * action and to describe the counterpart. Status logic reads counterStatus for counters and
 * offerStatus otherwise, treating a missing value as 0. isLast and resetDefinedStatus compare this
 * action with opponentLastAction, so the opponent should be linked before either is used.
 * getFormatter builds a LastActionFormatter once and keeps it, and that formatter reads
 * definedStatus when it is built, so resetDefinedStatus belongs before the first getFormatter
 * call.
 */
package sg.solsavo.mapp.pojos.search.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.pojos.trade.actions.TradeAction;

@Data
public class LastAction implements TradeAction {

    @Expose
    @SerializedName("id")
    public Long id;

    @Expose
    @SerializedName("isCounter")
    public boolean isCounter;
    @Expose
    @SerializedName("typeID")
    public Integer typeID;

    @Expose
    @SerializedName("offerTypeDisplayName")
    public String offerTypeDisplayName;

    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("sellerName")
    public String sellerName;

    @Expose
    @SerializedName("sellerCompanyName")
    public String sellerCompanyName;
    @Expose
    @SerializedName("buyerID")
    public Long buyerID;

    @Expose
    @SerializedName("buyerCompanyName")
    public String buyerCompanyName;

    @Expose
    @SerializedName("companyName")
    public String companyName;

    @Expose
    @SerializedName("priceTypeID")
    public Integer priceTypeID;
    @Expose
    @SerializedName("price")
    public Double price;
    @Expose
    @SerializedName("priceClarification")
    public String priceClarification;
    @Expose
    @SerializedName("currencyName")
    public String currencyName;
    @Expose
    @SerializedName("priceRelavityTypeID")
    public Long priceRelavityTypeID;
    @Expose
    @SerializedName("priceRelavityTypeDisplayName")
    public String priceRelavityTypeDisplayName;

    @Expose
    @SerializedName("unitName")
    public String unitName;
    @Expose
    @SerializedName("hasMorePrices")
    public boolean hasMorePrices;

    @Expose
    @SerializedName("incotermDisplayName")
    public String incotermDisplayName;
    @Expose
    @SerializedName("countryName")
    public String countryName;

    @Expose
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("hasMoreDeliveries")
    public boolean hasMoreDeliveries;
    @Expose
    @SerializedName("deliveryClarification")
    public String deliveryClarification;

    @Expose
    @SerializedName("validityDate")
    public Date validityDate;
    @Expose
    @SerializedName("validityTimeZoneOffsetName")
    public String validityTimeZoneOffsetName;
    @Expose
    @SerializedName("validityTimeZoneName")
    public String validityTimeZoneName;

    @Expose
    @SerializedName("statusDisplayName")
    public String statusDisplayName;
    @Expose
    @SerializedName("counterStatus")
    public Integer counterStatus;
    @Expose
    @SerializedName("offerStatus")
    public Integer offerStatus;
    public int definedStatus;
    /**
     * Set through setOpponentLastAction; may be null or an empty placeholder made by create().
     */
    public LastAction opponentLastAction;

    public Long counterPartTraderId;
    public Long counterPartTraderCompanyId;
    /**
     * True for a placeholder action with no data; most checks below treat such an action as
     * absent.
     */
    public boolean isEmpty;
    public boolean isCounterPartLastAction;
    public boolean hasUserHeader;
    public int actionTitleId;
    public String counterPartTraderName;
    private Picture userPic;
    private Picture companyPic;
    private LastActionFormatter formatter;

    /**
     * Builds a placeholder action flagged empty, whose other fields stay at their defaults.
     */
    public static LastAction create() {
        LastAction res = new LastAction();
        res.setEmpty(true);
        return res;
    }

    // Counter actions carry their status in counterStatus, offers in offerStatus.
    public int getStatus() {
        Integer status = isCounter ? counterStatus : offerStatus;
        return status == null ? 0 : status;
    }

    /**
     * Created on the first call and then reused; its text inputs are read at that point, so later
     * changes to this action's fields are not reflected.
     */
    public LastActionFormatter getFormatter() {
        if (formatter == null) {
            formatter = new LastActionFormatter(this);
        }
        return formatter;
    }

    @Override
    public boolean hasOpponentLastAction() {
        return opponentLastAction != null && !opponentLastAction.isEmpty();
    }

    /**
     * The counterpart's action is a reply to the current user's trade.
     */
    @Override
    public boolean isReply() {
        return isCounterPartLastAction;
    }

    public boolean isOpponentPending() {
        return opponentLastAction != null && !opponentLastAction.isEmpty();
    }

    public boolean isCounter() {
        return isCounter;
    }

    public boolean isCounterPartLastAction() {
        return isCounterPartLastAction;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public boolean hasMoreDeliveries() {
        return hasMoreDeliveries;
    }

    public boolean hasMorePrices() {
        return hasMorePrices;
    }

    public boolean hasUserHeader() { return hasUserHeader; }

    @EqualsAndHashCode.Include
    @ToString.Include
    public boolean isLast() {
        // Never last when this action is empty or when the opponent's status is 4 or 5; the
        // opponent's status is checked even if the opponent is an empty placeholder.
        if (isEmpty() || opponentLastAction != null && (opponentLastAction.isStatusFour() || opponentLastAction.isStatusFive())) {
            return false;
        }

        // Otherwise, a status of 4 or 5 on this action makes it last whatever the opponent holds.
        if (isStatusFour() || isStatusFive()) {
            return true;
        }

        // With a real opponent, a counter here against a non-counter opponent is last and a
        // non-counter here is never last. When both are counters the higher id wins, e.g. ids 12
        // and 9 give true while 9 and 12 give false. Both ids are unboxed, so they must be
        // non-null.
        if (opponentLastAction != null && !opponentLastAction.isEmpty()) {
            if (!isCounter || opponentLastAction.isCounter) {
                if(opponentLastAction.isCounter && isCounter){
                    return id > opponentLastAction.id;
                }else{
                    return false;
                }
            } else {
                return true;
            }
        } else {
            // No linked opponent, so this action counts as the latest.
            return true;
        }
    }

    private boolean isStatusFour(){
        return getStatus() == 4;
    }

    private boolean isStatusFive(){
        return getStatus() == 5;
    }

    public void setActionTitleId(int actionTitleId) {
        this.actionTitleId = actionTitleId;
    }

    public void setCounterPartTraderCompanyId(Long counterPartTraderCompanyId) {
        this.counterPartTraderCompanyId = counterPartTraderCompanyId;
    }

    public void setCounterPartTraderName(String counterPartTraderName) {
        this.counterPartTraderName = counterPartTraderName;
    }

    public void setOpponentLastAction(LastAction opponentLastAction) {
        this.opponentLastAction = opponentLastAction;
    }

    public void setCompanyPic(Picture companyPic) {
        this.companyPic = companyPic;
    }

    public void setCounterPartLastAction(boolean counterPartLastAction) {
        isCounterPartLastAction = counterPartLastAction;
    }

    /**
     * Copies getStatus into definedStatus, except that a status of 5 becomes 0 when the opponent's
     * typeID is 2, 4, 6 or 8. For example, status 5 with opponent typeID 4 gives 0, with typeID 3
     * it gives 5, and status 3 is copied as 3 whatever the opponent.
     */
    public void resetDefinedStatus() {
        setDefinedStatus(
                getStatus() == 5 && opponentLastAction != null && opponentLastAction.hasCounterStatusPending()
                        ? 0
                        : getStatus());
    }

    /**
     * Tests the typeID of the action it is called on, which resetDefinedStatus uses only on the
     * opponent; a null typeID gives false.
     */
    private boolean hasCounterStatusPending(){
        return getTypeID() != null && (getTypeID()  == 2|| getTypeID()  == 4|| getTypeID()  == 6|| getTypeID()  == 8);
    }

    public void setDefinedStatus(int definedStatus) {
        this.definedStatus = definedStatus;
    }

    public void setCounterPartTraderId(Long counterPartTraderId) {
        this.counterPartTraderId = counterPartTraderId;
    }

    public void setUserPic(Picture userPic) {
        this.userPic = userPic;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setUserHeader(boolean userHeader) {
        hasUserHeader = userHeader;
    }

}
