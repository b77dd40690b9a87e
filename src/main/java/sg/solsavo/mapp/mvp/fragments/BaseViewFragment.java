package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import sg.solsavo.mapp.mvp.activities.BaseActivity;
import sg.solsavo.mapp.utils.Maybe;

import app.presenter.BasePresenter;
import trade.views.LifecycleView;

/**
 * Forwards view lifecycle steps to the presenter and releases view bindings when the view is
 * destroyed.
 */
public abstract class BaseViewFragment<V extends LifecycleView, P extends BasePresenter<V>> extends c.d.a.a.c_2<V, P> implements LifecycleView {
    private Maybe<Unbinder> unbinderHolder = Maybe.empty();
    private Maybe<BasePresenter<V>> presenterHolder = Maybe.empty();

    /**
     * Passing null to showMessage is how a shown message is cleared.
     */
    public void hideMessage() {
        showMessage(null);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The presenter is read after super.a() so that Z is set; when Z is null no presenter
        // callbacks run later.
        presenterHolder = Maybe.ofNullable(Z);
        presenterHolder.ifPresent(BasePresenter::onViewCreated);
    }

    protected View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(layoutId, container, false);
        // Subclasses must inflate through this method for the bindings to be released in jb().
        unbinderHolder = Maybe.ofNullable(ButterKnife.bind(this, layout));

        return layout;
    }

    @Override
    public void nb() {
        super.nb();
        presenterHolder.ifPresent(BasePresenter::onViewResumed);
    }

    @Override
    public void ob() {
        // The presenter is paused before super.ob(), the reverse of the resume order, so it stops
        // while the view is still in the resumed state.
        presenterHolder.ifPresent(BasePresenter::onViewPaused);
        super.ob();
    }

    @Override
    public void jb() {
        super.jb();
        // Unbinding comes before onViewDestroyed, so the presenter must not touch bound view
        // fields from that callback.
        unbinderHolder.ifPresent(Unbinder::unbind);
        presenterHolder.ifPresent(BasePresenter::onViewDestroyed);
    }

    /**
     * Does nothing when the host activity is not a BaseActivity, including when xa() returns null.
     */
    public void showMessage(String message) {
        FragmentActivity activity = xa();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(message);
        }
    }

    @Override
    public void showSessionExpired() {
        FragmentActivity activity = xa();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showSessionExpired();
        }
    }

    @Override
    public void checkSessionState() {
        FragmentActivity activity = xa();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkSessionState();
        }
    }
}
