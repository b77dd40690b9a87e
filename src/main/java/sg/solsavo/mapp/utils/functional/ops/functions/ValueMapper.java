/*
 * One-argument function; filterOf uses it as a Boolean predicate.
 */
package sg.solsavo.mapp.utils.functional.ops.functions;

public interface ValueMapper<T1, T2> {
    T2 apply(T1 value);
}
