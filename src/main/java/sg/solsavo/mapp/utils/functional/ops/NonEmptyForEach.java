/*
 * The consumer receives the whole Iterable, called at most once.
 */
package sg.solsavo.mapp.utils.functional.ops;

import sg.solsavo.mapp.utils.functional.ops.consumers.ValueConsumer;

public interface NonEmptyForEach<T> {

    void forEachIfNotEmpty(ValueConsumer<Iterable<T>> consumer);
}
