package sg.solsavo.mapp.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The input field of the app's dialogs; AppDialog marks it invalid through its background and
 * shows the validation text next to it.
 */
public class ValidEditText extends AppCompatEditText {

    /**
     * These mirror AppCompatEditText's constructors, so the field can be built in code or inflated
     * from XML.
     */
    public ValidEditText(Context context) {
        super(context);
    }

    public ValidEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
