package sg.solsavo.mapp.utils.functional.ops.consumers;

/**
 * Callback taking four values and returning nothing.
 */
public interface QuadConsumer<T1, T2, T3, T4> {

    /**
     * Consume the 4 tuples
     *
     * @param t1 t1
     * @param t2 t2
     * @param t3 t3
     * @param t4 t4
     */
    void accept(T1 t1, T2 t2, T3 t3, T4 t4);
}
