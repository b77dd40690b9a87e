package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

/**
 * You can subclass and use Token for more complex types.
 */
final class StringToken extends Token<String> {

    /**
     * The display text is always this string.
     */
    final String text;

    StringToken(String text) {
        this.text = text;
    }

    @Override
    public String getDisplayText() {
        // The value is filled in only when display text is first asked for; before that getValue
        // returns null.
        this.value = text;
        return text;
    }
}
