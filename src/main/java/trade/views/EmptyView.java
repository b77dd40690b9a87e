package trade.views;

/**
 * View with no callbacks of its own, used by SimpleTypedPresenterL.
 */
public interface EmptyView extends LifecycleView {
}
