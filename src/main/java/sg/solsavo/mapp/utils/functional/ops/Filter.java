/*
 * A single-method contract; IterableOps.filterOf implements it with a lambda.
 */
package sg.solsavo.mapp.utils.functional.ops;

import sg.solsavo.mapp.utils.functional.ops.functions.Supplier;
import sg.solsavo.mapp.utils.functional.ops.functions.ValueMapper;

public interface Filter<T, R> {

    Supplier<R> filter(ValueMapper<T, Boolean> predicate);
}
