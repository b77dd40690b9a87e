/*
 * Drop-down entry for a search region that adds a selection flag to DropDownOption. create sets
 * value and label, and PLACEHOLDER uses value -1 with a resource string resolved once when the
 * class loads.
 */
package sg.solsavo.mapp.pojos.search.search_criteria;

import java.io.Serializable;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.pojos.DropDownOption;
import sg.solsavo.mapp.utils.AppHelper;

public class SearchRegion extends DropDownOption implements Serializable {
    static final long serialVersionUID = -1L;

    public static final String SEARCH_REGION_LIST_KEY = "sg.solsavo.mapp.pojos.search.search_criteria.SearchRegionList";

    public static SearchRegion PLACEHOLDER = SearchRegion.create(-1L, AppHelper.getString(R.string.select_region_placeholder));

    /**
     * Package-private so SearchRegion$$Parcelable in this package reads and writes it directly.
     */
    boolean isSelected;
    public SearchRegion() {}
    public static SearchRegion create(long id, String name) {
        SearchRegion region = new SearchRegion();
        region.setValue(id);
        region.setLabel(name);
        return region;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
