package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput.b;

public interface DismissListener {
    /**
     * Called when the input is dismissed.
     */
    void onDismiss();
}
