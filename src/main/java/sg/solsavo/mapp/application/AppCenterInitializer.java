/*
 * Starts App Center analytics and crash reporting, with an app key read from string resources,
 * when the build type is "release". Any other build type leaves App Center unstarted.
 */
package sg.solsavo.mapp.application;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.UiUtils;

public class AppCenterInitializer {

    /**
     * Package-private entry used by App.onCreate; it passes "release" itself, so every call
     * through it starts App Center.
     */
    static void initAppCenter(Application app) {
        initAppCenter("release", app);
    }

    /**
     * Starts App Center with analytics and crash reporting, only for the "release" build type.
     */
    public static void initAppCenter(String buildType, Application app) {

        switch (buildType) {
            case "release":
                AppCenter.start(app, UiUtils.getString(R.string.app_center_key),
                        Analytics.class, Crashes.class);
                break;

            default:
                break;
        }
    }
}
