/*
 * Shows the detail rows of a sent request for sale and opens the related offer screen from its
 * header. It follows the same base-class flow as the sent offer screen, with three differences. It
 * only reacts to push events in group C. It also acts as the adapter's action provider, which
 * supplies two labelled actions for each row. The bindHeader overloads open
 * ReceivedSentOfferActivity with the sent button setups from OfferViewBtnConfig.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;

import app.adapters.list.TradeDetailsAdapter;
import app.recycler.filter.FilterableFooterAdapter;
import app.presenter.SentRfsDetailsPresenter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.TradeListDetailsViewHolder;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.pojos.search.action.LastAction;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;
import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.push.PushNotData;

/**
 * Implementing ActionProvider lets the adapter ask this activity for the two actions shown on each
 * row.
 */
public class SentRFSDetailsActivity extends TradeDetailsListContentActivity<TradeListDetailsItem,
    TradeListDetailsViewHolder, SentRfsDetailsPresenter> implements TradeDetailsAdapter.ActionProvider {

    public static void start(final Activity context, long tradeId, long detailsId, String title) {
        TradeDetailsListContentActivity.launch(context, tradeId, detailsId, title, SentRFSDetailsActivity.class);
    }

    @Override protected FilterableFooterAdapter<TradeListDetailsItem, TradeListDetailsViewHolder> createAdapter() {
        // This activity is passed a third time, here in its role as ActionProvider.
        return new TradeDetailsAdapter(headerViewHolder, this, this, this);
    }

    /**
     * The primary action is the counterpart's last action, labelled with the seller's-last-action
     * string. It is built through SafeExecutor.callOrNull with the item.
     */
    @Override public LastAction getPrimaryAction(TradeListDetailsItem item) {
        return SafeExecutor.callOrNull(item, () -> item.buildCounterPartAction(R.string.seller_s_last_action));
    }

    /**
     * Pushes outside group C are treated as not relevant to this screen.
     */
    @Override protected boolean isRelevantEvent(PushNotData data) {
        return NotificationAlert.isTypeGroupC(data.getNotificationTypeAsInt());
    }

    /**
     * The secondary action is the user's own last action, labelled with the my-last-action string.
     */
    @Override public LastAction getSecondaryAction(TradeListDetailsItem item) {
        return SafeExecutor.callOrNull(item, () -> item.buildTraderAction(R.string.my_last_action));
    }

    /**
     * The owner id comes from the offer held by the header, so the header must already hold an
     * offer.
     */
    @Override protected void bindHeader(LastAction action) {
        ReceivedSentOfferActivity.startWithIds(
            this,
            action.isCounter, action.id, action.counterPartTraderId, action.counterPartTraderCompanyId,
            headerViewHolder.getOffer().trader.getId(),
            OfferViewBtnConfig.createFromSentLastAction(action, headerViewHolder.getOffer())
        );
    }

    @Override protected void bindHeader(OfferHeader action) {
        // A null header opens nothing.
        if (action != null) {
            ReceivedSentOfferActivity.startWithOwner(
                this,
                action.isCounter, action.offerId, action.trader.getId(),
                OfferViewBtnConfig.createFromSentHeader(action)
            );
        }
    }

    @Override public SentRfsDetailsPresenter createPresenter() {
        return new SentRfsDetailsPresenter(
            new ActivityApiView(this),
            new ApiErrorHandler(this)
        );
    }
}
