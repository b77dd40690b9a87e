package sg.solsavo.mapp.mvp.fragments;

import androidx.appcompat.app.AlertDialog;

import app.adapters.list.ReceivedInvitationAdapter;
import app.presenter.ReceivedRequestsPresenter;
import app.recycler.filter.FilterableFooterAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.chat_messages.ChatMessagesActivity;
import sg.solsavo.mapp.mvp.activities.SingleReceivedRequestActivity;
import sg.solsavo.mapp.pojos.OfferNotification;

/**
 * The "ask to be invited" requests received about the user's offers: a tap opens the request
 * (approve, decline, block), the row menu declines it after a confirmation, and the chat button
 * starts a chat with the sender about the offer.
 */
public class ReceivedRequestsFragment extends SearchRequestsFragment<OfferNotification, ReceivedRequestsPresenter> {

    @Override
    public ReceivedRequestsPresenter createPresenter() {
        return new ReceivedRequestsPresenter(getCachedSource(), getSource());
    }

    @Override
    protected FilterableFooterAdapter<OfferNotification, ?> createAdapter() {
        return new ReceivedInvitationAdapter(
                (request, position) -> SingleReceivedRequestActivity.start(getActivity(), request.entityId),
                (request, menuIndex, position) -> confirmDecline(request),
                (request, position) -> {
                    if (request.senderID != null && request.offerID != null) {
                        ChatMessagesActivity.startForOffer(getActivity(), request.senderID, request.offerID);
                    }
                });
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.no_received_requests;
    }

    private void confirmDecline(OfferNotification request) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.decline_confirmation_msg)
                .setPositiveButton(R.string.decline, (dialog, which) -> presenter.declineRequest(request))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
