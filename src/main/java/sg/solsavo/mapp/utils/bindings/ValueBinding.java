package sg.solsavo.mapp.utils.bindings;

import java.util.ArrayList;
import java.util.List;

/**
 * A value built from the input views of a form. After every change of an input the listeners hear
 * whether the value is complete.
 */
public abstract class ValueBinding<T> {

    private final List<Listener<T>> listeners = new ArrayList<>();

    /**
     * A new value from what the inputs hold now.
     */
    public abstract T getValue();

    /**
     * Whether the inputs hold a complete value.
     */
    public abstract boolean isComplete();

    /**
     * The listener hears the current state at once, then every change.
     */
    public void addListener(Listener<T> listener) {
        listeners.add(listener);
        // Called before any change, so the listener can set its initial state, e.g. a button's
        // enabled flag.
        listener.onValueChanged(this, isComplete());
    }

    protected void notifyChanged() {
        boolean complete = isComplete();
        // Adding a listener from inside onValueChanged throws ConcurrentModificationException
        // while this loop iterates.
        for (Listener<T> listener : listeners) {
            listener.onValueChanged(this, complete);
        }
    }

    public interface Listener<T> {
        void onValueChanged(ValueBinding<T> binding, boolean isValid);
    }
}
