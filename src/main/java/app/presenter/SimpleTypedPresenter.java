/*
 * Binds BasePresenter to SimpleView, adding no behavior or state.
 */
package app.presenter;

import trade.views.SimpleView;

public class SimpleTypedPresenter extends BasePresenter<SimpleView> {
}
