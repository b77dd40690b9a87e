package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ReceivedOffersPresenter;
import trade.views.ItemPagedView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.pojos.notifications.NotificationAlert;

/**
 * The received-offers list, with a search filter for indication or firm offers.
 */
public class OfferTypeTradesFragment extends TradesBaseFragment<ItemPagedView, ReceivedOffersPresenter> {

    public static OfferTypeTradesFragment newInstance(int position) {
        OfferTypeTradesFragment fragment = new OfferTypeTradesFragment();
        fragment.setArguments(TradesBaseFragment.createArguments(position));
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each list of my trades loads its first page once its view exists, as the drafts do.
        reload();
    }

    @Override
    protected List<DropDownOption> getFilterItems() {
        //filter by Indication/Firm offer
        List<DropDownOption> list = new ArrayList<>();
        // The ids 1 and 2 become the filter id that is passed to presenter.loadPage.
        list.add(DropDownOption.create(Long.valueOf(1L),
                                       getString(R.string.indication_offer)));
        list.add(DropDownOption.create(Long.valueOf(2L),
                                       getString(R.string.firm_offer)));
        return list;
    }

    @Override
    protected void onItemSelected(int notificationGroup) {
        super.onItemSelected(notificationGroup);

        // When a notification of the group F type arrives, the current search is sent again so the
        // list takes it in.
        if (NotificationAlert.isTypeGroupF(notificationGroup)) {
            reapplySearch();
        }
    }

    @Override
    public ReceivedOffersPresenter createPresenter() {
        ReceivedOffersPresenter presenter = new ReceivedOffersPresenter(new ApiErrorHandler(getActivity()));
        // The position the fragment was made for says which list of my trades it shows.
        presenter.setList(getArguments().getInt("POSITION_KEY"));
        return presenter;
    }
}
