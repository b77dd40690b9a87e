/*
 * Empty package-private class that declares no members or behavior.
 */
package app.recycler.filter;

class Placeholder {

}
