/*
 * Email token whose stored value is also its display text; equality against any Token compares
 * display text rather than identity.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.email_tokenize_input;

import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;

public class EmailToken
    extends Token<String> {

    public static EmailToken of(String email) {
        EmailToken token = new EmailToken();
        token.value = email;
        return token;
    }

    @Override
    public String getDisplayText() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // Example: two tokens made by of with the same address are equal, which containsToken
        // relies on to spot duplicates.
        if (obj != null && obj instanceof Token) {
            return ((Token) obj).getDisplayText().equals(this.getDisplayText());
        }
        return super.equals(obj);
    }
}
