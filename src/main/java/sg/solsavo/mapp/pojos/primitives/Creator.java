/*
 * Has no state; its factory create() returns a new instance on each call.
 */
package sg.solsavo.mapp.pojos.primitives;

public class Creator {

    public static Creator create() {
        return new Creator();
    }

}
