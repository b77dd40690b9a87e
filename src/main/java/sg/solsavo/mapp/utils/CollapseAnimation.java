/*
 * View Animation that shrinks a view's layout height in step with interpolated time, from its
 * starting height to zero, then hides the view.
 */
package sg.solsavo.mapp.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {

    final View view;
    final int initialHeight;

    CollapseAnimation(View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At the end the view is set GONE and its height restored, so its layout params keep the
        // original height for the next time it is shown.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
            view.getLayoutParams().height = initialHeight;
        }
        else {
            // For a starting height of 300 and time 0.5 the height is 300 - 150 = 150.
            view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
