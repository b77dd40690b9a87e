/*
 * Base for selectable options that expose a Long value and a String label. The label is the only
 * field offered to filtering, and subclasses can use the value-then-label string for equality.
 */
package sg.solsavo.mapp.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.recycler.filter.FilterableItem;

public abstract class OptionItem implements Serializable, FilterableItem {

    static final long serialVersionUID = -1L;

    public abstract String getLabel();

    public abstract Long getValue();

    /**
     * Null by default; PrivacyItem overrides it to return its display name.
     */
    public String getTitle(){
        return null;
    }

    protected String getStringRepresentation() {
        // Value 12 with label "USD" gives "12USD"; a null value or label prints as "null".
        return String.format("%s%s", this.getValue(), this.getLabel());
    }

    @Override
    public List<String> getFilterableFields() {
        List<String> result = new ArrayList<String>();
        result.add(this.getLabel());

        return result;
    }
}
