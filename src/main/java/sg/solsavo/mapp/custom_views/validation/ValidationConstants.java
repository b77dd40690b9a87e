/*
 * Declares an empty package-private class with no members.
 */
package sg.solsavo.mapp.custom_views.validation;

class ValidationConstants {
}
