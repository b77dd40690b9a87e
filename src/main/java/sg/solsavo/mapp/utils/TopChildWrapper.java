package sg.solsavo.mapp.utils;

import sg.solsavo.mapp.custom_views.validation.ChildState;

/**
 * Scroll target that takes its validity from the wrapped target and moves its top by a fixed
 * offset, for children placed inside another scrolled container.
 */
final class TopChildWrapper implements ChildState {

    final ChildState childState;
    final int offset;

    TopChildWrapper(ChildState childState, int offset) {
        this.childState = childState;
        this.offset = offset;
    }

    @Override
    public int getChildTop() {
        return childState.getChildTop() + offset;
    }

    @Override
    public boolean isValid() {
        return childState.isValid();
    }
}
