/*
 * Produces a value on demand; MapSupplier returns its stored map.
 */
package sg.solsavo.mapp.utils.functional.ops.functions;

public interface Supplier<R> {
    R get();
}
