/*
 * Callback that takes three values and returns nothing.
 */
package sg.solsavo.mapp.utils.functional.ops.consumers;

public interface TriConsumer<T1, T2, T3> {

    /**
     * Consume the 3 tuples
     */
    void accept(T1 t1, T2 t2, T3 t3);
}
