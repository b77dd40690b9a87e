/*
 * Grants read and write access on one or more URIs to every app whose activity can handle a given
 * intent, so those apps can open or write the files behind the URIs.
 */
package sg.solsavo.mapp.utils.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class UriPermissionHelper {
    /**
     * Only activities matching with MATCH_DEFAULT_ONLY are considered. If none resolve, nothing is
     * granted. Each URI is granted separately to each package, so two resolving packages and two
     * URIs give four grants.
     */
    public static void grantUriPermissions(Intent intent, Context context, Uri... uriToGrant){
        List<ResolveInfo> resInfoList =
                context.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            for(int i = 0; i < uriToGrant.length; i++){
                context.grantUriPermission(packageName, uriToGrant[i], Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
