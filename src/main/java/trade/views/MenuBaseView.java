package trade.views;

/**
 * Base of the views of the main screen tabs driven by a BaseApiPresenter.
 */
public interface MenuBaseView extends BaseView {
}
