/*
 * Empty package-private class that declares no members or behavior.
 */
package app.recycler.grid;

class Placeholder {

}
