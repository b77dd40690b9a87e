/*
 * Lists the detail rows of a sent offer and opens the full offer screen from its header. The base
 * class drives the screen: it builds the adapter and the presenter through the overrides here. It
 * only reacts to push events whose type is in group F. The two bindHeader overloads open
 * ReceivedSentOfferActivity, one from a single last action and one from the offer header. Their
 * button setups come from OfferViewBtnConfig's sent variants.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;

import app.adapters.list.TradeDetailsAdapter;
import app.recycler.filter.FilterableFooterAdapter;
import app.presenter.SentOfferDetailsPresenter;

import sg.solsavo.mapp.adapters.view_holder.TradeListDetailsViewHolder;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;
import sg.solsavo.mapp.pojos.search.action.LastAction;
import sg.solsavo.mapp.pojos.tradelist.TradeListDetailsItem;
import sg.solsavo.mapp.pojos.offer.OfferHeader;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;
import sg.solsavo.mapp.utils.push.PushNotData;

public class SentOfferDetailsActivity extends TradeDetailsListContentActivity<TradeListDetailsItem,
    TradeListDetailsViewHolder, SentOfferDetailsPresenter> {

    /**
     * Passes the ids and title to the shared launcher, with this class as the activity to open.
     */
    public static void start(final Activity context, long tradeId, long detailsId, String title) {
        TradeDetailsListContentActivity.launch(context, tradeId, detailsId, title, SentOfferDetailsActivity.class);
    }

    /**
     * The adapter gets the header view holder and this activity twice, for two separate roles.
     */
    @Override protected FilterableFooterAdapter<TradeListDetailsItem, TradeListDetailsViewHolder> createAdapter() {
        return new TradeDetailsAdapter(headerViewHolder, this, this);
    }

    /**
     * Pushes outside group F are treated as not relevant to this screen.
     */
    @Override protected boolean isRelevantEvent(PushNotData data) {
        return NotificationAlert.isTypeGroupF(data.getNotificationTypeAsInt());
    }

    /**
     * Opens one specific action: the ids come from the action, while the owner id is the trader of
     * the offer held by the header. This needs headerViewHolder.getOffer() to be non-null.
     */
    @Override protected void bindHeader(LastAction action) {
        ReceivedSentOfferActivity.startWithIds(
            this,
            action.isCounter, action.id, action.counterPartTraderId, action.counterPartTraderCompanyId,
            headerViewHolder.getOffer().trader.getId(),
            OfferViewBtnConfig.createFromSentLastAction(action, headerViewHolder.getOffer())
        );
    }

    /**
     * A null header opens nothing.
     */
    @Override protected void bindHeader(OfferHeader action) {
        if (action != null) {
            ReceivedSentOfferActivity.startWithOwner(
                this,
                action.isCounter, action.offerId, action.trader.getId(),
                OfferViewBtnConfig.createFromSentHeader(action)
            );
        }
    }

    /**
     * The presenter gets an API view and an error handler, both built around this activity.
     */
    @Override public SentOfferDetailsPresenter createPresenter() {
        return new SentOfferDetailsPresenter(
            new ActivityApiView(this),
            new ApiErrorHandler(this)
        );
    }
}
