package sg.solsavo.mapp.mvp.fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ReceivedOffersPresenter;

import sg.solsavo.mapp.R;

/**
 * My trades: offers and requests for sale as tabs, each with the sent and the received list as
 * tabs under it.
 */
public class TradesTabFragment extends TriggerTabFragment<Fragment> {

    /**
     * -1 for the top level, 0 for the offers, 1 for the requests for sale.
     */
    private static final String KEY_GROUP = "TradesTabFragment.Group";

    /**
     * The selected positions are a top-level tab and then a list tab, e.g. {1, 1} for the sent
     * requests for sale (offers list sent then received, requests for sale received then sent).
     */
    public static TradesTabFragment newInstance(int[] selectedPositions) {
        TradesTabFragment fragment = withSelectedPositions(new TradesTabFragment(), selectedPositions);
        // Relies on withSelectedPositions having set arguments; the top level is marked with -1.
        fragment.getArguments().putInt(KEY_GROUP, -1);
        return fragment;
    }

    private static TradesTabFragment newGroup(int group) {
        TradesTabFragment fragment = withSelectedPositions(new TradesTabFragment(), null);
        fragment.getArguments().putInt(KEY_GROUP, group);
        return fragment;
    }

    private int getGroup() {
        // Missing arguments or a missing key count as the top level.
        return getArguments() == null ? -1 : getArguments().getInt(KEY_GROUP, -1);
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> pages = new ArrayList<>();
        // Each group's page order must match its tabs array, e.g. group 0 is sent then received.
        switch (getGroup()) {
            case 0:
                pages.add(OfferTypeTradesFragment.newInstance(ReceivedOffersPresenter.LIST_SENT_OFFERS));
                pages.add(OfferTypeTradesFragment.newInstance(ReceivedOffersPresenter.LIST_RECEIVED_OFFERS));
                break;
            case 1:
                // The lists are numbered across the tabs (the trade rows' modes): 2 and 3.
                pages.add(OfferTypeTradesFragment.newInstance(ReceivedOffersPresenter.LIST_RECEIVED_RFS));
                pages.add(OfferTypeTradesFragment.newInstance(ReceivedOffersPresenter.LIST_SENT_RFS));
                break;
            default:
                pages.add(newGroup(0));
                pages.add(newGroup(1));
                break;
        }
        return pages;
    }

    @Override
    protected int getTabsArrayRes() {
        if (getGroup() == -1) return R.array.trades_negotiation_tabs;
        // Any group other than -1 and 0 takes the request-for-sale tabs.
        return getGroup() == 0 ? R.array.trades_direction_tabs : R.array.trades_rfs_direction_tabs;
    }

    @Override
    protected void onViewBound() {
        // The nested tabs show no label.
        setLabel(null);
    }

    /**
     * Tapping the list already shown reloads it.
     */
    @Override
    protected void onCurrentPageSelected(int position) {
        Fragment page = getTabFragments().get(position);
        // Top-level pages are TradesTabFragments, so tapping the current top-level tab reloads
        // nothing.
        if (page instanceof TradesBaseFragment) {
            ((TradesBaseFragment<?, ?>) page).reload();
        }
    }
}
