/*
 * Scroll target with a fixed validity flag, positioned at its view's top.
 */
package sg.solsavo.mapp.utils;

import android.view.View;

import sg.solsavo.mapp.custom_views.validation.ChildState;

final class ScrollTargetByView implements ChildState {

    final boolean valid;
    final View view;

    ScrollTargetByView(boolean valid, View view) {
        this.valid = valid;
        this.view = view;
    }

    @Override
    public int getChildTop() {
        // Read on each call, so it gives the view's position at scroll time rather than at
        // construction.
        return view.getTop();
    }

    @Override
    public boolean isValid() {
        return valid;
    }
}
