/*
 * Inflates a real search result row, binds it to a NotificationItem with a chosen status under
 * either the searcher style or the requester style, then taps every control a user could tap and
 * records the OfferSearchAction each tap reports. The assertions fix, for each style, which status
 * values offer actions (and in what order) and which offer none.
 */
package sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.notification.NotificationItem;

/** The actions a search row offers in each state: to the searcher on results and to the requester on the searches tab. */
@RunWith(RobolectricTestRunner.class)
public class OfferSearchRowTest {

    /**
     * Filled by the holder's listener; actionsOf clears it after binding, so only the taps it
     * makes are counted.
     */
    private final List<OfferSearchAction> chosen = new ArrayList<>();

    /** The row's actions, in button order, as the user can tap them (visible buttons, then the spec block). */
    private List<OfferSearchAction> actionsOf(OfferSearchStyle style, int status) {
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_offer_search_result, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        OfferSearchViewHolder holder = new OfferSearchViewHolder(row, (item, action) -> chosen.add(action), style);
        NotificationItem item = new NotificationItem();
        item.status = status;
        holder.bind(item);
        // Drops anything reported while binding, so the result holds tap results only.
        chosen.clear();
        // Buttons are tried in a fixed order, first then second, and hidden ones are skipped, so a
        // GONE button can never add an action.
        for (int id : new int[]{R.id.layout_osr_action_btn_1, R.id.layout_osr_action_btn_2}) {
            View button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) button.performClick();
        }
        View spec = row.findViewById(R.id.layout_osr_specs_layout_outer);
        if (spec.isClickable()) spec.performClick();
        // Copied because chosen is cleared and reused by the next call.
        return new ArrayList<>(chosen);
    }

    @Test
    public void searchResultsOfferAskAndIgnoreUntilAsked() {
        OfferSearchStyle searcher = new OfferSearchRecipientStyler();
        // Status 1 gives IGNORE before ASK_TO_BE_INVITED; statuses 2 and 7 leave nothing tappable.
        assertEquals(List.of(OfferSearchAction.IGNORE, OfferSearchAction.ASK_TO_BE_INVITED), actionsOf(searcher, 1));
        assertEquals(List.of(), actionsOf(searcher, 2));
        assertEquals(List.of(), actionsOf(searcher, 7));
    }

    @Test
    public void sentRequestsCancelWhilePendingDeleteOnceAnsweredAndOpenWhenApproved() {
        OfferSearchStyle requester = new OfferSearchOwnerStyler();
        assertEquals(List.of(OfferSearchAction.CANCEL), actionsOf(requester, 2));
        // Status 3 is the only requester case with two actions, listed in the order they were
        // tapped: buttons first, then the spec block.
        assertEquals(List.of(OfferSearchAction.DELETE, OfferSearchAction.OPEN_DETAILS), actionsOf(requester, 3));
        assertEquals(List.of(OfferSearchAction.DELETE), actionsOf(requester, 4));
        assertEquals(List.of(OfferSearchAction.DELETE), actionsOf(requester, 5));
    }
}
