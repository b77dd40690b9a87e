/*
 * Static change checks for single objects and for lists of ChangeChecker items; lists are compared
 * by size first, then item by item.
 */
package sg.solsavo.mapp.utils;

import java.util.Collections;
import java.util.List;

import trade.views.ChangeChecker;

public class ChangeDetector {

    /**
     * Both null counts as unchanged; a null paired with a value counts as changed.
     */
    public static boolean objectsDiffer(Object pOldObject, Object pNewObject){
        return ((pOldObject == null && pNewObject != null) ||
                (pOldObject != null && pNewObject == null) ||
                ((pOldObject != null) && !pOldObject.equals(pNewObject)));
    }

    /**
     * Walks list1's indices, so list2 must be at least as long as list1.
     */
    public static <T extends ChangeChecker> boolean anyItemChanged(List<T> list1, List<T> list2) {
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).isChanged(list2.get(i)))
                return true;
        }
        return false;
    }

    /**
     * Removes nulls from both lists in place, which changes the caller's lists; e.g. [a, null]
     * versus [a] then both have size 1 and go on to anyItemChanged.
     */
    public static <T extends ChangeChecker> boolean listsDiffer(List<T> list1, List<T> list2){
        if (list1 != null)
            list1.removeAll(Collections.singleton(null));
        if (list2 != null)
            list2.removeAll(Collections.singleton(null));
        if (list1 == null && list2 == null)
            return false;
        return (list1 == null && list2 != null) ||
                (list1 == null && list2.size() != 0) ||
                (list1 != null && list2 == null) ||
                (list1.size() != 0 && list2 == null) ||
                list1.size() != list2.size() ||
                anyItemChanged(list1, list2);
    }
}
