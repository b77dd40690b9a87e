/*
 * Holds the settings and listeners for one tokenizer input as plain mutable fields with getters
 * and setters. ListenerDispatcher reads the listener fields on every event, so a change takes
 * effect on the next event. Strings and listeners that are never set stay null, readOnly stays
 * false and maxTokens stays zero.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

public class TokenizerConfig {

    String text;
    char separator;
    boolean readOnly;
    TokenRemoveListener removeListener;
    /**
     * Despite its name, this field holds the TokenAddListener. ListenerDispatcher.onTokenAdded
     * forwards to it and skips the call when it is null.
     */
    TokenAddListener tokenItem;
    TokenInsertListener insertListener;
    TokenClickListener clickListener;
    DismissListener dismissListener;
    ClearListener clearListener;
    int maxTokens;
    String label;
    String hint;
    /**
     * Defaults to true, unlike readOnly, so clearing stays enabled unless setClearEnabled(false)
     * is called.
     */
    boolean clearEnabled = true;

    public TokenAddListener getTokenItem() {
        return tokenItem;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    /**
     * Stored as given, with no range check, so zero or negative counts are kept unchanged.
     */
    public void setMaxTokens(int maxTokens) {
        this.maxTokens = maxTokens;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTokenItem(TokenAddListener tokenItem) {
        this.tokenItem = tokenItem;
    }

    public void setInsertListener(TokenInsertListener insertListener) {
        this.insertListener = insertListener;
    }

    public void setClickListener(TokenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getText() {
        return text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setClearEnabled(boolean clearEnabled) {
        this.clearEnabled = clearEnabled;
    }

    public String getHint() {
        return hint;
    }

    /**
     * The label doubles as the message shown when the token limit is reached.
     */
    public String getLimitMessage() {
        return label;
    }

    public int getMaxTokens() {
        return maxTokens;
    }

    public TokenRemoveListener getRemoveListener() {
        return removeListener;
    }

    public ClearListener getClearListener() {
        return clearListener;
    }

    public TokenInsertListener getInsertListener() {
        return insertListener;
    }

    public TokenClickListener getClickListener() {
        return clickListener;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public char getSeparator() {
        return separator;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isClearEnabled() {
        return clearEnabled;
    }
}
