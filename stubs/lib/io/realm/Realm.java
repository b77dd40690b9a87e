// Stand-in for Realm Java (io.realm:realm-android-library), which no registry serves: not the real library; only the members the app calls.
package io.realm;

import android.content.Context;

/**
 * Holds the application context and the default configuration. No database file is opened: the app
 * only sets Realm up at start and keeps its models as plain objects.
 */
public final class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    /**
     * Initializes the library. Must be called before a {@link RealmConfiguration.Builder} is created.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Unlike Realm, this stub loads no native code and never sets a default configuration
        // here.
        if (applicationContext == null) {
            Context appContext = context.getApplicationContext();
            applicationContext = appContext != null ? appContext : context;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
