/*
 * Attaches a touch listener to an ImageView that calls the given click listener when a single tap
 * lands outside the rectangle the image is drawn in. The rectangle is computed once, at
 * construction, from the view's current size and the displayed image size, so the view must
 * already be laid out. Touches are fed to a GestureDetector only when they fall outside the
 * rectangle, and SingleTapListener makes that detector report a completed single tap.
 */
package sg.solsavo.mapp.utils.image;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class OutsideTapDetector {

    private GestureDetector gestureDetector;

    /**
     * Stays at 0x0 if getDisplayedSize throws, which collapses the bounds to the view's centre
     * point so almost every tap counts as outside.
     */
    Point imageSize = new Point();

    /**
     * Image bounds in view-relative pixels, filled in by computeBounds.
     */
    int left, right, top, bottom;

    public static OutsideTapDetector create(ImageView view, View.OnClickListener listener) {
        return new OutsideTapDetector(view, listener);
    }

    private OutsideTapDetector(ImageView view, View.OnClickListener listener) {
        try {
            imageSize = ImageViewUtils.getDisplayedSize(view);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Bounds need imageSize, and the gesture detector must exist before the touch listener can
        // receive events.
        computeBounds(view);
        initGestureDetector(view.getContext());
        attachTouchListener(view, listener);
    }

    private void initGestureDetector(Context context) {
        SingleTapListener singleTapListener = new SingleTapListener(this);
        gestureDetector = new GestureDetector(context, singleTapListener);
    }

    /**
     * Assumes the image is centred in the view: in a 1080-wide view with an 800-wide
     * image, left is 140 and right is 940.
     */
    private void computeBounds(ImageView view) {
        int width = view.getWidth();
        int realW = imageSize.x;
        left = (width - realW) / 2;
        right = left + realW;
        int height = view.getHeight();
        int realH = imageSize.y;
        top = (height - realH) / 2;
        bottom = top + realH;
    }

    private boolean isOutside(MotionEvent event) {
        // Touch coordinates and bounds are both relative to the view.
        return event.getX() < left || event.getX() > right
                || event.getY() < top || event.getY() > bottom;
    }

    private void attachTouchListener(ImageView view, View.OnClickListener listener) {
        view.setOnTouchListener((v, event) -> {
            // Short-circuiting means touches inside the image never reach the detector.
            if (isOutside(event) && gestureDetector.onTouchEvent(event)) {
                if (listener != null) listener.onClick(view);
            }
            // Returning true consumes every touch, so the view's own touch and click handling does
            // not run.
            return true;
        });
    }
}
