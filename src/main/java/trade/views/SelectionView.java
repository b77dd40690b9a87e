package trade.views;

/**
 * View of the counter screen.
 */
public interface SelectionView extends BaseView {

    /**
     * Called with the id of the offer the counter was made for.
     */
    void onCounterCreated(Long offerId);
}
