package download;

import android.net.Uri;

import io.reactivex.functions.Action;

/**
 * Built only through create in this package; it holds the download id, the file's uri and mime
 * type, and a callback that opens the file on demand.
 */
public class DownloadResult {

    Uri uri;
    String mimeType;
    long downloadId;
    private Action openCallback;

    /** return a result that can be operated on*/
    static final DownloadResult create(long id, Uri uri, String mime, Action openCallback) {
        DownloadResult dr = new DownloadResult();
        dr.downloadId = id;
        dr.uri = uri;
        dr.mimeType = mime;
        dr.openCallback = openCallback;
        return dr;
    }

    /**
     * Get the uri of this result.
     * @return a {@link Uri}
     */
    public Uri getUri() {
        return uri;
    }
}
