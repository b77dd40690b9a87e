/*
 * Wraps a User as a token whose label is the user's full name and whose equality follows the
 * wrapped User.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.user_tokenize_input;

import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.Token;
import sg.solsavo.mapp.pojos.User;

public class UserTokenItem extends Token<User>
{

    public static UserTokenItem of(User userEntry)
    {
        UserTokenItem tokenItem = new UserTokenItem();
        tokenItem.value = userEntry;
        return tokenItem;
    }

    @Override
    public String getDisplayText()
    {
        // A token built with of(null) throws NullPointerException here.
        return value.getFullName();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Tokens of other classes, and null, are never equal to a user token.
        if(!(obj instanceof UserTokenItem))
            return false;

        UserTokenItem item = (UserTokenItem) obj;
        return getValue().equals(item.getValue());
    }
}
