/*
 * Scroll target at a fixed vertical position whose validity comes from a supplier, evaluated anew
 * on each isValid call.
 */
package sg.solsavo.mapp.utils;

import sg.solsavo.mapp.custom_views.validation.ChildState;
import sg.solsavo.mapp.utils.function.ThrowingSupplier;

final class ScrollTargetByCondition implements ChildState {

    final int childTop;
    final ThrowingSupplier condition;

    ScrollTargetByCondition(ThrowingSupplier condition, int childTop) {
        this.condition = condition;
        this.childTop = childTop;
    }

    @Override
    public int getChildTop() {
        return childTop;
    }

    @Override
    public boolean isValid() {
        try {
            // A thrown error, a non-Boolean result or a null result all count as invalid, since
            // the cast or the unboxing throws and is caught.
            return (Boolean) condition.apply();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
