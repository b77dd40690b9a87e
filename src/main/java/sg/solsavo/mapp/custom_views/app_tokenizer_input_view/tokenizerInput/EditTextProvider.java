package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.widget.EditText;

/**
 * Interface to allow external use of the editText view.
 */
public interface EditTextProvider {
    /**
     * May return null; getTextVl in TokenizerInput checks for this.
     */
    EditText getEditText();
}
