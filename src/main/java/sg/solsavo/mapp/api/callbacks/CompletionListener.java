/*
 * Callback with no arguments that reports that some work has completed.
 */
package sg.solsavo.mapp.api.callbacks;

public interface CompletionListener {
    void onComplete();
}
