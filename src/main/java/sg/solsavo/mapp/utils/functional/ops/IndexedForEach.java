package sg.solsavo.mapp.utils.functional.ops;

import sg.solsavo.mapp.utils.functional.ops.consumers.PairConsumer;

/**
 * As per the name, it is something like {@link Iterable}.
 */
public interface IndexedForEach<T> {

    /**
     * For each of the item offered
     *
     * @param consumer value and index
     */
    void forEachIndexed(PairConsumer<T, Integer> consumer);
}
