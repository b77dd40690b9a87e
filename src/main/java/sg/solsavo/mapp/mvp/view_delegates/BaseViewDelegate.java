package sg.solsavo.mapp.mvp.view_delegates;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Holder of the views of a row or screen part, bound by its ButterKnife binding once bindView is
 * called with the root view.
 */
public abstract class BaseViewDelegate {

    private Unbinder unbinder;

    /**
     * Binds this delegate's fields to the views under root; a second call binds them again.
     */
    public void bindView(View root) {
        // The previous binding is released before a new one replaces it.
        unbindView();
        unbinder = ButterKnife.bind(this, root);
    }

    /**
     * Releases the views bound last; does nothing when none are bound.
     */
    public void unbindView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second call does nothing.
            unbinder = null;
        }
    }

    /**
     * Sets the same visibility on each view given; null views are skipped.
     */
    protected void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) view.setVisibility(visibility);
        }
    }
}
