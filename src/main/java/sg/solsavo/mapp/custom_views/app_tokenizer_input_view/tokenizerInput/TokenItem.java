package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.view.View;

/**
 * For exposing interaction methods on token views
 * and abstracting the actual view type
 */
public interface TokenItem {

    /**
     * Gives the token this item shows.
     */
    Token getToken();

    /**
     * Marks the item selected or not selected.
     */
    void setSelected(boolean selected);

    boolean isSelected();

    View getView();
}
