package sg.solsavo.mapp.mvp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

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
public abstract class BaseViewFragment<V extends LifecycleView, P extends BasePresenter<V>> extends MvpFragment<V, P> implements LifecycleView {
    private Maybe<Unbinder> unbinderHolder = Maybe.empty();
    private Maybe<BasePresenter<V>> presenterHolder = Maybe.empty();

    /**
     * Passing null to showMessage is how a shown message is cleared.
     */
    public void hideMessage() {
        showMessage(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is read after super.onViewCreated() so that presenter is set; when presenter is null no presenter
        // callbacks run later.
        presenterHolder = Maybe.ofNullable(presenter);
        presenterHolder.ifPresent(BasePresenter::onViewCreated);
    }

    protected View inflateLayout(int layoutId, LayoutInflater inflater, ViewGroup container) {
        View layout = inflater.inflate(layoutId, container, false);
        // Subclasses must inflate through this method for the bindings to be released in onDestroyView().
        unbinderHolder = Maybe.ofNullable(ButterKnife.bind(this, layout));

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterHolder.ifPresent(BasePresenter::onViewResumed);
    }

    @Override
    public void onPause() {
        // The presenter is paused before super.onPause(), the reverse of the resume order, so it stops
        // while the view is still in the resumed state.
        presenterHolder.ifPresent(BasePresenter::onViewPaused);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes before onViewDestroyed, so the presenter must not touch bound view
        // fields from that callback.
        unbinderHolder.ifPresent(Unbinder::unbind);
        presenterHolder.ifPresent(BasePresenter::onViewDestroyed);
    }

    /**
     * Does nothing when the host activity is not a BaseActivity, including when getActivity() returns null.
     */
    public void showMessage(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(message);
        }
    }

    @Override
    public void showSessionExpired() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showSessionExpired();
        }
    }

    @Override
    public void checkSessionState() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).checkSessionState();
        }
    }
}
