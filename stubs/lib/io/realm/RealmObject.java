// Stand-in for Realm Java (io.realm:realm-android-library), which no registry serves: not the real library; only the members the app calls.
package io.realm;

/**
 * Base class of the app's persisted models. Objects are always unmanaged here, so they behave as plain
 * Java objects.
 */
public abstract class RealmObject {
}
