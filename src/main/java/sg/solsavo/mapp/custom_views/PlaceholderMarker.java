/*
 * Declares an empty package-private class with no members or behavior.
 */
package sg.solsavo.mapp.custom_views;

class PlaceholderMarker { }
