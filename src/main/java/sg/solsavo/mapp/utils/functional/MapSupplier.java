/*
 * Supplier that returns the ArrayMap built by IterableOps.filterOf.
 */
package sg.solsavo.mapp.utils.functional;

import sg.solsavo.mapp.utils.functional.ops.functions.Supplier;

public final class MapSupplier implements Supplier {
  private final androidx.collection.ArrayMap map;

    public MapSupplier(androidx.collection.ArrayMap map) {
        this.map = map;
    }

    @Override
    public final Object get() {
        // Each call returns the same map instance, so changes to it are visible to every caller.
        return map;
    }
}
