package sg.solsavo.mapp.pojos.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class OrderedItems<T extends SectionItem> {

    @Getter @Setter private String note;
    @Setter private boolean changed;

    /**
     * Insertion-ordered map keyed by slot; a reserved slot holds null until putItem fills it.
     */
    private LinkedHashMap<Integer, T> itemMap = new LinkedHashMap<>();

    @Getter @Setter private List<T> items = new ArrayList<>();

    // Keeps the slot's position without an item yet.
    public void reserveSlot(final Integer slot) {
        itemMap.put(slot, null);
    }

    public void putItem(final Integer slot, final T item) {
        itemMap.put(slot, item);
    }

    public String getNonEmptyNote() {
        return "".equals(note) ? null : note;
    }

    /**
     * Removing an unknown slot does nothing.
     */
    public void removeItem(Integer slot) {
        itemMap.remove(slot);
    }

    /**
     * Items are ordered by sortOrder, not by slot. A reserved slot that has no item yet is
     * left out of the list.
     */
    public List<T> getSortedItems() {
        final List<T> list = new ArrayList<>();
        for (Integer slot : itemMap.keySet()) {
            final T item = itemMap.get(slot);
            if (item != null) {
                list.add(item);
            }
        }
        Collections.sort(list);
        return list;
    }

    public boolean isChanged() {
        return changed;
    }
}
