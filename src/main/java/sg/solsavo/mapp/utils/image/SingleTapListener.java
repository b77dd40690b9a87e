/*
 * Gesture callback that reports each single-tap release as handled, so
 * GestureDetector.onTouchEvent returns true for that event.
 */
package sg.solsavo.mapp.utils.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final OutsideTapDetector detector;

    SingleTapListener(OutsideTapDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
