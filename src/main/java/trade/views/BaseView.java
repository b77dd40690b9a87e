package trade.views;

/**
 * Common base of the views driven by an OfferBasePresenter.
 */
public interface BaseView extends LifecycleView {
}
