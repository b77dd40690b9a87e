package sg.solsavo.mapp.custom_views.free_text_input;

/**
 * Model of a free-text section: the text as typed.
 */
public class FreeTextData {

    /**
     * Never null: the constructor is private and of() turns null into an empty string.
     */
    private final String text;

    private FreeTextData(String text) {
        this.text = text;
    }

    /**
     * A null text is kept as an empty one.
     */
    public static FreeTextData of(String text) {
        return new FreeTextData(text == null ? "" : text);
    }

    public String getText() {
        return text;
    }

    /**
     * Blank text counts as not given: null, so it is not sent.
     */
    public String getTextOrNull() {
        // Whitespace-only text counts as blank, but other text is returned untrimmed, so " a "
        // stays " a ".
        return text.trim().isEmpty() ? null : text;
    }

    @Override
    public String toString() {
        return text;
    }
}
