/*
 * Shows a searchable, paged list of option items to pick from, with the presenter chosen by the
 * ApiAction carried in the launching Intent. launch packs the AdditionalData, the model class and
 * the action into extras. createPresenter reads the action back, and onCreate unwraps the rest,
 * wires the toolbar, the search filter and the adapter, then asks the presenter for the first
 * page. The presenter drives the screen through the GenericListView callbacks. When the activity
 * is destroyed, it posts the tapped item, or a fresh model instance, on RxBus.
 */
package sg.solsavo.mapp.mvp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.parceler.Parcels;

import app.adapters.list.SimpleChooserAdapter;
import app.recycler.filter.FilterStrategy;
import app.presenter.ChooserPresenter;
import app.presenter.CountryPresenter;
import app.presenter.DataChooserPresenter;
import app.presenter.TemplateChooserPresenter;
import trade.views.GenericListView;

import lombok.Data;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.TcSimpleChooserViewHolder;
import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.api.request.ui.ViewVisibilityController;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.custom_views.EndlessRecyclerScrollListener;
import sg.solsavo.mapp.custom_views.app_search_view.AppSearchView;
import sg.solsavo.mapp.custom_views.app_search_view.SearchController;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.custom_views.app_toolbar.ToolbarBuilder;
import sg.solsavo.mapp.pojos.OptionItem;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.UiUtils;

/**
 * Simple chooser activity
 */
public class TcSimpleChooserActivity<T extends OptionItem> extends BaseApiActivity<GenericListView<T>, ChooserPresenter<T>>
    implements GenericListView<T>, TcSimpleChooserViewHolder.ChooserListener {

    AppToolbar tb;
    AppSearchView sv;
    RecyclerView rv;
    TextView noResultsTv;

    View progressView;

    /**
     * Set by createPresenter from the launch Intent. onCreate and reloadWithSearch pass it on to
     * the presenter.
     */
    ApiAction requestType;

    private AdditionalData additionalData;

    private ApiCallback progressHelper;
    private EndlessRecyclerScrollListener scrollListener;

    SimpleChooserAdapter<T> adapter;

    /**
     * Read from the Intent in onCreate. It is used to cast the tapped item and to build an empty
     * item in createItem.
     */
    private Class<T> modelClass;

    ApiCallback extraParams;

    /**
     * The last item the user tapped; it stays null until onItemSelected runs.
     */
    private T selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_tc_simple_chooser);

        // Both keys must match the ones written in launch. The data extra is unwrapped with
        // Parceler.
        additionalData = Parcels.unwrap(getIntent().getParcelableExtra("TcSimpleSimpleChooserActivity_AdditionalData"));
        modelClass = (Class<T>) getIntent().getSerializableExtra("TcSimpleSimpleChooserActivity_Model_Class");

        // The presenter receives the data before loadCurrentPage is called at the end of onCreate.
        presenter.setAdditionalData(additionalData);

        ToolbarBuilder tbBuilder = tb.getToolbarBuilder();
        // getTitle is called directly, so additionalData must be non-null here.
        tbBuilder.setTitleText(additionalData.getTitle());
        tbBuilder.setNavigationIconClickListener(v -> finish());

        adapter = new SimpleChooserAdapter<T>(this);

        SearchController searchController = sv.getSearchController();
        // Search text filters the already loaded items through the adapter's filter rather than
        // issuing a new request.
        searchController.setFilterListener((s, l) -> {
            adapter.getFilter().filter(s);
        });
        searchController.attachRecyclerView(rv);

        rv.setAdapter(adapter);
        UiUtils.bindSearchResults(this, adapter, R.id.search_view_search_et, new View[]{rv});

        progressHelper = new ViewVisibilityController(progressView);
        presenter.setupToolbar(tb);
        presenter.loadCurrentPage(requestType, progressHelper);

    }

    /**
     * The listener is added only once, after the first page arrives through setItems; later calls
     * return early, so the list never gets two pagination listeners. The cast requires rv to use a
     * LinearLayoutManager.
     */
    private void addScrollListener() {
        if (scrollListener != null) {
            return;
        }
        scrollListener = new ChooserPaginationListener(this, (LinearLayoutManager) rv.getLayoutManager());
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * Returns the tapped item if there is one. Otherwise it builds a new instance from
     * modelClass's no-arg constructor by reflection, or reports the exception and returns null if
     * that fails.
     */
    private T createItem() {
        if (selectedItem != null) {
            return selectedItem;
        }
        try {
            return modelClass.newInstance();
        } catch (Exception e) {
            CrashReporter.ignoreException(e);
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first; the base class handles it only when the presenter
        // returns false.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void launch(Context context, TcSimpleChooserActivity.AdditionalData data,
                              ApiAction actionType, Class<?> modelClass) {
        Intent intent = new Intent(context, TcSimpleChooserActivity.class);
        intent.putExtra("TcSimpleSimpleChooserActivity_AdditionalData", Parcels.wrap(data));
        intent.putExtra("TcSimpleSimpleChooserActivity_Model_Class", modelClass);
        // The check throws before startActivity, so a null action never opens the screen.
        if (actionType == null) {
            throw new NullPointerException("You must pass request type to this section via initSection()");
        }
        actionType.writeToIntent(intent);
        context.startActivity(intent);
    }

    @Override
    public ChooserPresenter createPresenter() {
        requestType = ApiAction.fromIntent(getIntent());
        // Countries, quality templates and time zones get their own presenters; every other action
        // falls back to the plain ChooserPresenter.
        switch (requestType) {
            case GET_ALL_COUNTRIES:
                return new CountryPresenter(requestWindowTransitions());
            case GET_ALL_QUALITY_TEMPLATES:
                return new TemplateChooserPresenter(requestWindowTransitions());
            case GET_TIME_ZONE:
                return new DataChooserPresenter(requestWindowTransitions());
        }
        return new ChooserPresenter(requestWindowTransitions());
    }

    @Override
    public void setItems(List<T> data) {
        noResultsTv.setVisibility(View.GONE);
        adapter.replaceItems(data);
        addScrollListener();
    }

    @Override
    public void onItemSelected(OptionItem item) {
        // Class.cast throws ClassCastException when the item is not of the model class.
        selectedItem = modelClass.cast(item);
        presenter.onItemClick(item);
    }

    @Override
    public void appendItems(List<T> shipments) {
        noResultsTv.setVisibility(View.GONE);
        adapter.appendItems(shipments);
    }

    @Override
    public void startForResult(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getResultCount() {
        return adapter.getItemCount();
    }

    @Override
    public void setFilterStrategy(FilterStrategy<T> filterStrategy) {
        adapter.setFilterStrategy(filterStrategy);
    }

    @Override
    public void reloadWithSearch() {
        // A search always restarts at page 1 with the current search text.
        presenter.searchPage(requestType, 1, sv.getSearchText(), extraParams);
    }

    @Override
    public void stopLoading() {
        // Before the first setItems there is no listener, so nothing is reset.
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    @Override
    public void showNoResults(int msg) {
        noResultsTv.setVisibility(View.VISIBLE);
        noResultsTv.setText(msg);
    }

    @Override
    protected void onDestroy() {
        net.yslibrary.android.keyboardvisibilityevent.util.UIUtil.hideKeyboard(this);
        // Posts the result of this screen: the tapped item, an empty modelClass instance, or null
        // if building that instance failed.
        RxBus.getInstance().post(createItem());
        super.onDestroy();
    }


    @Data
    public static class AdditionalData {

        Long qualityTemplateId;

        String title;

        /**
         * Only the title is set; qualityTemplateId stays null.
         */
        public static AdditionalData create(String title) {
            AdditionalData data = new AdditionalData();
            data.setTitle(title);
            return data;
        }


        public AdditionalData() {
        }

        /**
         * equals also asks the other object's canEqual, so a subclass that narrows canEqual never
         * equals a plain AdditionalData.
         */
        protected boolean canEqual(Object other) {
            return other instanceof AdditionalData;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TcSimpleChooserActivity.AdditionalData)) return false;
            TcSimpleChooserActivity.AdditionalData other = (TcSimpleChooserActivity.AdditionalData) o;
            if (!other.canEqual(this)) return false;
            final Object this$title = this.getTitle();
            final Object other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
            final Object this$qualityTemplateId = this.getQualityTemplateId();
            final Object other$qualityTemplateId = other.getQualityTemplateId();
            if (this$qualityTemplateId == null ? other$qualityTemplateId != null : !this$qualityTemplateId.equals(other$qualityTemplateId))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A null field adds 43. With both fields null: (1*59+43)*59+43 = 6061.
            final int PRIME = 59;
            int result = 1;
            final Object $title = this.getTitle();
            result = result * PRIME + ($title == null ? 43 : $title.hashCode());
            final Object $qualityTemplateId = this.getQualityTemplateId();
            result = result * PRIME + ($qualityTemplateId == null ? 43 : $qualityTemplateId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "TcSimpleChooserActivity.AdditionalData(title=" + this.getTitle() + ", qualityTemplateId=" + this.getQualityTemplateId() + ")";
        }
    }

}
