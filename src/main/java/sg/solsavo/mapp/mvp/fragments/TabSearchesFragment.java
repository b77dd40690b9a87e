package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;

/**
 * Searches tab: the user's sent "ask to be invited" requests and the requests received about the
 * user's offers, each on its own page under the tab buttons.
 */
public class TabSearchesFragment extends TriggerTabFragment<Fragment> {

    public static TabSearchesFragment newInstance(Bundle extras, String menuItemId) {
        TabSearchesFragment f = new TabSearchesFragment();
        f.setArguments(withMenuItemId(extras, menuItemId));
        return f;
    }

    @Override
    protected List<Fragment> createFragments() {
        // The order must match the labels in searches_tab_pages: sent requests first, received
        // second.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new SentSearchesFragment());
        pages.add(new ReceivedRequestsFragment());
        return pages;
    }

    @Override
    protected int getTabsArrayRes() {
        return R.array.searches_tab_pages;
    }

    @Override
    protected void onViewBound() {
        setLabelRes(R.string.searches_tab_title);
    }

    /**
     * Tapping the page already shown reloads it.
     */
    @Override
    protected void onCurrentPageSelected(int position) {
        Fragment page = getTabFragments().get(position);
        // Pages of other types ignore the tap.
        if (page instanceof SearchRequestsFragment) {
            ((SearchRequestsFragment<?, ?>) page).reload();
        }
    }
}
