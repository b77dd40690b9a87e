/*
 * Wraps local files and plain strings as OkHttp multipart parts for upload requests. A file part
 * takes its media type from the path's extension through FileTypes.getMimeType.
 */
package sg.solsavo.mapp.utils;

import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartBuilder {

    public static MultipartBody.Part createFilePart(String name, Uri uri) throws Throwable {
        return createFilePartWithFallback(name, uri, uri);
    }

    public static MultipartBody.Part createFilePartWithFallback(String name, Uri uri, Uri fallbackUri) throws Throwable {
        // The fallback path is used only when the first path's file does not exist; the fallback's
        // existence is not checked.
        File file = new File(uri.getPath());
        if (!file.exists()) {
            file = new File(fallbackUri.getPath());
        }
        // The media type always comes from the first uri's extension, even when the fallback file
        // is sent, while the part's filename is the chosen file's name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(FileTypes.getMimeType(uri.toString())), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
    }

    public static RequestBody createTextPart(String value) throws Throwable {
        // The text is sent as a multipart/form-data part.
        return RequestBody.create(MultipartBody.FORM, value);
    }
}
