/*
 * Wraps a possibly null Iterable for the two iteration contracts. A null iterable makes both
 * methods do nothing. forEachIfNotEmpty hands the whole iterable to the consumer at most once.
 * forEachIndexed walks it element by element with a counter.
 */
package sg.solsavo.mapp.utils.functional;

import sg.solsavo.mapp.utils.functional.ops.IterationBase;
import sg.solsavo.mapp.utils.functional.ops.consumers.PairConsumer;
import sg.solsavo.mapp.utils.functional.ops.consumers.ValueConsumer;

final class IterableAdapter extends IterationBase {

    final Iterable iterable;

    IterableAdapter(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public void forEachIfNotEmpty(ValueConsumer consumer) {
        Iterable iterable = this.iterable;
        boolean hasNext;
        boolean nonEmpty;
        // A first iterator is created only to check it for null, and a second one is created for
        // hasNext.
        nonEmpty = iterable != null && iterable.iterator() != null;
        if (nonEmpty) {
            hasNext = this.iterable.iterator().hasNext();
            if (hasNext) {
                // The consumer gets the iterable itself once, not each element.
                consumer.apply(iterable);
            }
        }
    }

    @Override
    public void forEachIndexed(PairConsumer consumer) {
        Iterable iterable = this.iterable;
        if (iterable == null) return;
        int offset = 0;
        for (Object t : iterable) {
            // The index starts at 0 and rises by one for each element, so the third element gets
            // 2.
            consumer.apply(t, offset);
            offset++;
        }
    }
}
