package trade.views;

import sg.solsavo.mapp.pojos.NotificationViewModel;

/**
 * View of a single received invitation request.
 */
public interface NewTradeNavigationView extends BaseView {

    /**
     * Shows the confirmation message (a string resource id) for the pending action.
     */
    void showState(int messageId);

    void showViewModel(NotificationViewModel viewModel);

    void onDataLoaded();

    void onRequestSeen(Long senderId);

    void onRequestChanged(Long offerId, Integer typeId);

    void finish();
}
