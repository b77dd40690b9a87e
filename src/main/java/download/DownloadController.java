package download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

import auth.callback.ResultCallback;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.custom_views.dialog.AppDialog;
import sg.solsavo.mapp.custom_views.dialog.builder.AlertDialogBuilder;
import sg.solsavo.mapp.utils.auth.TokenStore;

/**
 * The DownloadController will take a link or a URI and download the file through the system DownloadManager.
 */
public class DownloadController implements DownloadHandler {

    /**
     * -1 means nothing has been enqueued yet; getStatus and removeDownload rely on this.
     */
    long downloadId = -1; // id of download.

    DownloadManager downloadManager;
    private DownloadManager.Query query;
    private Cursor cursor;

    BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);
    BroadcastReceiver clickReceiver = new DownloadNotificationReceiver(this);
    DownloadCallbacks callbacks;
    private Config config;

    /**
     * The config will take in all the configuration of the download, as well as controls for default behaviour.
     * @param config config
     */
    private DownloadController(Config config) {
        this.config = config;
        callbacks = new DownloadCallbacks(config);
        downloadManager = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // Both receivers are registered on the application, so they outlive the activity until
        // DownloadCompleteReceiver unregisters them, or until it is clear nothing will be enqueued.
        App.getInstance().registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)); // register on complete
        App.getInstance().registerReceiver(clickReceiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        // May enqueue right away, so the receivers must already be registered before this call.
        checkStoragePermission();
    }

    public static class DownloadControllerBuilder {
        Config.ConfigBuilder configBuilder = Config.builder();
        private DownloadControllerBuilder(AppCompatActivity activity){
            this.configBuilder.activity(activity);
        }

        /**
         * Create a new config builder.
         * @return a {@link DownloadControllerBuilder}
         */
        public static DownloadControllerBuilder create(AppCompatActivity activity) {
            return new DownloadControllerBuilder(activity);
        }

        public DownloadControllerBuilder setNotificationVisibility(int notificationVisibility) {
            configBuilder.notificationVisibilityType(notificationVisibility);
            return this;
        }

        /**
         * The uri to be downloaded from.
         * @param uri the uri
         * @return this builder
         */
        public DownloadControllerBuilder setUri(Uri uri) {
            configBuilder.uri(uri);
            return this;
        }

        /**
         * Listener for permission denied.
         * @param onPermissionDeniedListener a {@link Runnable} to be run when permission is denied.
         * @return this builder
         */
        public DownloadControllerBuilder setOnPermissionDeniedListener(Runnable onPermissionDeniedListener) {
            configBuilder.onPermissionDeniedEventListener(onPermissionDeniedListener);
            return this;
        }

        /**
         * Allow change of fileDescription of single downloads
         * @param description fileDescription of object.
         * @return this builder
         */
        public DownloadControllerBuilder setDescription(String description) {
            configBuilder.description(description);
            return this;
        }

        /**
         * Set a listeer for a post-download action. For example, opening the downloaded link.
         * @param downloadCompleteListener the listener.
         * @return this builder
         */
        public DownloadControllerBuilder setDownloadCompleteListener(ResultCallback downloadCompleteListener) {
            configBuilder.downloadCompleteListener(downloadCompleteListener);
            return this;
        }

        /**
         * Set whether the download request carries the authorization header.
         * @param isPrivateDownload if the download needs authorization.
         * @return this builder
         */
        public DownloadControllerBuilder setPrivateDownload(boolean isPrivateDownload) {
            configBuilder.isPrivateDownload(isPrivateDownload);
            return this;
        }

        public DownloadHandler build() {
            return new DownloadController(this.configBuilder.build());
        }

        public DownloadControllerBuilder setOnPermissionGrantedListener(Runnable onPermissionGrantedListener) {
            configBuilder.onPermissionGrantedEventListener(onPermissionGrantedListener);
            return this;
        }

        public DownloadControllerBuilder setFileName(String fileName) {
            configBuilder.fileName(fileName);
            return this;
        }

        public DownloadControllerBuilder setTitle(String title) {
            configBuilder.title(title);
            return this;
        }

        /**
         * Parses the string into a Uri; an unparsable string still gives a Uri object, which then
         * fails when the download is requested.
         */
        public DownloadControllerBuilder setUriString(String uri) {
            setUri(Uri.parse(uri));
            return this;
        }
    }

    private void enqueueDownload() {
        // make sure the directory is created.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The result is ignored, which is expected when the directory already exists.
        file.mkdirs();

        // build the request and enqueue the download operation.
        DownloadManager.Request request = new DownloadManager.Request(config.uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        // Attaches the stored bearer token only for downloads marked private.
        if(config.isPrivateDownload)
            request.addRequestHeader("Authorization", TokenStore.getBearerHeader());
        if(config.title!=null && !config.title.isEmpty()) request.setTitle(config.title);
        if(config.description!=null && !config.description.isEmpty()) request.setDescription(config.description);
        request.setNotificationVisibility(config.notificationVisibilityType);
        // Without a file name nothing is enqueued and downloadId stays -1, so the receivers are
        // unregistered.
        if(config.fileName!=null && !config.fileName.isEmpty()) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, config.fileName);
            downloadId = downloadManager.enqueue(request);
        } else {
            unregisterReceivers();
        }
    }

    private void showStoragePermissionDialog() {
        AlertDialogBuilder builder = AppDialog.simpleBuilder();
        builder.setMessageRes(R.string.external_storage_permission_explination);
        builder.setPositiveButtonRes(R.string.allow);
        builder.setNegativeButtonRes(R.string.cancel);
        builder.setPositiveButton((dialog, which) -> {
            // The code 169 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(config.activity,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    169);
            dialog.cancel();
        });
        builder.setNegativeButton((dialog, which) -> {
            dialog.cancel();
            unregisterReceivers();
            // Declining the permission closes the calling activity, if it is still alive.
            if (config.activity!=null && !config.activity.isFinishing() && !config.activity.isDestroyed()) {
                config.activity.finish();
            }
        });
        builder.build(config.activity);
    }
   /**
    * Asks for the storage permission if it is missing, otherwise starts the download.
    */
    private void checkStoragePermission() {
        // When the permission is missing, only the dialog is shown; the download starts later,
        // through onRequestPermissionsResult.
        if(ContextCompat.checkSelfPermission(config.activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showStoragePermissionDialog();
        } else {
            callbacks.runPermissionGranted();
            enqueueDownload();
        }
    }

    /**
     * Releases the activity and the completion listener held by the config.
     */
    @Override
    public void cancelPermissionRequest(){
        // Drops the references held by the config so the activity and listener can be released; a
        // later permission check would then have no activity.
        config.activity = null;
        config.downloadCompleteListener = null;
    }

    /**
     * Get the download's status.
     * {@link DownloadManager}
     * @return one of the download status int constants
     */
    @Override
    public int getStatus() {
        // Returns -1 when the query gives no row, for example when nothing was enqueued.
        Cursor cursor = queryDownloadStatus();
        int id = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                cursor.close();
                return status;
            } else {
                cursor.close();
            }
        }
        return id;
    }
    private boolean isNotEnqueued() {
        return downloadId == -1;
    }

    private void unregisterReceivers() {
        App.getInstance().unregisterReceiver(completeReceiver);
        App.getInstance().unregisterReceiver(clickReceiver);
    }

    /**
     * Gets a cursor on the download manager
     * @return a {@link Cursor}
     */
    private Cursor queryDownloadStatus() {
        query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        cursor = downloadManager.query(query);
        return cursor;
    }

    @Override
    public void removeDownload() {
        // Only removes a download that was actually enqueued.
        if (!isNotEnqueued()) {
            downloadManager.remove(downloadId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 169) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 0) {
                unregisterReceivers();
            }
            for ( int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission();
                } else {
                    // Let the client react to the denial.
                    unregisterReceivers();
                    callbacks.runPermissionDenied();
                }
            }
        }
    }

}
