package sg.solsavo.mapp.utils.holder;

import android.text.TextUtils;

import io.reactivex.functions.Function;

import sg.solsavo.mapp.utils.SafeExecutor;

/**
 * Holds the arguments of one display text and builds the text from them only once: the first
 * getText() calls computeText() and later calls return the cached result until setAndRefresh()
 * replaces the arguments.
 */
public abstract class CachedTextHolder<A> {

    private A args;
    private String cachedText;
    /**
     * Kept apart from cachedText so that a null result is cached too and computeText() is not
     * called again.
     */
    private boolean computed;

    protected CachedTextHolder(A args) {
        this.args = args;
    }

    /**
     * Builds the text from the arguments returned by get().
     */
    protected abstract String computeText();

    protected A get() {
        return args;
    }

    /**
     * Applies f to the arguments; defaultValue is returned when there are no arguments or f fails.
     */
    protected <R> R mapOrDefault(Function<A, R> f, R defaultValue) {
        // The arguments are read at call time, so after setAndRefresh() this uses the new ones.
        return SafeExecutor.mapOrDefault(args, defaultValue, f);
    }

    public String getText() {
        if (!computed) {
            cachedText = computeText();
            computed = true;
        }
        return cachedText;
    }

    /**
     * Replaces the arguments and drops the cached text, so the next getText() builds it again.
     */
    public void setAndRefresh(A args) {
        this.args = args;
        // The cache is dropped even when the new args equal the old ones.
        this.cachedText = null;
        this.computed = false;
    }

    /**
     * True when the text built from the arguments is not empty.
     */
    public boolean hasCachedData() {
        // Builds and caches the text if getText() has not built it yet.
        return !TextUtils.isEmpty(getText());
    }
}
