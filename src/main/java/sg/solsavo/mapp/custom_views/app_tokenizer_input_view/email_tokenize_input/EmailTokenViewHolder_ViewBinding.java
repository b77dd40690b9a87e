/*
 * Companion binding that ButterKnife.bind locates for EmailTokenViewHolder. It fills the holder's
 * text view field from the inflated chip and clears it on unbind.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.email_tokenize_input;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class EmailTokenViewHolder_ViewBinding
    implements Unbinder {

    private EmailTokenViewHolder holder;

    public EmailTokenViewHolder_ViewBinding(EmailTokenViewHolder holder, View rootView) {
        this.holder = holder;

        // Fails if the item layout has no view with this id of this type.
        holder.emailTV = Utils.findRequiredViewAsType(rootView, R.id.item_token_tv, "field 'emailTV'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        EmailTokenViewHolder holder = this.holder;
        // A second unbind throws, because the holder reference is dropped on the first.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.emailTV = null;
    }
}
