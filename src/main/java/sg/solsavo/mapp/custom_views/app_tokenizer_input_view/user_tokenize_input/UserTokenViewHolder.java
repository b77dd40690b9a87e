/*
 * Holds one rendered user token row: bindItem records the token, shows its label and wires row
 * clicks to a listener, while the selection methods keep the token's flag and the label background
 * in step.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.TokenItem;

public class UserTokenViewHolder implements TokenItem
{

    /**
     * Left package-private so the generated ButterKnife binding can assign it in the constructor.
     */
    TextView tokenTv;

    private View itemView;
    private Token tokenItem;

    public UserTokenViewHolder(View itemView)
    {
        this.itemView = itemView;

        ButterKnife.bind(this, itemView);
    }

    @Override
    public Token getToken()
    {
        return tokenItem;
    }

    public void bindItem(Token token, TokenClickListener listener)
    {
        this.tokenItem = token;
        // A trailing comma is appended, so a token labelled "Sales" shows "Sales,".
        tokenTv.setText(String.format("%s,", token.getDisplayText()));

        // Each bind replaces the row's click listener; with a null listener clicks do nothing.
        itemView.setOnClickListener(v -> {

            if (listener != null)
            {
                listener.onTokenClick(this);
            }

        });
    }

    public interface TokenClickListener
    {
        void onTokenClick(UserTokenViewHolder viewHolder);
    }

    @Override
    public void setSelected(boolean selected)
    {
        // Needs bindItem to have run first, since the flag lives on the bound token.
        this.tokenItem.setSelected(selected);

        tokenTv.setBackgroundResource(selected ? R.color.gray : android.R.color.transparent);
    }

    @Override
    public boolean isSelected()
    {
        return this.tokenItem.isSelected();
    }

    @Override
    public View getView()
    {
        return itemView;
    }

}
