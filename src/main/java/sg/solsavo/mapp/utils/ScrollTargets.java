/*
 * Builds ChildState scroll targets and scrolls a ScrollView to the first invalid one. A target
 * comes from a condition with a fixed top or from a view with a fixed flag, or it wraps another
 * target with an offset through TopChildWrapper.
 */
package sg.solsavo.mapp.utils;

import android.view.View;
import android.widget.ScrollView;

import java.util.List;

import sg.solsavo.mapp.custom_views.validation.ChildState;
import sg.solsavo.mapp.utils.function.ThrowingSupplier;

public class ScrollTargets {

    public static ChildState conditionTarget(int childTop, ThrowingSupplier<Boolean> condition) {
        return new ScrollTargetByCondition(condition, childTop);
    }

    public static ChildState viewTarget(View view, boolean valid) {
        return new ScrollTargetByView(valid, view);
    }

    public static ChildState offsetTarget(ChildState childState, int offset) {
        return new TopChildWrapper(childState, offset);
    }

    public static void scrollToFirstInvalid(ScrollView scrollView, List<ChildState> childStates) {
        scrollToFirstInvalid(scrollView, childStates.toArray(new ChildState[childStates.size()]));
    }

    public static void scrollToFirstInvalid(ScrollView scrollView, boolean blink, ChildState... childStates) {
        // Targets are checked in the given order, and checking stops at the first invalid one, so
        // later conditions are not evaluated. When every target is valid, or none is given,
        // nothing happens.
        for (ChildState field : childStates) {
            if (!field.isValid()) {
                // Only the vertical position changes; the current horizontal scroll is kept.
                scrollView.smoothScrollTo(scrollView.getScrollX(), field.getChildTop());
                if (blink) Haptics.vibrate();
                break;
            }
        }
    }

    public static void scrollToFirstInvalid(ScrollView scrollView, ChildState... childStates) {
        // Without the flag, a vibration accompanies the scroll.
        scrollToFirstInvalid(scrollView, true, childStates);
    }
}
