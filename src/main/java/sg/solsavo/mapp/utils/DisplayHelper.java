/*
 * Reads the default display's size in pixels into a new Point through the window's WindowManager.
 */
package sg.solsavo.mapp.utils;

import android.graphics.Point;
import android.view.Window;

public class DisplayHelper {
    public static Point getDisplaySize(Window window) {
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
