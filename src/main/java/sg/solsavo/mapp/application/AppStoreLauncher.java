/*
 * Opens a fixed app-store web page in whatever app handles viewing it.
 */
package sg.solsavo.mapp.application;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreLauncher {
    public static void openHuaweiAppStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appstore.huawei.com/app/C100933749"));
        // Required because callers such as App pass a non-activity context, which cannot start an
        // activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
