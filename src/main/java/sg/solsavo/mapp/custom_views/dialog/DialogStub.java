/*
 * Declares an empty package-private class with no fields or methods.
 */
package sg.solsavo.mapp.custom_views.dialog;

class DialogStub {
}
