/*
 * Gesture listener that reports a completed single tap as consumed, so a GestureDetector using it
 * returns true for that tap's up event.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.email_tokenize_input;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EmailTapListener
    extends GestureDetector.SimpleOnGestureListener {

    final EmailTokenViewHolder holder;

    EmailTapListener(EmailTokenViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

}
