/*
 * Wraps a fixed Integer as a ThrowingSupplier whose apply returns it; OfferTypeTextArgs passes one
 * to SafeExecutor.callOrDefault.
 */
package sg.solsavo.mapp.utils.display;

import sg.solsavo.mapp.utils.function.ThrowingSupplier;

public final class IntegerSupplier implements ThrowingSupplier {

    private final Integer value;

    public IntegerSupplier(Integer value) {
        this.value = value;
    }

    @Override
    public final Object apply() throws Exception {
        return value;
    }
}
