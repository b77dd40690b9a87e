package sg.solsavo.mapp.utils.image;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sizes of the image an ImageView shows.
 */
public class ImageViewUtils {

    /**
     * Size in pixels the drawable takes on screen after the view's image matrix has scaled it.
     * Throws NullPointerException while the view has no drawable.
     */
    public static Point getDisplayedSize(ImageView view) {
        Drawable drawable = view.getDrawable();
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        int width = Math.round(drawable.getIntrinsicWidth() * values[0]);
        int height = Math.round(drawable.getIntrinsicHeight() * values[4]);
        return new Point(width, height);
    }
}
