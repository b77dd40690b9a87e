/*
 * Gesture listener that consumes single tap-up events by returning true and leaves every other
 * gesture to SimpleOnGestureListener's default handling.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TokenController controller;

    TapGestureListener(TokenController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
