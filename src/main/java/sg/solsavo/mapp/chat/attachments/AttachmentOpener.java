/*
 * Fetches a conversation attachment into the app's external files directory and hands it to
 * another app for viewing. openAttachment builds the local path and reuses a file that is already
 * there. Otherwise it shows progress and enqueues a download, and DownloadCallback then calls
 * saveResponseBody and openFile. isInsideDirectory guards both paths so a file name cannot place
 * the file outside that directory. The activity field is shared with DownloadCallback, which reads
 * it to rebuild the same path.
 */
package sg.solsavo.mapp.chat.attachments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.chat.conversation.ConversationFile;
import sg.solsavo.mapp.chat.network.ChatApiClient;
import sg.solsavo.mapp.utils.DialogHelper;

public class AttachmentOpener {
    AppCompatActivity activity;

    private AttachmentOpener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static AttachmentOpener create(AppCompatActivity activity) {
        return new AttachmentOpener(activity);
    }

    /**
     * Compares canonical paths, so ".." and links are resolved first. The trailing separator stops
     * a sibling such as /x/files2/a from matching the prefix /x/files/. Example: base /x/files and
     * name ../a give /x/a, which fails the check. A null dir falls back to the current working
     * directory, and an IO error counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = (dir != null ? dir : new File("")).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) dirPath += File.separator;
            return filePath.startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    void openFile(File file) {
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        // An unknown or missing extension leaves the type open so that any viewer can be offered.
        if (mimeType == null) mimeType = "*/*";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        // Lets the chosen viewer read the file behind the URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            // No installed app handles this type, so the user gets a message instead.
            DialogHelper.showMessageDialog(activity, R.string.alert_message_no_application_opening_file);
        }
    }

    /**
     * Returns true only when the whole stream was copied; false on a path outside baseDir or any
     * IO error. A failed write can leave a partial temporary file behind.
     */
    final boolean saveResponseBody(ResponseBody resp, ConversationFile attachment) {
        try {
            File baseDir = activity.getExternalFilesDir(null);
            File cacheFile = new File(baseDir, attachment.getFullFileName());
            if (!isInsideDirectory(baseDir, cacheFile)) return false;
            // The stream goes to a .part file first and is renamed only once it is complete, so
            // openAttachment's exists check never treats a half-written file as finished.
            File partFile = new File(cacheFile.getPath() + ".part");

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength is -1 when the server sends no length; the value is only logged.
                long fileSize = resp.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = resp.byteStream();
                outputStream = new FileOutputStream(partFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) break;

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("AttachmentSave", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return partFile.renameTo(cacheFile);
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) inputStream.close();

                if (outputStream != null) outputStream.close();
            }

        } catch (IOException e) {
            // This outer catch takes IOExceptions thrown while closing the streams in the inner
            // finally block.
            return false;
        }
    }

    public void openAttachment(ConversationFile attachment) {
        File baseDir = activity.getExternalFilesDir(null);
        File file = new File(baseDir + File.separator + attachment.getFullFileName());
        if (!isInsideDirectory(baseDir, file)) return;
        // An existing file is reused without checking that it is current.
        if (file.exists()) {
            openFile(file);
            return;
        }

        ApiCallback progressView = new ActivityApiView(activity);
        // The progress shown here is hidden by DownloadCallback on both success and failure.
        progressView.showProgress();

        // With no download URL, one is derived from the thumbnail URL by dropping "thumbnail/", so
        // .../files/thumbnail/42 becomes .../files/42.
        if (attachment.getDownloadUrl() == null)
            attachment.assignDownloadUrl(attachment.getThumbnailUrl().replace("thumbnail/", ""));

        ChatApiClient.getApi()
                .getByUrl(attachment.getDownloadUrl())
                .enqueue(new DownloadCallback(this, progressView, attachment));
    }
}
