/*
 * Callback interface that ListenerDispatcher calls for clear events when one is set.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

public interface ClearListener {
    void onClear();
}
