/*
 * Its views and the row tap are wired by SearchRegionViewHolder_ViewBinding through
 * ButterKnife.bind. The selection lives in the SearchRegion model, which a tap changes in place,
 * and the check box only mirrors it.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.pojos.search.search_criteria.SearchRegion;

/**
 * Row of the region choices: a tap turns the region's selection over and reports it.
 */
public class SearchRegionViewHolder extends SimpleViewHolder<SearchRegion> {

    TextView nameTV;

    CheckBox selectedCB;

    private final SelectionListener listener;
    private SearchRegion region;

    public SearchRegionViewHolder(View itemView, SelectionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bind(SearchRegion item) {
        region = item;
        nameTV.setText(item.getLabel());
        selectedCB.setChecked(item.isSelected());
    }

    void onItemClick() {
        if (region == null) return;
        // The model is flipped first and the check box set from it, so both agree before the
        // listener hears of the change.
        region.setSelected(!region.isSelected());
        selectedCB.setChecked(region.isSelected());
        if (listener != null) listener.onRegionSelectionChanged(region);
    }

    public interface SelectionListener {
        void onRegionSelectionChanged(SearchRegion region);
    }
}
