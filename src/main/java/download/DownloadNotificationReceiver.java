/*
 * Answers a click on a download notification by opening the system downloads list.
 * FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the receiver's context,
 * which is not an activity.
 */
package download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadNotificationReceiver extends BroadcastReceiver {

    final DownloadController controller;
    DownloadNotificationReceiver(DownloadController bc) {
        controller = bc;
    }

    @Override
    public void onReceive(Context ctxt, Intent intent) {
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {

            Intent pickerIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            pickerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctxt.startActivity(pickerIntent);
        }
    }
}
