/*
 * Computes a value from the supplier on the first getValue and caches it. Null counts as not yet
 * computed, so a supplier that returns null is called again on every read. setValue replaces the
 * cached value, and setting null forces recomputation.
 */
package sg.solsavo.mapp.utils;

import sg.solsavo.mapp.utils.functional.ops.functions.Supplier;

public class Lazy<T> {
    private T value;
    private Supplier<T> supplier;

    public Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T getValue() {
        if (value == null) {
            value = supplier.get();
        }

        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public boolean isInitialized() {
        return value != null;
    }
}
