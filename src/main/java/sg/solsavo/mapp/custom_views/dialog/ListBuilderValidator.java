/*
 * Checks that list-dialog params hold a non-zero item layout id, a view holder factory and items,
 * in that order, stopping at the first one missing. isValid turns any exception from the checks
 * into false, so AppDialog skips the adapter instead of crashing.
 */
package sg.solsavo.mapp.custom_views.dialog;

import io.reactivex.internal.functions.ObjectHelper;

class ListBuilderValidator {

    private DialogParams params;

    private ListBuilderValidator(DialogParams params){
        this.params = params;
    }

    public static ListBuilderValidator of(DialogParams params){
        return new ListBuilderValidator(params);
    }

    private ListBuilderValidator checkItems() throws RuntimeException{
        // Only null is rejected; an empty list passes.
        ObjectHelper.requireNonNull(params.items, "items are null: probably listBuilder().setItems() method is missed");
        return this;
    }

    private ListBuilderValidator checkLayoutId() throws RuntimeException{
        if(params.itemLayoutId == 0) throw new RuntimeException("itemLayoutId = 0: probably listBuilder().setItemLayoutId() method is missed");
        return this;
    }

    private ListBuilderValidator checkViewHolderProvider() throws NullPointerException{
        ObjectHelper.requireNonNull(params.viewHolderFactory, "viewHolderProvider is null: probably listBuilder().provideViewHolder() method is missed");
        return this;
    }

    /**
     * Failure messages are discarded; for example, params with layout id 0 and null items fail at
     * checkLayoutId, and the items check never runs.
     */
    boolean isValid(){
        try {
            checkLayoutId();
            checkViewHolderProvider();
            checkItems();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
