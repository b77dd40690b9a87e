/*
 * Wraps one boolean fixed at construction; getFlag returns it unchanged.
 */
package sg.solsavo.mapp.pojos.primitives;

public class FlagHolder {

    private final boolean flag;

    public FlagHolder(final boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

}
