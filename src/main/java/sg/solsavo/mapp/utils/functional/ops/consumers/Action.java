/*
 * Callback with no input or result; the annotation enforces one method.
 */
package sg.solsavo.mapp.utils.functional.ops.consumers;

@FunctionalInterface
public interface Action {
    void apply();
}
