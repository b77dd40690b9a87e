/*
 * Gson-mapped counterpart in a trade: a trader, that trader's company and two LastAction objects,
 * one for the counterpart's side and one for the trader's side, also usable as a filterable list
 * item. Each build method lazily creates its side's LastAction, stamps it with the trader id,
 * company id and a title id, and points it at the other side's object, so once both are built they
 * reference each other. The same stored instances are mutated and returned on every call rather
 * than copied.
 */
package sg.solsavo.mapp.pojos.counterpart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.recycler.filter.FilterableItem;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.User;
import sg.solsavo.mapp.pojos.search.action.LastAction;
import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;

@Data
public class CounterPart implements FilterableItem {

    @Expose
    @SerializedName("trader")
    public User trader;

    @Expose
    @SerializedName("companyName")
    public String companyName;

    @Expose
    @SerializedName("companyID")
    public Long companyID;

    @Expose
    @SerializedName("companyPicture")
    public Picture companyPicture;

    @Expose
    @SerializedName("counterPartLastAction")
    public LastAction counterPartLastAction;

    @Expose
    @SerializedName("traderLastAction")
    public LastAction traderLastAction;

    @Setter(AccessLevel.NONE)
    boolean isExpanded;

    public LastAction getCounterPartAction() {
        return buildCounterPartAction(0);
    }

    /**
     * Trader name and id are copied only when trader is non-null, so otherwise earlier values stay
     * in place. The opponent link is whatever traderLastAction holds now, which is null until
     * buildTraderAction has run or the JSON supplied it.
     */
    public LastAction buildCounterPartAction(int actionTitleId) {
        if (counterPartLastAction == null) {
            counterPartLastAction = LastAction.create();
        }

        SafeExecutor.acceptIfNonNull(trader, user -> {
            counterPartLastAction.setCounterPartTraderName(user.getFullName());
            counterPartLastAction.setCounterPartTraderId(user.getId());
        });

        counterPartLastAction.setCounterPartTraderCompanyId(companyID);
        counterPartLastAction.setActionTitleId(actionTitleId);
        counterPartLastAction.setOpponentLastAction(traderLastAction);
        counterPartLastAction.setCounterPartLastAction(true);
        counterPartLastAction.resetDefinedStatus();

        return counterPartLastAction;
    }

    public String getDisplayCompanyName() {
        return UiUtils.orNotSpecified(companyName);
    }

    public String getTraderDisplayName() {
        if (trader != null) {
            return UiUtils.orNotSpecified(trader.getFullName());
        }

        return UiUtils.getString2(R.string.not_specified);
    }

    /**
     * Mirror of buildCounterPartAction for the trader's side: copies only the trader id, not the
     * name, and marks the action as not the counterpart's.
     */
    public LastAction buildTraderAction(int ActionTitleId) {
        if (traderLastAction == null) {
            traderLastAction = LastAction.create();
        }

        SafeExecutor.acceptIfNonNull(trader, user ->
                traderLastAction.setCounterPartTraderId(user.getId()));

        traderLastAction.setCounterPartTraderCompanyId(companyID);
        traderLastAction.setActionTitleId(ActionTitleId);
        traderLastAction.setOpponentLastAction(counterPartLastAction);
        traderLastAction.setCounterPartLastAction(false);
        traderLastAction.resetDefinedStatus();

        return traderLastAction;
    }

    public LastAction buildDefaultTraderAction() {
        return buildTraderAction(0);
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }

    /**
     * Add searchable fields here.
     */
    @Override
    public List<String> getFilterableFields() {
        // Returns a fresh empty list, so this item offers no text to the filter.
        return new ArrayList<>();
    }
}
