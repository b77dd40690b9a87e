package sg.solsavo.mapp.pojos.data;

import lombok.Getter;
import lombok.Setter;

public abstract class SectionItem implements Comparable<SectionItem> {

    @Getter private Long id;
    @Getter @Setter private int sortOrder;
    @Setter private boolean changed;
    /**
     * Set on items the counterpart removed; they stay in the list and are shown read-only.
     */
    @Getter @Setter private boolean deleted;

    /**
     * Subtraction keeps the sign right only while the difference fits in an int; extreme sortOrder
     * values can overflow and flip it.
     */
    @Override
    public int compareTo(SectionItem o) {
        return sortOrder - o.getSortOrder();
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isChanged() {
        return changed;
    }
}
