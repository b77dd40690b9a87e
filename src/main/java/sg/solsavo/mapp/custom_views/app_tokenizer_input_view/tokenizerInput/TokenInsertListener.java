package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

/**
 * Listener for the insertion of a token.
 */
public interface TokenInsertListener<C> {

    /**
     * Gets the container too, so the listener can add or remove tokens.
     */
    void onTokenInserted(Token<C> token, TokenContainer container);
}
