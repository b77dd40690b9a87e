package sg.solsavo.mapp.mvp.activities;

import app.presenter.SimpleTypedPresenter;
import trade.views.SimpleView;

/**
 * Base of the screens whose work is done by their fragments: the screen itself gets a presenter
 * with no requests of its own.
 */
public abstract class GenericPresenterActivity extends BaseActivity<SimpleView, SimpleTypedPresenter> implements SimpleView {

    @Override
    public SimpleTypedPresenter createPresenter() {
        // No request view or error handler is given. This presenter makes no requests of its own.
        return new SimpleTypedPresenter();
    }
}
