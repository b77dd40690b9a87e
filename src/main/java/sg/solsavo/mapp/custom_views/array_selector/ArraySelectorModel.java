/*
 * Serializable token array plus validity flag, so the model can travel in an Intent bundle between
 * a selector view and its activity.
 */
package sg.solsavo.mapp.custom_views.array_selector;

import java.io.Serializable;
import java.util.Arrays;

public abstract class ArraySelectorModel implements Serializable {

    String[] tokens;
    boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    public String[] getTokens() {
        return tokens;
    }

    public boolean isValid() {
        return valid;
    }

    public int getTokenCount() {
        return tokens == null ? 0 : tokens.length;
    }

    @Override
    public String toString() {

        if (tokens == null || tokens.length <= 0) {
            return "";
        }

        // Joins tokens with ", " by trimming the brackets from Arrays.toString: {"a","b"} gives
        // "[a, b]" then "a, b"; a null or empty array gives "".
        String arrayString = Arrays.toString(tokens);

        return arrayString.substring(1, arrayString.length() - 1);
    }
}
