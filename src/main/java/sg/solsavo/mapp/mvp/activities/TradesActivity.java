package sg.solsavo.mapp.mvp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.adapters.list.TradeAdapter;
import app.presenter.ReceivedOffersPresenter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.fragments.TradesTabFragment;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.utils.OfferViewBtnConfig;

/**
 * My trades: the offers and requests for sale the user sent and received, as tabs; a trade opens
 * its details.
 */
public class TradesActivity extends GenericPresenterActivity implements TradeAdapter.SelectListener {

    private static final String KEY_POSITIONS = "TradesActivity.Positions";

    AppToolbar toolbar;

    /**
     * Opens my trades on the given tabs: the trade kind (0 offers, 1 requests for sale) and then
     * the list (offers: 0 sent, 1 received; requests for sale: 0 received, 1 sent); without
     * positions the sent offers show.
     */
    public static void startTrades(Context context, int... tabPositions) {
        Intent intent = new Intent(context, TradesActivity.class);
        intent.putExtra(KEY_POSITIONS, tabPositions);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_trades);
        toolbar = findViewById(R.id.activity_trades_tb);

        ToolbarBuilder builder = toolbar.getToolbarBuilder();
        builder.setTitle(R.string.my_trades_title);
        builder.setNavigationIconClickListener(v -> finish());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_trades_container,
                            TradesTabFragment.newInstance(getIntent().getIntArrayExtra(KEY_POSITIONS)))
                    .commit();
        }
    }

    /**
     * The list the trade was tapped in says how it opens: a sent trade shows the replies to it, a
     * received one the offer itself.
     */
    @Override
    public void onItemSelected(ItemTrade trade, int list) {
        long ownerId = trade.createdByID == null ? -1 : trade.createdByID;
        switch (list) {
            case ReceivedOffersPresenter.LIST_SENT_OFFERS:
                SentOfferDetailsActivity.start(this, trade.getId(), ownerId, trade.name);
                break;
            case ReceivedOffersPresenter.LIST_SENT_RFS:
                SentRFSDetailsActivity.start(this, trade.getId(), ownerId, trade.name);
                break;
            default:
                ReceivedSentOfferActivity.startWithOwner(this, false, trade.getId(), ownerId,
                        OfferViewBtnConfig.createFromNotification(0));
                break;
        }
    }
}
