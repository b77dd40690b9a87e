/*
 * Sets up process-wide state when the application process starts and exposes it through a static
 * instance. onCreate stores the instance first and starts App Center, then returns early inside
 * LeakCanary's analyzer process. Otherwise it sets up foreground tracking, Firebase, a main-thread
 * Handler, preferences, the device ANDROID_ID, Hawk storage, the default font, the Realm database,
 * the locale and an analytics listener. The getters return values assigned in onCreate, so they
 * give null before it runs. Further helpers check the session, network state and OS version, and
 * open an app-store page.
 */
package sg.solsavo.mapp.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.orhanobut.hawk.Hawk;

import com.squareup.leakcanary.LeakCanary;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.AppPreferences;
import sg.solsavo.mapp.utils.Foreground;
import sg.solsavo.mapp.utils.analytics.EventTracker;
import sg.solsavo.mapp.utils.analytics.appcenter.AppCenterAnalyticsListener;
import sg.solsavo.mapp.utils.auth.TokenStore;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    /**
     * Assigned at the start of onCreate and never cleared, so getInstance returns null until then.
     */
    private static App instance;

    private AppPreferences appManager;
    private Handler mainHandler;

    private String androidId;

    public static App getInstance() {
        return instance;
    }

    /**
     * Sets the default font used by {@link CalligraphyConfig}.
     */
    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/OpenSans_Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    private void initRealm() {
        Realm.init(this);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

        builder.name("tcc.realm");
        builder.deleteRealmIfMigrationNeeded(); //if we ever failed to open the realm file. we just delete and recreate a new one. no need to crash the app

        // With deleteRealmIfMigrationNeeded set, changing the schema or this version discards the
        // stored data instead of running a migration.
        builder.schemaVersion(1L);

        RealmConfiguration config = builder.build();

        // Default Realm instances opened later use the tcc.realm file with these settings.
        Realm.setDefaultConfiguration(config);
    }

    public String getVersionName() {
        return "2.6.3";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs here rather than in onCreate, so that secondary dex files are loaded before
        // onCreate and its libraries touch their classes.
        MultiDex.install(this);
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getOsVersion() {
        // The formatting uses the default locale, which onCreate sets to US.
        return String.format("Android %s", android.os.Build.VERSION.RELEASE);
    }

    public AppPreferences getAppManager() {
        return appManager;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * A session counts as present whenever a refresh token is stored; the access token is not
     * checked.
     */
    public boolean hasSession() {
        return TokenStore.getRefreshToken() != null;
    }

    /**
     * Method for checking whether network connectivity is ready.
     *
     * @return true if network is available
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null
        // check; a network that is still connecting also counts as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public void openStore() {
        AppStoreLauncher.openHuaweiAppStore(this);
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else, so that calls through getInstance, such as the ANDROID_ID
        // lookup below, see this object.
        instance = this;
        AppCenterInitializer.initAppCenter(this);

        // Everything after this return is skipped in the analyzer process, so the App there has no
        // handler, preferences or Realm, although App Center has already started.
        if (LeakCanary.isInAnalyzerProcess((Context) this)) {
            // no need to initialize when it is on the separate process "leakcanary"
            return;
        }
        LeakCanary.install(this);

        Foreground.init(this);
        // Placeholder Firebase settings (no real project): the messaging and token calls run, a real token never comes.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setProjectId("placeholder-project")
                .setApplicationId("1:000000000000:android:0000000000000000").setApiKey("A-placeholder-api-key-not-a-real-key-00").build());

        // Lets code on any thread post work to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());

        appManager = new AppPreferences(getApplicationContext());

        // Goes through getInstance, which works only because instance was assigned at the top of
        // onCreate.
        androidId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

        Hawk.init(this)
                .build();

        initCalligraphy();
        initRealm();
        // Replaces the VM policy with an empty one, so no VM-level StrictMode checks or penalties
        // are active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Makes locale-sensitive formatting, such as getOsVersion, follow US conventions whatever
        // the device language.
        Locale.setDefault(Locale.US);

        EventTracker.addListener(new AppCenterAnalyticsListener());

    }
}
