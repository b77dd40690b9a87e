/*
 * Asks the input method manager to show the soft keyboard for a view. SHOW_IMPLICIT marks the
 * request as not made explicitly by the user, so the system may decline it.
 */
package sg.solsavo.mapp.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtils {
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
