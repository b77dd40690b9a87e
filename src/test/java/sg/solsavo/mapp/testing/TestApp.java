package sg.solsavo.mapp.testing;

import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import sg.solsavo.mapp.application.App;

/**
 * The real App start-up (robolectric.properties names it for every test), with what a device has
 * and Robolectric lacks: an ANDROID_ID (the X-DeviceID header refuses null) and a process per start
 * (LeakCanary installs once per JVM; FileProvider keeps the roots of the first test's app folders).
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // Set before super.onCreate() so that the app's start-up already finds a device ID.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        // LeakCanary keeps this static for the whole JVM; clearing it lets it install again for
        // each test's new application.
        LeakCanaryInternals.installedRefWatcher = null;
        // An empty cache makes FileProvider build its roots from this test's app folders, not the
        // first test's.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        super.onCreate();
    }

    /**
     * LeakCanary still watches each destroyed screen, but its heap dump needs the pre-AndroidX
     * support library, which is not on the test class path: its screen watchers are left out.
     */
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (!callback.getClass().getName().startsWith("com.squareup.leakcanary")) super.registerActivityLifecycleCallbacks(callback);
    }
}
