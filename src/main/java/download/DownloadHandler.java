/*
 * Operations callers use on a built download: permission results, status, removal and cleanup.
 */
package download;

public interface DownloadHandler {

    void cancelPermissionRequest();
    int getStatus();
    void removeDownload();
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
