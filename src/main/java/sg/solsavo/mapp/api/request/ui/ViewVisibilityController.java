/*
 * Shows loading state by making a View visible in show and GONE in hide. It counts as disposed
 * once it holds no view.
 */
package sg.solsavo.mapp.api.request.ui;

import android.view.View;

import io.reactivex.disposables.Disposable;

import sg.solsavo.mapp.api.ApiAction;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;

public class ViewVisibilityController implements ApiCallback, Disposable {
    private View view;

    /**
     * With this constructor nothing happens until setView supplies a view.
     */
    public ViewVisibilityController() {
    }

    public ViewVisibilityController(View view) {
        this.view = view;
    }

    /**
     * Returns this, so it can be chained right after construction.
     */
    public ViewVisibilityController setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public void dispose() {
        // Dropping the view turns later show and hide calls into no-ops. setView can attach a view
        // again, after which isDisposed returns false.
        view = null;
    }

    @Override
    public boolean isDisposed() {
        return view == null;
    }

    /**
     * Set view gone
     */
    @Override
    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Set view visible
     */
    @Override
    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestStarted(ApiAction requestType) {

    }

    @Override
    public void onRequestFinished(ApiAction requestType) {

    }
}
