package sg.solsavo.mapp.utils.holder;

import sg.solsavo.mapp.utils.Maybe;

/**
 * Base of the view models that wrap one model object which may be null.
 */
public abstract class NullableDataHolder<T> {

    /**
     * Final, so a holder wraps one model for its whole life; another model needs another holder.
     */
    private final T data;

    protected NullableDataHolder(T data) {
        this.data = data;
    }

    /**
     * The wrapped model, or null.
     */
    protected T get() {
        return data;
    }

    /**
     * The wrapped model as a Maybe, empty when it is null.
     */
    protected Maybe<T> getHolder() {
        return Maybe.ofNullable(data);
    }

    public T getModel() {
        return data;
    }

    /**
     * Same object as getModel() and get(); null when the holder wraps nothing.
     */
    public T getItem() {
        return data;
    }
}
