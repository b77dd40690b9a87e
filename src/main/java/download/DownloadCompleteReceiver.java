/*
 * Handles the download-complete broadcast for one DownloadController. It ignores other downloads,
 * unregisters the controller's receivers, and hands the callbacks a DownloadResult with the
 * downloaded file's uri and mime type; opening the file is deferred to an action.
 */
package download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sg.solsavo.mapp.application.App;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final DownloadController controller;
    DownloadCompleteReceiver(DownloadController bc) {
        controller = bc;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the broadcast of this controller's own download is handled; it comes once, so the
        // receivers are unregistered once.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != controller.downloadId) {
            return;
        }
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            App.getInstance().unregisterReceiver(controller.completeReceiver);
        }
        // The click receiver is unregistered on any matching broadcast. The complete receiver is
        // unregistered only for the download-complete action, the one action the controller
        // registers it for.
        App.getInstance().unregisterReceiver(controller.clickReceiver);
        controller.callbacks.onDownloadComplete(DownloadResult.create(
                controller.downloadId,
                controller.downloadManager.getUriForDownloadedFile(controller.downloadId),
                controller.downloadManager.getMimeTypeForDownloadedFile(controller.downloadId),
                () -> controller.downloadManager.openDownloadedFile(controller.downloadId)
        ));
    }
}
