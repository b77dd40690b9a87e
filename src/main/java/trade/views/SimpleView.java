package trade.views;

/**
 * View with no callbacks of its own, used by SimpleTypedPresenter.
 */
public interface SimpleView extends LifecycleView {
}
