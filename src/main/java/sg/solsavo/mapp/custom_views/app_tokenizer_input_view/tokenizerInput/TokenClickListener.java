package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.view.View;

/**
 * Listener for the clicking of a token.
 */
public interface TokenClickListener<C> {
    /**
     * Fires whenever a tag is clicked
     * @param token Token that was clicked
     * @param view Actual view on the screen
     * @param tokenContainer Container for appending tokens to
     */
    void onTokenClicked(Token<C> token, View view, TokenContainer tokenContainer);
}
