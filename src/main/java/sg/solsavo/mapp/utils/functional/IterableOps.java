/*
 * Static entry points that build Filter and IterationBase objects over an Iterable.
 */
package sg.solsavo.mapp.utils.functional;

import sg.solsavo.mapp.utils.functional.ops.Filter;
import sg.solsavo.mapp.utils.functional.ops.IterationBase;
import sg.solsavo.mapp.utils.functional.ops.functions.ValueMapper;

public class IterableOps {

    /**
     * Collects the values matching the predicate, keyed by their position.
     */
    public static <T> Filter<T, androidx.collection.ArrayMap<Integer, T>> filterOf(Iterable<T> values) {
        // The values are walked each time filter is called, not when filterOf is called. Matches
        // are keyed by their 0-based position. For example, with a, b and c and a predicate that
        // matches b and c, the map is {1: b, 2: c}. A null Boolean from the predicate throws on
        // unboxing.
        return predicate -> {
            androidx.collection.ArrayMap map = new androidx.collection.ArrayMap();
            int index = 0;
            for (Object value : values) {
                if ((Boolean) ((ValueMapper)predicate).apply(value)) map.put(index, value);
                index++;
            }
            return new MapSupplier(map);
        };
    }

    public static <T> IterationBase<T> iterationOf(Iterable<T> iterable) {
        return new IterableAdapter(iterable);
    }

}
