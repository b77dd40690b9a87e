package sg.solsavo.mapp.pojos.search.action;

import c.c.c.a.a_2;
import c.c.c.a.c_2;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import sg.solsavo.mapp.pojos.templates.Picture;

@Data
public class LastAction {

    @a_2
    @c_2("id")
    public Long id;

    @a_2
    @c_2("isCounter")
    public boolean isCounter;
    @a_2
    @c_2("typeID")
    public Integer typeID;

    @a_2
    @c_2("offerTypeDisplayName")
    public String offerTypeDisplayName;

    @a_2
    @c_2("name")
    public String name;
    @a_2
    @c_2("sellerName")
    public String sellerName;

    @a_2
    @c_2("sellerCompanyName")
    public String sellerCompanyName;
    @a_2
    @c_2("buyerID")
    public Long buyerID;

    @a_2
    @c_2("buyerCompanyName")
    public String buyerCompanyName;

    @a_2
    @c_2("companyName")
    public String companyName;

    @a_2
    @c_2("priceTypeID")
    public Integer priceTypeID;
    @a_2
    @c_2("price")
    public Double price;
    @a_2
    @c_2("priceClarification")
    public String priceClarification;
    @a_2
    @c_2("currencyName")
    public String currencyName;
    @a_2
    @c_2("priceRelavityTypeID")
    public Long priceRelavityTypeID;
    @a_2
    @c_2("priceRelavityTypeDisplayName")
    public String priceRelavityTypeDisplayName;

    @a_2
    @c_2("unitName")
    public String unitName;
    @a_2
    @c_2("hasMorePrices")
    public boolean hasMorePrices;

    @a_2
    @c_2("incotermDisplayName")
    public String incotermDisplayName;
    @a_2
    @c_2("countryName")
    public String countryName;

    @a_2
    @c_2("location")
    public String location;
    @a_2
    @c_2("hasMoreDeliveries")
    public boolean hasMoreDeliveries;
    @a_2
    @c_2("deliveryClarification")
    public String deliveryClarification;

    @a_2
    @c_2("validityDate")
    public Date validityDate;
    @a_2
    @c_2("validityTimeZoneOffsetName")
    public String validityTimeZoneOffsetName;
    @a_2
    @c_2("validityTimeZoneName")
    public String validityTimeZoneName;

    @a_2
    @c_2("statusDisplayName")
    public String statusDisplayName;
    @a_2
    @c_2("counterStatus")
    public Integer counterStatus;
    @a_2
    @c_2("offerStatus")
    public Integer offerStatus;
    public int definedStatus;
    public LastAction opponentLastAction;

    public Long counterPartTraderId;
    public Long counterPartTraderCompanyId;
    public boolean isEmpty;
    public boolean isCounterPartLastAction;
    public boolean hasUserHeader;
    public int actionTitleId;
    public String counterPartTraderName;
    private Picture userPic;
    private Picture companyPic;
    private LastActionFormatter formatter;

    /**
     * Instances built here report isEmpty as true, and an empty action never counts as the last
     * one.
     */
    public static LastAction create() {
        LastAction res = new LastAction();
        res.setEmpty(true);
        return res;
    }

    // Counter actions carry their status in counterStatus, offers in offerStatus.
    public int getStatus() {
        // A null status is read as 0, so status 4 and 5 checks stay false for actions that have no
        // status.
        Integer status = isCounter ? counterStatus : offerStatus;
        return status == null ? 0 : status;
    }

    public LastActionFormatter getFormatter() {
        if (formatter == null) {
            formatter = new LastActionFormatter(this);
        }
        return formatter;
    }

    public boolean hasOpponentLastAction() {
        return opponentLastAction != null && !opponentLastAction.isEmpty();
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
        // A status 4 or 5 on the opponent's action outranks everything else, even this action's
        // own status 4 or 5.
        if (isEmpty() || opponentLastAction != null && (opponentLastAction.isStatusFour() || opponentLastAction.isStatusFive())) {
            return false;
        }

        if (isStatusFour() || isStatusFive()) {
            return true;
        }

        // With no opponent action, or only an empty one, this action is the last one.
        if (opponentLastAction != null && !opponentLastAction.isEmpty()) {
            // If this is an offer, or the opponent's action is a counter, only the case where both
            // are counters can still return true.
            if (!isCounter || opponentLastAction.isCounter) {
                if(opponentLastAction.isCounter && isCounter){
                    // When both are counters the higher id wins. For example, id 12 against the
                    // opponent's 9 gives true. A null id on either side throws here when it is
                    // unboxed.
                    return id > opponentLastAction.id;
                }else{
                    return false;
                }
            } else {
                // This is a counter and the opponent's action is an offer, so this counter is the
                // last one.
                return true;
            }
        } else {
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

    public void resetDefinedStatus() {
        // A status of 5 becomes 0 when the opponent's action has type 2, 4, 6 or 8. Any other
        // status is kept as it is.
        setDefinedStatus(
                getStatus() == 5 && opponentLastAction != null && opponentLastAction.hasCounterStatusPending()
                        ? 0
                        : getStatus());
    }

    /**
     * A null typeID counts as not pending.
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
