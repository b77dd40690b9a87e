/*
 * Hosts DraftsFragment for list DRAFTS_LIST and opens a tapped draft in NewTradeActivity with the
 * draft's id. When that form answers RESULT_OK for REQUEST_NEW_TRADE, the hosted fragment reruns
 * its current search so the list shows the change.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.adapters.list.TradeAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.fragments.DraftsFragment;
import sg.solsavo.mapp.mvp.fragments.TradesBaseFragment;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;

/**
 * The user's drafts: searched by keyword and type, deleted from a row's menu, and opened into the
 * new trade form to finish them.
 */
public class DraftsActivity extends GenericPresenterActivity implements TradeAdapter.SelectListener {

    /**
     * The position of the drafts list: the trade rows show their drafts menu.
     */
    static final int DRAFTS_LIST = 4;

    /**
     * NewTradeActivity answers with this request code.
     */
    private static final int REQUEST_NEW_TRADE = 1005;

    AppToolbar toolbar;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DraftsActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_trades);
        toolbar = findViewById(R.id.activity_trades_tb);

        ToolbarBuilder builder = toolbar.getToolbarBuilder();
        builder.setTitle(R.string.drafts_title);
        builder.setNavigationIconClickListener(v -> finish());

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_trades_container, DraftsFragment.newInstance(DRAFTS_LIST))
                    .commit();
        }
    }

    /**
     * A draft opens in the form of its side: requests for sale in the buy form.
     */
    @Override
    public void onItemSelected(ItemTrade draft, int list) {
        // Example: a draft whose typeID is a request-for-sale type opens with 2; any other type,
        // or a null typeID, opens with 1.
        int negotiationType = draft.typeID != null && Offer.isRFSType(draft.typeID) ? 2 : 1;
        NewTradeActivity.startForResultWithOfferId(this, negotiationType, draft.getId());
    }

    /**
     * A draft sent or saved again from the form has changed: the list is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == REQUEST_NEW_TRADE && resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_trades_container);
            // Only a TradesBaseFragment can rerun its search; any other fragment is left alone.
            if (fragment instanceof TradesBaseFragment) {
                ((TradesBaseFragment<?, ?>) fragment).reapplySearch();
            }
        }
    }
}
