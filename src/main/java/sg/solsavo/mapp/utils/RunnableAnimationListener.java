/*
 * Animation listener that only reacts to the end of an animation, running the given Runnable then;
 * start and repeat events are ignored.
 */
package sg.solsavo.mapp.utils;

import android.view.animation.Animation;

final class RunnableAnimationListener implements Animation.AnimationListener {

    final Runnable endAction;

    RunnableAnimationListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null end action is allowed and skipped.
        if (endAction != null) endAction.run();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //ignore
    }
}
