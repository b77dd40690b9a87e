/*
 * Subclasses supply the pages and the tab labels array. canSelect can veto a tab change, and
 * onFragmentSelected and onCurrentPageSelected report what was chosen. Starting positions are
 * written into the arguments by withSelectedPositions and read in onCreateView before the page
 * list is built.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import app.adapters.list.FragmentListAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.SwipeControlViewPager;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabItemData;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TabSelectionFilter;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTabManager;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * Hosts a row of tab buttons over a ViewPager with swiping turned off. Selected positions may be
 * nested: the first entry picks this level's tab and the rest are passed to the selected child.
 */
public abstract class TriggerTabFragment<F extends Fragment> extends PresenterHostFragment implements TabSelectionFilter {

    protected TextView labelTV;

    protected TriggerTab triggerTab;

    protected SwipeControlViewPager viewPager;
    /**
     * Tab opened after the first layout; 0 is the ViewPager's default page and needs no action.
     */
    private int initialPosition = 0;
    private List<F> tabFragments;
    private Unbinder unbinder;
    private boolean allowTabSelection = true;
    private int[] pendingPositions;
    /**
     * Stores canSelect's answer in allowTabSelection, and each tab's click handler checks that
     * stored value before changing page.
     */
    private TabSelectionFilter tabFilter = (t1, position) -> {
        allowTabSelection = canSelect(t1, position);
        return allowTabSelection;
    };

    protected abstract List<F> createFragments();

    protected void onViewBound() {

    }

    /**
     * Built once, on first use. The selected child receives the remaining positions here, so
     * readSelectedPositions must have run first, as it does in onCreateView: with positions [1, 2]
     * the child at index 1 is given [2].
     */
    protected List<F> getTabFragments() {
        if (tabFragments == null) {
            tabFragments = createFragments();
            // The rest of the positions go to the child only when the child list is long enough
            // and the selected child is itself a TriggerTabFragment.
            if (tabFragments.size() > initialPosition && tabFragments.get(initialPosition) instanceof TriggerTabFragment) {
                ((TriggerTabFragment)tabFragments.get(initialPosition)).readSelectedPositions(getPendingPositions());
            }
        }
        return tabFragments;
    }

    protected abstract int getTabsArrayRes();

    private List<TabItemData> createTabItems() {
        // One tab per label, and each label index is also the page index, so the array must be no
        // longer than the list from createFragments().
        String[] labels = getResources().getStringArray(getTabsArrayRes());
        List<TabItemData> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            // Copied because the lambda needs an effectively final value, which the loop counter
            // is not.
            int which = i;
            list.add(new TabItemData(labels[i], button -> {
                if (allowTabSelection) {
                    selectPage(which);
                }
            }));
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trigger_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Read before onViewBound and getTabFragments so that initialPosition is known when the
        // pages are built.
        if (getArguments() != null && getArguments().containsKey("SELECTED_POSITIONS_KEY")) {
            readSelectedPositions(getArguments().getIntArray("SELECTED_POSITIONS_KEY"));
        }
        onViewBound();

        TriggerTabManager tabManager = triggerTab.getManager();
        tabManager.addItems(createTabItems());
        tabManager.commit();

        triggerTab.getTabManager().setInterceptor(tabFilter);
        viewPager.setPagingEnabled(false); //disable default viewPager swipe
        viewPager.setAdapter(new FragmentListAdapter<F>(getTabFragments(), getChildFragmentManager()));
        // Keeps every page alive: with 3 tabs the limit is 2. With one tab it is 0, which
        // ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount() - 1);
        // Posted so the selection runs after the tab row and pager are attached.
        viewPager.post(this::selectInitialTab);
        return view;
    }

    @Override
    public boolean canSelect(TabItemData tabItem, int position) {
        //  should overwrite this method
        return true;
    }

    private void selectInitialTab() {
        if (initialPosition != 0) {
            triggerTab.setSelected(initialPosition);
            selectPage(initialPosition);
        }
    }

    protected void onFragmentSelected(F fragment) {
        //override to handle selection
    }

    protected void onCurrentPageSelected(int position) {
        //override to handle selection of current page
    }

    /**
     * Tapping the page already shown only calls onCurrentPageSelected; any other page is shown
     * without animation and reported to onFragmentSelected.
     */
    private void selectPage(int position) {
        if (isCurrentPage(position)) {
            onCurrentPageSelected(position);
        } else {
            setCurrentPage(position);
            selectFragment(position);
        }
    }

    public void selectFragment(int position) {
        onFragmentSelected(getTabFragments().get(position));
    }

    private void setCurrentPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false); //do not smooth animate this transition
        }
    }

    private boolean isCurrentPage(int position) {
        return viewPager.getCurrentItem() == position;
    }

    private int[] getPendingPositions() {
        return pendingPositions;
    }

    protected static <F extends TriggerTabFragment> F withSelectedPositions(F fragment, int[] tabPositions) {
        Bundle bundle = new Bundle();
        if (tabPositions != null) {
            // A null or empty array leaves the key out, so onCreateView skips it and the first tab
            // opens; the arguments are replaced in either case.
            if (tabPositions.length != 0) {
                bundle.putIntArray("SELECTED_POSITIONS_KEY", tabPositions);
            }
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For [2, 0, 1] it sets initialPosition to 2 and pendingPositions to [0, 1]. With a single
     * entry pendingPositions keeps its old value, and null or empty input changes nothing.
     */
    private void readSelectedPositions(int[] tabPositions) {
        if (tabPositions != null && tabPositions.length > 0) {
            initialPosition = tabPositions[0];
            if (tabPositions.length > 1) {
                pendingPositions = new int[tabPositions.length - 1];
                //source, sourcePosition, destination,destinationPosition,size
                System.arraycopy(tabPositions, 1, pendingPositions, 0, tabPositions.length - 1);
            }
        }
    }

    protected void setLabelRes(int textRes) {
        setLabel(UiUtils.getString2(textRes));
    }

    protected void setLabel(String sectionText) {
        // A null text hides the label rather than showing it empty.
        if (sectionText != null) {
            labelTV.setVisibility(View.VISIBLE);
            labelTV.setText(sectionText);
        } else {
            labelTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the base cleanup; unbinder is still null if onCreateView never ran.
        unbindViews();
        super.onDestroyView();
    }

    private void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
