/*
 * Declares two queries: whether a child is valid and its top value.
 */
package sg.solsavo.mapp.custom_views.validation;

public
interface ChildState {

    boolean isValid();

    int getChildTop();

}
