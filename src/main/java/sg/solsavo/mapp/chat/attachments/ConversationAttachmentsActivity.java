/*
 * Screen listing a conversation's attachments. onCreate sets up the toolbar, an AttachmentOpener
 * and an empty AttachmentsAdapter. It then asks the presenter to load the attachments for the
 * conversation id passed by start, and the presenter replies through showAttachments. A tap opens
 * an attachment through getAttachmentOpener. A long press starts a DownloadController download,
 * and its handler is kept so permission results can be passed back to it.
 */
package sg.solsavo.mapp.chat.attachments;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import download.DownloadController;
import download.DownloadHandler;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.api.request.handlers.ActivityApiView;
import sg.solsavo.mapp.api.request.handlers.ApiErrorHandler;
import sg.solsavo.mapp.chat.conversation.ConversationFile;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;
import sg.solsavo.mapp.mvp.activities.BaseApiActivity;

public class ConversationAttachmentsActivity extends BaseApiActivity<ConversationAttachmentsView, ConversationAttachmentsPresenter> implements ConversationAttachmentsView {
    /**
     * Assigned by ConversationAttachmentsActivity_ViewBinding; it must be set before onCreate uses
     * it.
     */
    AppToolbar tb;

    private RecyclerView recyclerView;
    private AttachmentsAdapter adapter;
    private AttachmentOpener attachmentOpener;
    private DownloadHandler downloadHandler;

    public static void start(Context context, String conversationId) {
        Intent intent = new Intent(context, ConversationAttachmentsActivity.class);
        // The key must match the one onCreate reads.
        intent.putExtra("groupId", conversationId);

        context.startActivity(intent);
    }

    @Override
    public void showAttachments(List<ConversationFile> attachments) {
        adapter.updateAttachments(attachments);
    }

    public AttachmentOpener getAttachmentOpener() {
        return attachmentOpener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_conversation_attachments);
        tb.getToolbarBuilder()
                .setNavigationIconClickListener(v -> finish());

        this.attachmentOpener = AttachmentOpener.create(this);

        this.recyclerView = findViewById(R.id.attachments_recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty so the list can draw before the presenter's reply arrives.
        this.adapter = new AttachmentsAdapter(this, new ArrayList<>());
        this.recyclerView.setAdapter(adapter);

        String conversationId = getIntent().getStringExtra("groupId");
        // Without an id nothing is requested and the list stays empty.
        if (conversationId == null) return;

        getPresenter().loadAttachments(conversationId);
    }

    /**
     * A long press saves the attachment to the public Downloads folder through the system
     * DownloadManager, with the bearer token; a notification opens it when done.
     */
    boolean saveToDownloads(ConversationFile attachment) {
        // The handler is stored so onRequestPermissionsResult can pass it a later permission
        // result. A newer long press replaces it.
        downloadHandler = DownloadController.DownloadControllerBuilder.create(this)
                .setUriString(attachment.getDownloadUrl())
                .setPrivateDownload(true)
                .setFileName(attachment.getFileName())
                .setTitle(attachment.getFileName())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .build();
        // Always true, so the long press is consumed.
        return true;
    }

    /**
     * The storage permission asked for by the download goes on from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (downloadHandler != null) {
            downloadHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public ConversationAttachmentsPresenter createPresenter() {
        // ActivityApiView is the same progress view AttachmentOpener uses, and ApiErrorHandler
        // receives the error reports.
        return new ConversationAttachmentsPresenter(
                new ActivityApiView(this),
                new ApiErrorHandler(this)
        );
    }
}
