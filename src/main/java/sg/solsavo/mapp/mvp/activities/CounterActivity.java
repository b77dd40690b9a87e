package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.parceler.Parcels;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.fragments.CounterFragment;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Offer;

/**
 * Hosts the counter-offer form for an offer or counter. Opened for result with request code
 * 1003; a sent counter comes back as RESULT_FIRST_USER.
 */
public class CounterActivity extends GenericPresenterActivity {

    /**
     * The form is the same whether the offer is replied to or is one the user made, taken as the
     * start of a new reply (useToReply), and with or without the trades button on the caller.
     */
    public static void startCounter(Activity activity, Offer offer, boolean hasTradesBtn, boolean useToReply) {
        Intent intent = new Intent(activity, CounterActivity.class);
        intent.putExtra(Offer.KEY_OFFER, Parcels.wrap(offer));
        // The caller's onActivityResult has to check request code 1003.
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * The toolbar's counter button of the offer screen: a reply to the offer shown.
     */
    public static void openOffer(Activity activity, Offer offer) {
        startCounter(activity, offer, false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_counter);
        AppToolbar toolbar = findViewById(R.id.activity_counter_tb);
        toolbar.getToolbarBuilder().setTitle(R.string.counter_title);
        // Closing from the toolbar sets no result, so the caller gets RESULT_CANCELED.
        toolbar.getToolbarBuilder().setNavigationIconClickListener(v -> finish());
        // Only on first creation: after a restore the fragment manager brings the fragment back,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // Reads the extra that startCounter wrote.
            Offer offer = Parcels.unwrap(getIntent().getParcelableExtra(Offer.KEY_OFFER));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_counter_container,
                            CounterFragment.newInstance(offer),
                            CounterFragment.class.getName())
                    .commit();
        }
    }
}
