/*
 * Declares no members, so it serves only as a marker type.
 */
package sg.solsavo.mapp.api;

public interface RequestTag {

}
