/*
 * Joins indexed and non-empty iteration; IterableAdapter implements both contracts.
 */
package sg.solsavo.mapp.utils.functional.ops;

public abstract class IterationBase<T> implements IndexedForEach<T>, NonEmptyForEach<T> {
}
