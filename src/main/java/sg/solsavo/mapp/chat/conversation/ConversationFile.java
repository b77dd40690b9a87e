/*
 * Describes a file attached to a conversation, stored in Realm and filled from JSON by Gson. Most
 * getters come in pairs, where a public name such as getFileName forwards to a ...Value accessor
 * that reads the field. Files are ordered by creation time through compareTo. getFullFileName
 * builds a local name from the ids and the MIME type.
 */
package sg.solsavo.mapp.chat.conversation;

import android.webkit.MimeTypeMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ConversationFile extends RealmObject implements Comparable<ConversationFile> {
    @Expose
    @SerializedName("conversationFileId")
    private String conversationFileId;
    @Expose
    @SerializedName("conversationId")
    private String conversationId;
    @Expose
    @SerializedName("fileName")
    private String fileName;
    @Expose
    @SerializedName("fileSize")
    private long fileSize;
    @Expose
    @SerializedName("mimeType")
    private String mimeType;
    @Expose
    @SerializedName("extension")
    private String extension;
    @Expose
    @SerializedName("created")
    private long created;
    @Expose
    @SerializedName("modified")
    private long modified;
    @Expose
    @SerializedName("creatorId")
    private long creatorId;
    @Expose
    @SerializedName("downloadUrl")
    private String downloadUrl;
    @Expose
    @SerializedName("imageThumbnailDownloadUrl")
    private String imageThumbnailDownloadUrl;
    @Expose
    @SerializedName("creator")
    private ChatMember creator;
    @Expose
    @SerializedName("attachmentType")
    private int attachmentType;

    public ConversationFile() {
    }

    public String getImageThumbnailDownloadUrl() {
        return imageThumbnailDownloadUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getModified() {
        return modified;
    }

    // Newer files sort first
    @Override
    public int compareTo(ConversationFile conversationFile) {
        // Passes the other file's time first to Long.compare, which reverses the natural order.
        // For example, if this file was created at 100 and the other at 200, Long.compare(200,
        // 100) returns 1, so this file sorts after the other. Long.compare also avoids the
        // overflow that subtracting two longs could cause.
        return Long.compare(conversationFile.getCreated(), getCreatedValue());
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Has the same effect as setDownloadUrl.
     */
    public void assignDownloadUrl(final String downloadUrl) {
        setDownloadUrl(downloadUrl);
    }

    public String getFileName() {
        return getFileNameValue();
    }

    /**
     * Joins the conversation id, the file id and the extension that Android's MimeTypeMap gives
     * for the MIME type. For example, ids c1 and f9 with image/png give c1_f9.png. The stored
     * extension field is not used here.
     */
    public String getFullFileName() {
        return getConversationId() + "_" + getConversationFileId()
                + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentType());
    }


    public int getAttachmentType() {
        return getAttachmentTypeCode();
    }

    public String getConversationFileId() {
        return getConversationFileIdValue();
    }

    public String getConversationId() {
        return getConversationIdValue();
    }

    public long getCreated() {
        return getCreatedValue();
    }

    public ChatMember getCreator() {
        return getCreatorValue();
    }

    public String getDownloadUrl() {
        return getDownloadUrlValue();
    }

    public String getThumbnailUrl() {
        return getImageThumbnailDownloadUrl();
    }

    public String getContentType() {
        return getMimeType();
    }

    public long getModifiedDate() {
        return getModified();
    }

    public int getAttachmentTypeCode() {
        return attachmentType;
    }

    public String getConversationFileIdValue() {
        return conversationFileId;
    }

    public String getConversationIdValue() {
        return conversationId;
    }

    public long getCreatedValue() {
        return created;
    }

    public ChatMember getCreatorValue() {
        return creator;
    }

    public String getDownloadUrlValue() {
        return downloadUrl;
    }

    public String getFileNameValue() {
        return fileName;
    }
}
