package sg.solsavo.mapp.utils.function;

/**
 * Like a Supplier, but the call may throw a checked exception, which the caller must handle.
 */
@FunctionalInterface
public interface ThrowingSupplier<R> {
    /**
     * Gets a result.
     *
     * @return a result
     * @throws Exception when operation fails
     */
    R apply() throws Exception;
}
