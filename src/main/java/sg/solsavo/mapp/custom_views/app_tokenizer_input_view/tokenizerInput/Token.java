/*
 * Base type for a token that holds a selection flag and a typed value. ofString wraps plain text
 * in a StringToken whose display text is that text.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

public abstract class Token<C> {
    private boolean selected;
    protected C value;

    public static Token ofString(String text) {
        return new StringToken(text);
    }

    public C getValue() {
        return value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract String getDisplayText();

    public boolean isSelected() {
        return selected;
    }
}
