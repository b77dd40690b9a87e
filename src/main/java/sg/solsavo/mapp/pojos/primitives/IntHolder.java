/*
 * Wraps one int that is set only in the constructor.
 */
package sg.solsavo.mapp.pojos.primitives;

public class IntHolder {

    private int value;

    public IntHolder(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
