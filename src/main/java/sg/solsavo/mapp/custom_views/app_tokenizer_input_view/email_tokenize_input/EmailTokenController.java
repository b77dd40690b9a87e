/*
 * Supplies the email-specific view holder to the generic token controller: it inflates the chip
 * layout and binds each token to it.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.email_tokenize_input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenController;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.ListenerDispatcher;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;

public class EmailTokenController
    extends TokenController<EmailTokenViewHolder> {

    public EmailTokenController(final Context context) {
        super(context);
    }

    @Override
    protected EmailTokenViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false because the controller adds the returned view to its row layout
        // itself, at the insert index.
        return new EmailTokenViewHolder(layoutInflater.inflate(R.layout.item_email_token, container, false));
    }

    @Override
    protected void bindViewHolder(EmailTokenViewHolder viewHolder, final Token token, ListenerDispatcher callback) {
        // The listener runs when the chip's end drawable is tapped. It forwards the token, its
        // view and this controller to the dispatcher's click handler.
        viewHolder.bind(token, (view) -> callback.onTokenClicked(token, viewHolder.getView(), this));
    }

}
