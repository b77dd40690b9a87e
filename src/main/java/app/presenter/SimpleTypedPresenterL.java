/*
 * Binds BasePresenter to EmptyView, adding no behavior or state.
 */
package app.presenter;

import trade.views.EmptyView;

public class SimpleTypedPresenterL extends BasePresenter<EmptyView> {
}
