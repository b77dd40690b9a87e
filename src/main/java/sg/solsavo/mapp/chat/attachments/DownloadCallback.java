/*
 * Receives the attachment download started by AttachmentOpener.openAttachment and hides the
 * progress on either outcome. A successful body is written through saveResponseBody. Only when
 * that write succeeds does it rebuild the same path and open the file.
 */
package sg.solsavo.mapp.chat.attachments;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sg.solsavo.mapp.api.request.listeners.ApiCallback;
import sg.solsavo.mapp.chat.conversation.ConversationFile;

class DownloadCallback implements Callback<ResponseBody> {

    final AttachmentOpener opener;
    final ApiCallback progressView;
    final ConversationFile attachment;

    DownloadCallback(AttachmentOpener opener,
                     ApiCallback progressView,
                     ConversationFile attachment) {
        this.opener = opener;
        this.progressView = progressView;
        this.attachment = attachment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        progressView.hideProgress();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        progressView.hideProgress();

        // An error status is dropped with no message to the user.
        if (!response.isSuccessful()) return;

        boolean writtenToDisk = opener.saveResponseBody(response.body(), attachment);

        if (writtenToDisk) {
            // This is the same path openAttachment builds, so the renamed file is found.
            File file = new File(opener.activity.getExternalFilesDir(null) + File.separator + attachment.getFullFileName());
            if (!file.exists()) return; // Failed to write
            opener.openFile(file);
        }
    }
}
