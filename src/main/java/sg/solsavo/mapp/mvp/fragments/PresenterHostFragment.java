package sg.solsavo.mapp.mvp.fragments;

import app.presenter.SimpleTypedPresenter;
import trade.views.SimpleView;

/**
 * A main-screen tab whose content lives in child fragments that bring presenters of their own; the
 * tab itself has a plain presenter.
 */
public abstract class PresenterHostFragment extends TabBaseFragment<SimpleView, SimpleTypedPresenter>
        implements SimpleView {

    @Override
    public SimpleTypedPresenter createPresenter() {
        return new SimpleTypedPresenter();
    }
}
