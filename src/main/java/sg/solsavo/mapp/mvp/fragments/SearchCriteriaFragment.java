package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.list.OfferSearchAdapter;
import app.adapters.list.RegionAdapter;
import app.presenter.SearchCriteriaPresenter;
import trade.views.SearchCriteriaView;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.offer_search_view_holder.OfferSearchRecipientStyler;
import sg.solsavo.mapp.pojos.new_trade.responce_models.Commodity;
import sg.solsavo.mapp.pojos.notification.NotificationItem;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchCriteriaRequest;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchLookups;
import sg.solsavo.mapp.pojos.search.search_criteria.SearchRegion;
import sg.solsavo.mapp.pojos.search.search_criteria.timing_range.TimingRange;
import sg.solsavo.mapp.pojos.search.search_criteria.unit_range.UnitRange;

/**
 * Offer search: the user chooses what to do (buy or sell), regions, commodities, quantity ranges
 * and a timing range (nothing chosen means any), then sees the matching offers, without their
 * owners, and asks to be invited or ignores each.
 */
public class SearchCriteriaFragment extends BaseMvpFragment<SearchCriteriaView, SearchCriteriaPresenter>
        implements SearchCriteriaView {

    View criteriaContainer;
    RadioGroup typeRG;
    RecyclerView regionsRV;
    TextView commoditiesTV;
    TextView quantityTV;
    TextView timingTV;
    Button searchBtn;
    View resultsContainer;
    Button editBtn;
    RecyclerView resultsRV;
    TextView noResultsTV;

    private RegionAdapter regionAdapter;
    private OfferSearchAdapter resultsAdapter;

    private final List<Commodity> commodities = new ArrayList<>();
    private final List<UnitRange> unitRanges = new ArrayList<>();
    private final List<TimingRange> timingRanges = new ArrayList<>();
    private boolean[] chosenCommodities = new boolean[0];
    private boolean[] chosenUnitRanges = new boolean[0];
    /**
     * Index in timingRanges, -1 for any time.
     */
    private int chosenTiming = -1;

    public static SearchCriteriaFragment newInstance() {
        return new SearchCriteriaFragment();
    }

    @Override
    public SearchCriteriaPresenter createPresenter() {
        return new SearchCriteriaPresenter(getCachedSource(), getSource());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflateLayout(R.layout.fragment_search_criteria, inflater, container);
        criteriaContainer = v.findViewById(R.id.search_criteria_container);
        typeRG = v.findViewById(R.id.search_criteria_type_rg);
        regionsRV = v.findViewById(R.id.search_criteria_regions_rv);
        commoditiesTV = v.findViewById(R.id.search_criteria_commodities_tv);
        quantityTV = v.findViewById(R.id.search_criteria_quantity_tv);
        timingTV = v.findViewById(R.id.search_criteria_timing_tv);
        searchBtn = v.findViewById(R.id.search_criteria_search_btn);
        resultsContainer = v.findViewById(R.id.search_criteria_results_container);
        editBtn = v.findViewById(R.id.search_criteria_edit_btn);
        resultsRV = v.findViewById(R.id.search_criteria_results_rv);
        noResultsTV = v.findViewById(R.id.search_criteria_no_results_tv);

        // Neither list is paged, so their footer row stays empty.
        regionAdapter = new RegionAdapter(region -> { }) {
            @Override
            protected int getFooterLayoutRes() {
                return R.layout.list_footer_empty;
            }
        };
        regionsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        regionsRV.setNestedScrollingEnabled(false);
        regionsRV.setAdapter(regionAdapter);

        resultsAdapter = new OfferSearchAdapter((result, action) -> presenter.onAction(result, action),
                new OfferSearchRecipientStyler()) {
            @Override
            protected int getFooterLayoutRes() {
                return R.layout.list_footer_empty;
            }
        };
        resultsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultsRV.setAdapter(resultsAdapter);

        commoditiesTV.setOnClickListener(view -> chooseCommodities());
        quantityTV.setOnClickListener(view -> chooseUnitRanges());
        timingTV.setOnClickListener(view -> chooseTiming());
        searchBtn.setOnClickListener(view -> presenter.search(buildCriteria()));
        editBtn.setOnClickListener(view -> showCriteria());
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadLookups();
    }

    /**
     * The criteria as chosen on the screen.
     */
    SearchCriteriaRequest buildCriteria() {
        SearchCriteriaRequest criteria = new SearchCriteriaRequest();
        criteria.selfNegotiationTypeId = typeRG.getCheckedRadioButtonId() == R.id.search_criteria_sell_rb
                ? SearchCriteriaRequest.SELL : SearchCriteriaRequest.BUY;
        criteria.regions = new ArrayList<>();
        for (SearchRegion region : regionAdapter.getDisplayedItems()) {
            if (region.isSelected()) criteria.regions.add(region);
        }
        criteria.commodities = chosen(commodities, chosenCommodities);
        criteria.unitRanges = chosen(unitRanges, chosenUnitRanges);
        criteria.timingRange = chosenTiming >= 0 && chosenTiming < timingRanges.size() ? timingRanges.get(chosenTiming) : null;
        return criteria;
    }

    private static <T> List<T> chosen(List<T> items, boolean[] checked) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < items.size() && i < checked.length; i++) {
            if (checked[i]) out.add(items.get(i));
        }
        return out;
    }

    private void chooseCommodities() {
        String[] names = new String[commodities.size()];
        for (int i = 0; i < names.length; i++) names[i] = commodities.get(i).getLabel();
        chooseMany(R.string.search_criteria_commodities, names, chosenCommodities,
                () -> showChoice(commoditiesTV, R.string.search_criteria_commodities, names, chosenCommodities));
    }

    private void chooseUnitRanges() {
        String[] names = new String[unitRanges.size()];
        for (int i = 0; i < names.length; i++) names[i] = unitRanges.get(i).label;
        chooseMany(R.string.search_criteria_quantity, names, chosenUnitRanges,
                () -> showChoice(quantityTV, R.string.search_criteria_quantity, names, chosenUnitRanges));
    }

    private void chooseMany(int title, String[] names, boolean[] checked, Runnable onDone) {
        if (getActivity() == null || names.length == 0) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> onDone.run())
                .show();
    }

    private void chooseTiming() {
        if (getActivity() == null) return;
        String[] names = new String[timingRanges.size() + 1];
        names[0] = getString(R.string.search_criteria_any);
        for (int i = 0; i < timingRanges.size(); i++) names[i + 1] = timingRanges.get(i).label;
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.search_criteria_timing)
                .setSingleChoiceItems(names, chosenTiming + 1, (dialog, which) -> {
                    chosenTiming = which - 1;
                    timingTV.setText(getString(R.string.search_criteria_choice, getString(R.string.search_criteria_timing),
                            names[which]));
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * "Title: a, b" with the chosen names, or "Title: Any".
     */
    private void showChoice(TextView field, int title, String[] names, boolean[] checked) {
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < names.length && i < checked.length; i++) {
            if (checked[i]) picked.add(names[i]);
        }
        String value = picked.isEmpty() ? getString(R.string.search_criteria_any) : android.text.TextUtils.join(", ", picked);
        field.setText(getString(R.string.search_criteria_choice, getString(title), value));
    }

    private void showCriteria() {
        resultsContainer.setVisibility(View.GONE);
        criteriaContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLookups(SearchLookups lookups) {
        if (lookups == null) return;
        if (lookups.regions != null) regionAdapter.replaceItems(lookups.regions);
        commodities.clear();
        if (lookups.commodities != null) commodities.addAll(lookups.commodities);
        chosenCommodities = new boolean[commodities.size()];
        unitRanges.clear();
        if (lookups.unitRanges != null) unitRanges.addAll(lookups.unitRanges);
        chosenUnitRanges = new boolean[unitRanges.size()];
        commoditiesTV.setText(getString(R.string.search_criteria_choice, getString(R.string.search_criteria_commodities),
                getString(R.string.search_criteria_any)));
        quantityTV.setText(getString(R.string.search_criteria_choice, getString(R.string.search_criteria_quantity),
                getString(R.string.search_criteria_any)));
    }

    @Override
    public void showTimingRanges(List<TimingRange> ranges) {
        timingRanges.clear();
        if (ranges != null) timingRanges.addAll(ranges);
        chosenTiming = -1;
        timingTV.setText(getString(R.string.search_criteria_choice, getString(R.string.search_criteria_timing),
                getString(R.string.search_criteria_any)));
    }

    @Override
    public void showResults(List<NotificationItem> results) {
        List<NotificationItem> items = results == null ? new ArrayList<>() : results;
        resultsAdapter.replaceItems(items);
        noResultsTV.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        criteriaContainer.setVisibility(View.GONE);
        resultsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResultChanged(NotificationItem result) {
        resultsAdapter.updateItem(result);
    }
}
