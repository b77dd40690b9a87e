package download;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import auth.callback.ResultCallback;

import lombok.Builder;

@Builder
public class Config {

    Uri uri;
    String fileName;
    String title;
    String description;
    int notificationVisibilityType = 0;
    boolean isPrivateDownload;
    /**
     * Nulled by cancelPermissionRequest; DownloadCallbacks checks for null before calling it.
     */
    ResultCallback downloadCompleteListener;
    /** Executed when permission is denied. */
    Runnable onPermissionDeniedEventListener;
    /** Executed when permission is granted, before the download is enqueued. */
    Runnable onPermissionGrantedEventListener;
    AppCompatActivity activity;
}
