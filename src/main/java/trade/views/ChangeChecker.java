package trade.views;

/**
 * Implemented by models that can tell whether another copy differs from them.
 */
public interface ChangeChecker<T> {

    /**
     * True when other differs from this object in a field the user can edit.
     */
    boolean isChanged(T other);
}
