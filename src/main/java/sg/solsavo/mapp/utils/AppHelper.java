package sg.solsavo.mapp.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Short names for the UiUtils helpers used by list rows, section views and validators.
 */
public class AppHelper {

    public static String getString(int resId) {
        return UiUtils.getString(resId);
    }

    public static String getString2(int resId) {
        return UiUtils.getString(resId);
    }

    public static String orNotSpecified(String text) {
        return UiUtils.orNotSpecified(text);
    }

    /**
     * Gives the first row of a list a top margin of 10dp and the other rows none.
     */
    public static void setTopMargin(int position, View itemView) {
        UiUtils.setTopMarginWithDefault(position, itemView, 10);
    }

    public static void tintCompoundDrawables(TextView textView, int colorRes) {
        UiUtils.tintCompoundDrawables(textView, colorRes);
    }
}
