package sg.solsavo.mapp.pojos.data;

import lombok.Getter;
import lombok.Setter;
import sg.solsavo.mapp.pojos.DropDownOption;

public class ValueItem extends SectionItem {

    @Getter @Setter private DropDownOption item;

    public ValueItem() {
    }

    /**
     * Copies only the dropdown item. The id, sortOrder and changed flag are left at their
     * defaults.
     */
    public ValueItem(final ValueItem valueItem) {
        setItem(valueItem.item);
    }

    /**
     * A row without a chosen value is blank and is not sent.
     */
    public boolean isEmpty() {
        return item == null || item.getValue() == null;
    }

    /**
     * A row the counterpart deleted is locked: it is shown but cannot be edited.
     */
    public boolean isBlocked() {
        return isDeleted();
    }

    /**
     * Equality rests only on the dropdown value. An item with a null value is never equal to
     * anything, not even to itself.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ValueItem))
            return false;
        if (item == null || item.getValue() == null)
            return false;
        final ValueItem valueItem = (ValueItem) obj;
        if (valueItem.getItem() == null || valueItem.getItem().getValue() == null)
            return false;
        return item.getValue().equals(valueItem.getItem().getValue());
    }
}
