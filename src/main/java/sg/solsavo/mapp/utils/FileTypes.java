/*
 * Works out file extensions and MIME types from paths or URLs, checks whether files exist and fit
 * a size limit, and classifies JPEG and PNG images by extension. getMimeType and the image checks
 * all build on getFileExtension.
 */
package sg.solsavo.mapp.utils;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileTypes {
    public static String getFileExtension(String filename) {
        // For names getFileExtensionFromUrl cannot parse it returns "". The code then takes the
        // text after the last dot, or the whole name when there is no dot, because lastIndexOf
        // gives -1 and the substring starts at 0.
        String mimeType = MimeTypeMap.getFileExtensionFromUrl(filename);
        String nonEncodedUrl = filename;
        if (mimeType == null || mimeType.isEmpty() && nonEncodedUrl != null) {
            mimeType = nonEncodedUrl.substring(nonEncodedUrl.lastIndexOf(".") + 1, nonEncodedUrl.length());
        }
        return mimeType;
    }

    public static boolean isWithinSizeLimit(double sizeLimitMB, String path) {
        File file = new File(path);
        // Divides by 2^20 bytes per MB, so 3,145,728 bytes is exactly 3.0 and passes a limit of 3.
        // A missing file has length 0 and passes.
        return file.length() / Math.pow(2, 20) <= sizeLimitMB;
    }

    public static String getMimeType(String filePath) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = FileTypes.getFileExtension(filePath);
        if (extension != null) {
            // The extension is lowercased before the lookup, so "JPG" finds the same type as
            // "jpg". An unknown extension gives null.
            String extensionLowercase = extension.toLowerCase();
            return mime.getMimeTypeFromExtension(extensionLowercase);
        }
        return null;
    }

    public static boolean fileExists(String filePath) {
        if (filePath == null) {
            return false;
        }

        Uri uri = Uri.parse(filePath);
        File file = new File(uri.getPath());
        return file.exists();
    }

    public static boolean isJpeg(String filePath) {
        return "jpg".equalsIgnoreCase(getFileExtension(filePath)) || "jpeg".equalsIgnoreCase(getFileExtension(filePath));
    }

    public static boolean isPng(String filePath) {
        return "png".equalsIgnoreCase(getFileExtension(filePath));
    }

    public static boolean isImage(String filePath) {
        return isJpeg(filePath) || isPng(filePath);
    }
}
