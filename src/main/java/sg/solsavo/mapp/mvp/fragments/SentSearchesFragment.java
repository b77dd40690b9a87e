package sg.solsavo.mapp.mvp.fragments;

import app.adapters.list.OfferSearchAdapter;
import app.presenter.SentSearchesPresenter;
import app.recycler.filter.FilterableFooterAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchAction;
import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchOwnerStyler;
import sg.solsavo.mapp.mvp.activities.ReceivedSentOfferActivity;
import sg.solsavo.mapp.pojos.notification.NotificationItem;

/**
 * The user's sent "ask to be invited" requests: cancel a pending one, delete an answered one, and
 * open the offer of an approved one.
 */
public class SentSearchesFragment extends SearchRequestsFragment<NotificationItem, SentSearchesPresenter> {

    /**
     * Push type of an approved request; the offer opens as from that push.
     */
    private static final int APPROVED_TYPE = 25;

    @Override
    public SentSearchesPresenter createPresenter() {
        return new SentSearchesPresenter(getCachedSource(), getSource());
    }

    @Override
    protected FilterableFooterAdapter<NotificationItem, ?> createAdapter() {
        return new OfferSearchAdapter(this::onAction, new OfferSearchOwnerStyler());
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.no_sent_requests;
    }

    /**
     * The presenter gets every action first.
     */
    private void onAction(NotificationItem item, OfferSearchAction action) {
        presenter.onAction(item, action);
        // Only OPEN_DETAILS opens a screen, and only when the item has an offer id; otherwise
        // nothing opens.
        if (action == OfferSearchAction.OPEN_DETAILS && item.offerId != null) {
            // The offer opens the same way as from the push of an approved request.
            ReceivedSentOfferActivity.startFromNotification(getActivity(), APPROVED_TYPE, item.offerId);
        }
    }
}
