/*
 * Fluent configuration interface in which every method, build included, returns a TokenBuilder so
 * that calls can chain. TokenizerInput.getTokenBuilder exposes its controller through this type.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

public interface TokenBuilder {

    TokenBuilder build();

    TokenBuilder withClearEnabled(boolean enabled);

    TokenBuilder withClickListener(TokenClickListener listener);

    TokenBuilder withInsertListener(TokenInsertListener listener);

    TokenBuilder withLabel(String label);

    /**
     * Integer variant of withLabel, which takes a resource id instead of a string.
     */
    TokenBuilder withLabel(int labelRes);

    TokenBuilder withHint(String hint);

    TokenBuilder withMaxTokens(int count);

    TokenBuilder withReadOnly(boolean readOnly);

    TokenBuilder withAddListener(TokenAddListener listener);

    TokenBuilder withSeparator(char separator);

    TokenBuilder withTokens(Token... tokens);
}
