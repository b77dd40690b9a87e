/*
 * Two-argument callback; forEachIndexed passes an element and its index.
 */
package sg.solsavo.mapp.utils.functional.ops.consumers;

public interface PairConsumer<T1, T2> {
    void apply(T1 value, T2 index);
}
