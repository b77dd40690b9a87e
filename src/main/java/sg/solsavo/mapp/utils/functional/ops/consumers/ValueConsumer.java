/*
 * One-argument callback; NonEmptyForEach passes it the whole iterable.
 */
package sg.solsavo.mapp.utils.functional.ops.consumers;

public interface ValueConsumer<T> {
    void apply(T iterable);
}
