package sg.solsavo.mapp.pojos.trade.actions;

/**
 * One action in a trade's history (an offer or a counter) as the button configuration reads it.
 */
public interface TradeAction {

    /**
     * True when the action is the counterpart's reply rather than the current user's own action.
     */
    boolean isReply();

    boolean hasOpponentLastAction();
}
