package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

/**
 * Notified with the value of a new token.
 */
public interface TokenAddListener {

    /**
     * Called with the value of a new token.
     * @param value Value of new token
     * @param tokenContainer Container for appending tokens to
     */
    void onTokenAdded(String value, TokenContainer tokenContainer);
}
