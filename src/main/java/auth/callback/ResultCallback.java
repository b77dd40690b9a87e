package auth.callback;

import download.DownloadResult;

/**
 * Receives the outcome of a file download.
 */
public interface ResultCallback {

    /**
     * Gets the outcome of one finished download.
     */
    void onDownloadComplete(DownloadResult result);
}
