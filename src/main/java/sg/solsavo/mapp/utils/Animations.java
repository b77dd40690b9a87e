/*
 * Small view animation helpers built on ValueAnimator, view Animations and androidx transitions.
 * collapse and expand animate a view's height through CollapseAnimation and ExpandAnimation,
 * lasting one millisecond per density-independent pixel of height. expand can run an end action
 * through RunnableAnimationListener. The other helpers fade views in, tint an ImageView between
 * two colors, or start a short automatic layout transition.
 */
package sg.solsavo.mapp.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class Animations {

    /**
     * The start delay is always 0. Null views are skipped.
     */
    public static void fadeIn(long duration, View... views) {
        // One animator drives every given view, so they all fade together from fully transparent
        // to opaque.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.addUpdateListener(valueAnimator -> {
            for (View view : views) {
                if (view != null) view.setAlpha((Float) valueAnimator.getAnimatedValue());
            }
        });
        anim.setDuration(duration);
        anim.setStartDelay(0);
        anim.start();
    }

    public static void fadeIn(View... views) {
        // The default fade lasts 200 ms.
        fadeIn(200, views);
    }

    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation anim = new CollapseAnimation(v, initialHeight);
        // Dividing pixels by density gives dp, used as milliseconds: a 300 px view at density 2
        // collapses in 150 ms.
        int duration = (int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(duration);
        v.startAnimation(anim);
    }

    public static void expand(final View v, final Runnable endAction) {
        // The view is measured at its parent's width with an unbounded height, which gives the
        // target height.
        int widthSpec = v.getParent() instanceof View
                ? View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The height is set to 1 px before the view becomes visible, so it appears almost closed
        // and grows from there.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation anim = new ExpandAnimation(v, targetHeight);
        anim.setAnimationListener(new RunnableAnimationListener(endAction));
        // Same timing as collapse, based on the measured target height rather than the current
        // one.
        int duration = (int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(duration);
        v.startAnimation(anim);
    }

    public static void beginDelayedTransition(ViewGroup viewGroup) {
        Transition transition = new AutoTransition();
        transition.setDuration(225L);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        // Views inside AdapterViews (the rows' menu spinners) cannot be lifted into the overlay.
        transition.excludeChildren(android.widget.AdapterView.class, true);
        TransitionManager.beginDelayedTransition(viewGroup, transition);
    }

    public static void animateTint(ImageView view, int from, int to) {
        // ArgbEvaluator blends each color channel separately; every frame is applied as a color
        // filter, and the whole change takes 150 ms.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                from,
                to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setColorFilter((int) animator.getAnimatedValue());
            }
        });
        animator.setDuration(150);
        animator.start();
    }
}
