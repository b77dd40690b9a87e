package trade.views;

/**
 * View of the accept-firm-offer screen.
 */
public interface TextInputView extends BaseView {

    void onAcceptCounter(String userNote);

    void onOfferAccepted();

    void showAcceptConfirm(String msg);

    void showDeclineDialog(String msg);
}
