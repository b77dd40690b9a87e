/*
 * Hosts the trade creation form and picks a sale or a buy fragment by negotiation type. The static
 * starters put the type, and optionally an offer id or a parcelled Offer, into the intent.
 * onCreate reads them into fields, titles the toolbar and shows the progress view. Ten
 * milliseconds later, on the app's main handler, it adds the fragment unless one already exists
 * under the same tag. showFragment swaps in a new fragment built from the same fields, and
 * hideProgress hides the progress view.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import org.parceler.Parcels;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.mvp.fragments.BuyTradeFragment;
import sg.solsavo.mapp.mvp.fragments.NewTradeBaseFragment;
import sg.solsavo.mapp.mvp.fragments.SellTradeFragment;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;

public class NewTradeActivity extends GenericPresenterActivity {

    AppToolbar toolbar;
    View progress;

    /**
     * Read in onCreate, defaulting to 1, which is a sale, when absent; createFragment reads it, so
     * onCreate must run first.
     */
    private int negotiationType;
    /**
     * Set to -1 when the intent carries no offer id, as with start().
     */
    private long offerId;
    /**
     * Only startForResultWithOffer puts this extra into the intent.
     */
    private Offer offer;

    private NewTradeBaseFragment createFragment(long offerId, Offer offer) {
        // Negotiation type 1 is a sale
        if (negotiationType == 1) {
            return SellTradeFragment.newInstance(offerId, offer);
        }
        return BuyTradeFragment.newInstance(offerId, offer);
    }

    public static void startForResultWithOfferId(
            Activity activity,
            int negotiationType, Long offerId) {
        Intent intent = new Intent(activity, NewTradeActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_NegotiationType", negotiationType);
        intent.putExtra("sg.solsavo.mapp.Offer_OfferId", offerId);
        // Both for-result starters use request code 1005, so the caller gets either result under
        // that one code.
        activity.startActivityForResult(intent, 1005);
    }

    public static void startForResultWithOffer(
            Activity activity,
            int negotiationType, Offer offer) {
        Intent intent = new Intent(activity, NewTradeActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_NegotiationType", negotiationType);
        intent.putExtra("sg.solsavo.mapp.Offer_Offer", Parcels.wrap(offer));
        activity.startActivityForResult(intent, 1005);
    }

    public static void start(Context context, int negotiationType) {
        Intent intent = new Intent(context, NewTradeActivity.class);
        intent.putExtra("sg.solsavo.mapp.Offer_NegotiationType", negotiationType);
        context.startActivity(intent);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    public void showFragment() {
        final FragmentTransaction transaction = this.getSupportFragmentManager()
                                                    .beginTransaction();
        // Uses the same tag as onCreate, so the existence check there and later lookups find this
        // fragment.
        transaction.replace(R.id.activity_new_trade_container,
                createFragment(offerId, offer),
                NewTradeBaseFragment.class.getName()
        );
        // commitNow applies the swap before returning, unlike the deferred commit in onCreate.
        transaction.commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setLayout(R.layout.activity_new_trade_sale);

        this.negotiationType = this.getIntent()
                                   .getIntExtra("sg.solsavo.mapp.Offer_NegotiationType", 1);

        this.offerId = this.getIntent()
                           .getLongExtra("sg.solsavo.mapp.Offer_OfferId", -1L);

        this.offer = (Offer) Parcels.unwrap(this.getIntent()
                                                .getParcelableExtra("sg.solsavo.mapp.Offer_Offer"));

        final ToolbarBuilder builder = this.toolbar.getToolbarBuilder();
        // Type 1 gets the sale title and any other value the buy title, matching the choice in
        // createFragment.
        builder.setTitle(this.negotiationType == 1
                ? R.string.title_create_trade_sale
                : R.string.title_create_trade_buy);
        builder.setNavigationIconClickListener(v -> this.finish());

        this.progress.setVisibility(View.VISIBLE);
        App.getInstance()
           .getMainHandler()
           .postDelayed(() -> {
               // If the fragment manager already holds a fragment under this tag, as after it
               // restores state on recreation, nothing is added, so the form does not appear
               // twice.
               if (NewTradeActivity.this.getSupportFragmentManager()
                                        .findFragmentByTag(NewTradeBaseFragment.class.getName()) != null) {
                   return;
               }
               final FragmentTransaction transaction = NewTradeActivity.this.getSupportFragmentManager()
                                                                            .beginTransaction();
               transaction.add(R.id.activity_new_trade_container,
                       NewTradeActivity.this.createFragment(NewTradeActivity.this.offerId,
                               NewTradeActivity.this.offer
                       ),
                       NewTradeBaseFragment.class.getName()
               );
               // commit is asynchronous: the fragment is attached when the manager runs its
               // pending transactions.
               transaction.commit();
           }, 10);
    }
}
