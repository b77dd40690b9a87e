/*
 * Empty class with no fields or methods; instances differ only by identity.
 */
package sg.solsavo.mapp.pojos.primitives;

public class Placeholder {

}
