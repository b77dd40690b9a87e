package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.view.View;

import java.util.LinkedList;

/**
 * Interface to allow external use of selected methods.
 */
public interface TokenContainer {

    /**
     * Removes the given token view from the container that holds the token views.
     */
    void removeTokenView(View view);

    /**
     * Adds a given token to this container.
     */
    void addToken(Token token);

    <H extends TokenItem> LinkedList<H> getTokens();

    /**
     * Removes the given token from the container.
     */
    void removeToken(Token token);

    /**
     * Gives each token as text, in container order.
     */
    String[] getTokenStrings();

    void clear();
}
