/*
 * Acts as one listener object for every token event and passes each event to the listener stored
 * in a shared TokenizerConfig. Each callback reads the config when the event fires, so listeners
 * assigned after construction still receive events. An unset listener turns its event into a
 * no-op.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.view.View;

/**
 * Forwards each listener callback to the matching listener of the config, if one is set.
 */
public class ListenerDispatcher implements
        TokenAddListener,
        TokenRemoveListener,
        TokenInsertListener,
        TokenClickListener,
        DismissListener,
        ClearListener {

    /**
     * Shared with whoever built the dispatcher, so changes made to it later are seen on the next
     * event.
     */
    TokenizerConfig config;

    public ListenerDispatcher(TokenizerConfig config) {
        this.config = config;
    }

    @Override
    public void onClear() {
        if (config.getClearListener() != null) config.getClearListener().onClear();
    }

    @Override
    public void onTokenAdded(String value, TokenContainer tokenContainer) {
        // Add events go to the TokenAddListener that the config stores under the tokenItem name.
        if (config.getTokenItem() == null) return;
        config.getTokenItem().onTokenAdded(value, tokenContainer);
    }

    @Override
    public void onTokenRemoved(Token token) {
        if (config.getRemoveListener() != null) {
                config.getRemoveListener().onTokenRemoved(token);
        }
    }

    @Override
    public void onTokenClicked(Token token, View view, TokenContainer tokenContainer) {
        // The tapped view and the container are passed through unchanged, so the click listener
        // can act on the view or add tokens.
        if (config.getClickListener() != null) {
                config.getClickListener().onTokenClicked(token, view, tokenContainer);
        }
    }

    @Override
    public void onTokenInserted(Token token, TokenContainer tokenContainer) {
        if (config.getInsertListener() != null) {
                config.getInsertListener().onTokenInserted(token, tokenContainer);
        }
    }

    /**
     * No listener is registered for this event; the controller shows the limit message itself.
     */
    public void onLimitReached() {
    }

    @Override
    public void onDismiss() {
        if (config.getDismissListener() != null) config.getDismissListener().onDismiss();
    }
}
