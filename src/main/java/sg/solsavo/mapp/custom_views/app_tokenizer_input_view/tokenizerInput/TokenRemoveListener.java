package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

/**
 * Notified whenever a tag has been removed.
 */
public interface TokenRemoveListener<C> {
    /**
     * Gets the token after it has been taken out.
     */
    void onTokenRemoved(Token<C> clearedToken);
}
