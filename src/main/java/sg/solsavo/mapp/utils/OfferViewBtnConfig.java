/*
 * Decides which of up to four action buttons an offer screen shows, then binds them to real Button
 * views. A factory method sets the viewpoint flags: whose action it is, whether it comes from a
 * header or a last action, and whether all actions are forced off. prepareConfiguration then fills
 * the four action slots from the Offer's status and type and from the session user. configBtns
 * must come after it to show, label and map the buttons. getButtonByAction and
 * shouldUpdatePnedingStatus read the map that configBtns builds.
 */
package sg.solsavo.mapp.utils;

import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.trade.actions.TradeAction;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;
import sg.solsavo.mapp.pojos.trade.headers.TradeHeader;
import sg.solsavo.mapp.utils.credentials.SessionManager;

public class OfferViewBtnConfig {

    /**
     * Filled only by configBtns or setButtonsMap and null before, so lookups need configBtns to
     * have run.
     */
    private Map<ButtonAction, Button> buttonsMap;

    /**
     * Viewpoint flags set by the factory methods and read by prepareConfiguration.
     */
    boolean hasTradesBtn = false;
    boolean isCurrentUserAction = false;
    boolean isFromHeader = false;
    boolean hasOpponentLastAction = false;
    boolean fromLastAction = false;
    boolean forceDisableAllActions = false;
    /**
     * Guard flag: configBtns refuses to run until prepareConfiguration has set it.
     */
    boolean configurationPrepared = false;
    /**
     * The four action slots, where null means no action. Slots 1 and 2 form the first column,
     * slots 3 and 4 the second.
     */
    ButtonAction btn1Action;
    ButtonAction btn2Action;
    ButtonAction btn3Action;
    ButtonAction btn4Action;

    /**
     * Viewpoint of the current user acting outside a header; forceDisableAllActions keeps its
     * default false.
     */
    public static OfferViewBtnConfig createFromReceivedRequest(int cntCounters) {
        OfferViewBtnConfig result = new OfferViewBtnConfig();
        result.setHasTradesBtn(true);
        result.setCurrentUserAction(true);
        result.setFromHeader(false);
        return result;
    }

    public static OfferViewBtnConfig createFromSentHeader(TradeHeader lastView) {
        OfferViewBtnConfig result = new OfferViewBtnConfig();

        result.setHasTradesBtn(false);
        result.setCurrentUserAction(true);
        result.setFromHeader(true);
        result.setFromLastAction(false);
        // Actions are forced off when the current user did not create the header.
        result.setForceDisableAllActions(!(SessionManager.getCurrentUser().getId() == lastView.creator.getId()));
        return result;
    }

    public static OfferViewBtnConfig createFromReceivedHeader(TradeHeader lastView) {
        OfferViewBtnConfig result = new OfferViewBtnConfig();

        result.setHasTradesBtn(false);
        result.setCurrentUserAction(false);
        result.setFromHeader(true);
        result.setFromLastAction(false);
        // The reverse of createFromSentHeader: actions are forced off when the current user is the
        // header's creator.
        result.setForceDisableAllActions((SessionManager.getCurrentUser().getId() == lastView.creator.getId()));


        return result;
    }

    public static OfferViewBtnConfig createFromNotification(int cntCounters) {
        OfferViewBtnConfig result = new OfferViewBtnConfig();

        result.setHasTradesBtn(true);
        result.setCurrentUserAction(false);
        result.setFromHeader(false);
        return result;
    }

    public static OfferViewBtnConfig createFromSentLastAction(TradeAction lastAction, TradeHeader header) {
        OfferViewBtnConfig result = new OfferViewBtnConfig();

        result.setHasTradesBtn(false);
        // A sent last action that is not a reply counts as the current user's action.
        result.setCurrentUserAction(!lastAction.isReply());
        result.setFromHeader(false);
        result.setHasOpponentLastAction(lastAction.hasOpponentLastAction());
        result.setFromLastAction(true);
        // Forced off unless the current user created the header.
        result.setForceDisableAllActions((SessionManager.getCurrentUser().getId() == header.creator.getId()) == false);
        return result;
    }

    public static OfferViewBtnConfig createFromReceivedLastAction(TradeAction lastAction, TradeHeader header) {
        OfferViewBtnConfig result = new OfferViewBtnConfig();

        result.setHasTradesBtn(false);
        // Mirrors createFromSentLastAction: here a reply counts as the current user's action, and
        // actions are forced off for the header's creator.
        result.setCurrentUserAction(lastAction.isReply());
        result.setFromHeader(false);
        result.setHasOpponentLastAction(lastAction.hasOpponentLastAction());
        result.setFromLastAction(true);

        result.setForceDisableAllActions((SessionManager.getCurrentUser().getId() == header.creator.getId()));

        return result;
    }

    public void prepareConfiguration(Offer offer) {
        // Set first so configBtns can run even when an early return below leaves every slot empty.
        configurationPrepared = true;
        // Clears slots left by any earlier call, so the method can be run again for a changed
        // offer.
        disableAllButtons();
        // Status 3 hides the trades button even when the next check then forces all actions off.
        if (offer.getOfferStatus() == 3) {
            setHasTradesBtn(false);
        }

        // Offers the user is not a party to, and forced-off configs, end with all four slots null.
        if (offer.isNotMyOfferAndNotToMe() || forceDisableAllActions) {
            return;
        }

        // Statuses 3, 4 and 5 allow at most CREATE_SIMILAR in slot 1; e.g. a status 4 offer viewed
        // by a guest ends with no buttons.
        if (offer.getOfferStatus() == 3 ||
                offer.getOfferStatus() == 4 ||
                offer.getOfferStatus() == 5) {
            setCreateSimilarDeal(offer);
            return;
        }

        // Example: a firm, acceptable status 2 offer seen by a non-guest opponent gets ACCEPT,
        // DECLINE, REPLY and MARK_UNMARK_PENDING.
        if (isCurrentUserAction()) {
            prepareCurrentUserActions(offer);
        }
        else {
            prepareOpponentActions(offer);
        }
    }

    /**
     * Only slot 1 is ever set here.
     */
    private void prepareCurrentUserActions(Offer offer) {
        if (!Offer.isFirmType(offer.getTypeID())) {
            // Non-firm from a header gets CANCEL. Otherwise it gets USE_TO_REPLY when the offer is
            // a counter, or when it came from a last action with hasOpponentLastAction set;
            // failing both, slot 1 stays empty.
            if (isFromHeader()) {
                setBtn1Action(ButtonAction.CANCEL);
            }
            else {
                setBtn1Action(offer.isCounter() || (fromLastAction && hasOpponentLastAction) ? ButtonAction.USE_TO_REPLY : null);
            }
        }
        else {
            // An expired firm offer goes through the same creator-only CREATE_SIMILAR check as the
            // closed statuses.
            if (offer.getIsExpired()) {
                setCreateSimilarDeal(offer);
                return;
            }

            // Holds for every viewpoint not built from a last action, and for last-action ones
            // only when hasOpponentLastAction is set.
            if (!fromLastAction || hasOpponentLastAction) {
                setBtn1Action(ButtonAction.USE_TO_REPLY);
            }
        }
    }

    private void prepareOpponentActions(Offer offer) {
        if (Offer.isFirmType(offer.getTypeID())) {
            // Acceptable firm offers use all four slots; the pending toggle in slot 4 is hidden
            // for guests on non-counter offers.
            if (offer.getIsAcceptable()) {
                setBtn1Action(ButtonAction.ACCEPT);
                setBtn2Action(ButtonAction.DECLINE);
                setBtn3Action(ButtonAction.REPLY);

                setBtn4Action(shouldHideMarkPending(offer)
                        ? null
                        : ButtonAction.MARK_UNMARK_PENDING);
            }
            else {
                // A firm offer that cannot be accepted gets only the pending toggle, and only at
                // status 2 or 8.
                setBtn1Action((offer.getOfferStatus() == 2 || offer.getOfferStatus() == 8)
                        ? ButtonAction.MARK_UNMARK_PENDING
                        : null);
            }
        }
        else {
            // Non-firm offers get REPLY, plus the pending toggle in slot 2 under the same guest
            // rule.
            setBtn1Action(ButtonAction.REPLY);
            setBtn2Action(shouldHideMarkPending(offer)
                    ? null
                    : ButtonAction.MARK_UNMARK_PENDING);
        }
    }

    /**
     * All three checks on the session user must pass: creator of the offer, not a guest, and a
     * non-zero createTradePermission. Otherwise slot 1 stays as cleared.
     */
    private void setCreateSimilarDeal(Offer offer) {
        if (SessionManager.getCurrentUser().getId() != offer.createdBy.getId()) {
            return;
        }

        if (SessionManager.getCurrentUser().isGuest()) {
            return;
        }

        if (SessionManager.getCurrentUser().getPermissions().createTradePermission == 0) {
            return;
        }

        setBtn1Action(ButtonAction.CREATE_SIMILAR);
    }

    /**
     * Buttons whose slot is null are not touched, so they keep whatever visibility and text they
     * already had. A new map replaces any map from an earlier call.
     */
    public void configBtns(View viewFirstCol, View viewSecondCol, Button btn1, Button btn2, Button btn3, Button btn4) {
        if (!configurationPrepared) {
            throw new RuntimeException("Must call prepareConfiguration() before this");
        }

        buttonsMap = new HashMap<>();

        // E.g. with only btn3Action set, the second column shows and the first is hidden.
        viewFirstCol.setVisibility(hasSection1() ? View.VISIBLE : View.GONE);
        viewSecondCol.setVisibility(hasSection2() ? View.VISIBLE : View.GONE);

        if (getBtn1Action() != null) {
            btn1.setVisibility(View.VISIBLE);
            btn1.setText(getBtn1Action().getLabelRes());
            buttonsMap.put(getBtn1Action(), btn1);
        }

        if (getBtn2Action() != null) {
            btn2.setVisibility(View.VISIBLE);
            btn2.setText(getBtn2Action().getLabelRes());
            buttonsMap.put(getBtn2Action(), btn2);
        }

        if (getBtn3Action() != null) {
            btn3.setVisibility(View.VISIBLE);
            btn3.setText(getBtn3Action().getLabelRes());
            buttonsMap.put(getBtn3Action(), btn3);
        }

        if (getBtn4Action() != null) {
            btn4.setVisibility(View.VISIBLE);
            btn4.setText(getBtn4Action().getLabelRes());
            buttonsMap.put(getBtn4Action(), btn4);
        }
    }

    /**
     * Guests may toggle pending only on counter offers.
     */
    private boolean shouldHideMarkPending(Offer offer) {
        return SessionManager.getCurrentUser().isGuest() && !offer.isCounter();
    }

    /**
     * Returns null for an action the last configBtns call did not map; throws NullPointerException
     * if configBtns never ran.
     */
    public Button getButtonByAction(ButtonAction action) {
        return buttonsMap.get(action);
    }


    /**
     * Clears the action slots only; Button views are not changed.
     */
    public void disableAllButtons() {
        setBtn1Action(null);
        setBtn2Action(null);
        setBtn3Action(null);
        setBtn4Action(null);
    }

    boolean hasSection1() {
        return btn1Action != null || btn2Action != null;
    }

    boolean hasSection2() {
        return btn3Action != null || btn4Action != null;
    }

    boolean hasTradesBtn() {
        return hasTradesBtn;
    }

    public void setBtn1Action(ButtonAction btn1Action) {
        this.btn1Action = btn1Action;
    }

    public void setBtn2Action(ButtonAction btn2Action) {
        this.btn2Action = btn2Action;
    }

    public void setBtn3Action(ButtonAction btn3Action) {
        this.btn3Action = btn3Action;
    }

    public void setBtn4Action(ButtonAction btn4Action) {
        this.btn4Action = btn4Action;
    }

    /**
     * True only once configBtns has mapped a button to MARK_UNMARK_PENDING.
     */
    public boolean shouldUpdatePnedingStatus() {
        return getButtonByAction(ButtonAction.MARK_UNMARK_PENDING) != null;
    }

    public enum ButtonAction {
        REPLY(R.string.reply),
        USE_TO_REPLY(R.string.use_to_reply),
        AMEND(R.string.amend),
        CANCEL(R.string.cancel),
        MARK_UNMARK_PENDING(R.string.mark_pending),
        ACCEPT(R.string.accept),
        DECLINE(R.string.decline),
        CREATE_SIMILAR(R.string.create_similar_deal);

        /**
         * String resource id shown on the button; the constructor always replaces the -1 default.
         */
        int labelRes = -1;

        ButtonAction(int labelRes) {
            this.labelRes = labelRes;
        }

        public int getLabelRes() {
            return labelRes;
        }
    }

    @Override
    public String toString() {
        // Reads the same fields as equals, including buttonsMap.
        return "OfferViewBtnConfig(buttonsMap=" + this.getButtonsMap() + ", hasTradesBtn=" + this.isHasTradesBtn() + ", isCurrentUserAction=" + this.isCurrentUserAction() + ", isFromHeader=" + this.isFromHeader() + ", hasOpponentLastAction=" + this.isHasOpponentLastAction() + ", fromLastAction=" + this.isFromLastAction() + ", forceDisableAllActions=" + this.isForceDisableAllActions() + ", configurationPrepared=" + this.isConfigurationPrepared() + ", btn1Action=" + this.getBtn1Action() + ", btn2Action=" + this.getBtn2Action() + ", btn3Action=" + this.getBtn3Action() + ", btn4Action=" + this.getBtn4Action() + ")";
    }

    public Map<ButtonAction, Button> getButtonsMap() {
        return this.buttonsMap;
    }

    public boolean isHasTradesBtn() {
        return this.hasTradesBtn;
    }

    public boolean isCurrentUserAction() {
        return this.isCurrentUserAction;
    }

    public boolean isFromHeader() {
        return this.isFromHeader;
    }

    public boolean isHasOpponentLastAction() {
        return this.hasOpponentLastAction;
    }

    public boolean isFromLastAction() {
        return this.fromLastAction;
    }

    public boolean isForceDisableAllActions() {
        return this.forceDisableAllActions;
    }

    public boolean isConfigurationPrepared() {
        return this.configurationPrepared;
    }

    public ButtonAction getBtn1Action() {
        return this.btn1Action;
    }

    public ButtonAction getBtn2Action() {
        return this.btn2Action;
    }

    public ButtonAction getBtn3Action() {
        return this.btn3Action;
    }

    public ButtonAction getBtn4Action() {
        return this.btn4Action;
    }

    public void setButtonsMap(Map<ButtonAction, Button> buttonsMap) {
        this.buttonsMap = buttonsMap;
    }

    public void setHasTradesBtn(boolean hasTradesBtn) {
        this.hasTradesBtn = hasTradesBtn;
    }

    public void setCurrentUserAction(boolean isCurrentUserAction) {
        this.isCurrentUserAction = isCurrentUserAction;
    }

    /**
     * Lets a subclass refuse equality with its parent; equals checks it from the other object's
     * side.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OfferViewBtnConfig;
    }

    /**
     * buttonsMap takes part, so equality also depends on the equality of the mapped Button
     * objects, not only on the actions.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OfferViewBtnConfig)) return false;
        OfferViewBtnConfig other = (OfferViewBtnConfig) o;
        if (!other.canEqual(this)) return false;
        final Object this$buttonsMap = this.getButtonsMap();
        final Object other$buttonsMap = other.getButtonsMap();
        if (this$buttonsMap == null ? other$buttonsMap != null : !this$buttonsMap.equals(other$buttonsMap))
            return false;
        if (this.isHasTradesBtn() != other.isHasTradesBtn()) return false;
        if (this.isCurrentUserAction() != other.isCurrentUserAction()) return false;
        if (this.isFromHeader() != other.isFromHeader()) return false;
        if (this.isHasOpponentLastAction() != other.isHasOpponentLastAction()) return false;
        if (this.isFromLastAction() != other.isFromLastAction()) return false;
        if (this.isForceDisableAllActions() != other.isForceDisableAllActions()) return false;
        if (this.isConfigurationPrepared() != other.isConfigurationPrepared()) return false;
        final Object this$btn1Action = this.getBtn1Action();
        final Object other$btn1Action = other.getBtn1Action();
        if (this$btn1Action == null ? other$btn1Action != null : !this$btn1Action.equals(other$btn1Action))
            return false;
        final Object this$btn2Action = this.getBtn2Action();
        final Object other$btn2Action = other.getBtn2Action();
        if (this$btn2Action == null ? other$btn2Action != null : !this$btn2Action.equals(other$btn2Action))
            return false;
        final Object this$btn3Action = this.getBtn3Action();
        final Object other$btn3Action = other.getBtn3Action();
        if (this$btn3Action == null ? other$btn3Action != null : !this$btn3Action.equals(other$btn3Action))
            return false;
        final Object this$btn4Action = this.getBtn4Action();
        final Object other$btn4Action = other.getBtn4Action();
        if (this$btn4Action == null ? other$btn4Action != null : !this$btn4Action.equals(other$btn4Action))
            return false;
        return true;
    }

    /**
     * Combines each field with prime 59, using 79 and 97 for true and false and 43 for null. The
     * value changes whenever prepareConfiguration or configBtns changes fields, so it should not
     * serve as a hash key across those calls.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $buttonsMap = this.getButtonsMap();
        result = result * PRIME + ($buttonsMap == null ? 43 : $buttonsMap.hashCode());
        result = result * PRIME + (this.isHasTradesBtn() ? 79 : 97);
        result = result * PRIME + (this.isCurrentUserAction() ? 79 : 97);
        result = result * PRIME + (this.isFromHeader() ? 79 : 97);
        result = result * PRIME + (this.isHasOpponentLastAction() ? 79 : 97);
        result = result * PRIME + (this.isFromLastAction() ? 79 : 97);
        result = result * PRIME + (this.isForceDisableAllActions() ? 79 : 97);
        result = result * PRIME + (this.isConfigurationPrepared() ? 79 : 97);
        final Object $btn1Action = this.getBtn1Action();
        result = result * PRIME + ($btn1Action == null ? 43 : $btn1Action.hashCode());
        final Object $btn2Action = this.getBtn2Action();
        result = result * PRIME + ($btn2Action == null ? 43 : $btn2Action.hashCode());
        final Object $btn3Action = this.getBtn3Action();
        result = result * PRIME + ($btn3Action == null ? 43 : $btn3Action.hashCode());
        final Object $btn4Action = this.getBtn4Action();
        result = result * PRIME + ($btn4Action == null ? 43 : $btn4Action.hashCode());
        return result;
    }

    public void setFromLastAction(boolean fromLastAction) {
        this.fromLastAction = fromLastAction;
    }

    public void setForceDisableAllActions(boolean forceDisableAllActions) {
        this.forceDisableAllActions = forceDisableAllActions;
    }

    public void setFromHeader(boolean isFromHeader) {
        this.isFromHeader = isFromHeader;
    }

    public void setHasOpponentLastAction(boolean hasOpponentLastAction) {
        this.hasOpponentLastAction = hasOpponentLastAction;
    }

    /**
     * Setting this to true lets configBtns run without prepareConfiguration.
     */
    public void setConfigurationPrepared(boolean configurationPrepared) {
        this.configurationPrepared = configurationPrepared;
    }
}
