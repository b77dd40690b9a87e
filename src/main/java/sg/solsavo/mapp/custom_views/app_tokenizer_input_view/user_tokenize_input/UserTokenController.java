/*
 * Adapts the generic token controller to user tokens: the base class asks for a holder, which is
 * inflated from item_user_token, then asks for it to be bound to a token, and every bind passes on
 * the same click listener given at construction.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.ListenerDispatcher;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenController;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;

public class UserTokenController  extends TokenController<UserTokenViewHolder>
{
    private UserTokenViewHolder.TokenClickListener listener;

    public UserTokenController(Context context, UserTokenViewHolder.TokenClickListener listener)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    protected UserTokenViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
    {
        // With attachToRoot false the inflated row is returned unattached; parent only supplies
        // its layout parameters.
        return new UserTokenViewHolder(inflater.inflate(R.layout.item_user_token, parent, false));
    }

    @Override
    protected void bindViewHolder(UserTokenViewHolder viewHolder, Token token, ListenerDispatcher dispatcher)
    {
        viewHolder.bindItem(token, listener);
    }
}
