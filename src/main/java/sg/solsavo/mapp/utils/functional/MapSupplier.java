package sg.solsavo.mapp.utils.functional;

import sg.solsavo.mapp.utils.functional.ops.functions.Supplier;

/**
 * Supplier that hands back the map it was built with, as is, on every call.
 */
public final class MapSupplier implements Supplier {
  private final b.e.b_2 map;

    public MapSupplier(b.e.b_2 map) {
        this.map = map;
    }

    @Override
    public final Object get() {
        b.e.b_2 map = this.map;
        return map;
    }
}
