/*
 * Pager adapter backed by a fragment list from the caller. The page count is the list size, and
 * page i is the fragment at index i.
 */
package app.adapters.list;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private List<F> fragments;

    public FragmentListAdapter(List<F> fragments, FragmentManager fm) {
        super(fm);
        // The list is kept by reference, so later changes by the caller change what getCount and
        // getItem return.
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
