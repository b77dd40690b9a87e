/*
 * Shows drafts as a refreshable, filterable trade list with viewing of others turned off, sending
 * deletions to a DraftsPresenter. It loads when the view is created, reapplies the current search
 * on refresh and offers four offer-type filters.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.item_trade.ItemTrade;

import app.presenter.DraftsPresenter;
import trade.views.RefreshableView;

public class DraftsFragment extends TradesBaseFragment<RefreshableView, DraftsPresenter> implements RefreshableView {
    @Override
    protected CharSequence getEmptyMessage() {
        return getString(R.string.drafts);
    }

    /**
     * Stores the position under POSITION_KEY in the arguments bundle so it survives re-creation of
     * the fragment by the system.
     */
    public static DraftsFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("POSITION_KEY", position);

        DraftsFragment fragment = new DraftsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts after super.onViewCreated() so the base classes have set up the view and
        // presenter first.
        reload();
    }

    @Override
    public void onItemAction(ItemTrade tradeItem, int clickType) {
        // click type 0 requests deletion of the draft
        if (clickType == 0) {
            // Any other click type is ignored here.
            presenter.deleteDraft(tradeItem.getId());
        }
    }

    @Override
    public void onRefresh() {
        reapplySearch();
    }

    @Override
    protected boolean canViewOthers() {
        return false;
    }

    @Override
    protected List<DropDownOption> getFilterItems() {
        List<DropDownOption> filterList = new ArrayList<>();
        // Filter ids run 1 to 4 in display order.
        filterList.add(DropDownOption.create(1L, getString(R.string.indication_offer)));
        filterList.add(DropDownOption.create(2L, getString(R.string.firm_offer)));
        filterList.add(DropDownOption.create(3L, getString(R.string.indication_rfs)));
        filterList.add(DropDownOption.create(4L, getString(R.string.firm_rfs)));

        return filterList;
    }

    @Override
    public DraftsPresenter createPresenter() {
        // Mosby calls this to obtain the presenter, which gets its own ApiErrorHandler built from
        // the current activity.
        return new DraftsPresenter(new ApiErrorHandler(getActivity()));
    }
}
