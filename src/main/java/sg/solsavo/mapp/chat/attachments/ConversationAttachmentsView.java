/*
 * Callback through which the presenter hands the loaded attachments to the screen.
 */
package sg.solsavo.mapp.chat.attachments;

import java.util.List;

import trade.views.BaseView;
import sg.solsavo.mapp.chat.conversation.ConversationFile;

public interface ConversationAttachmentsView extends BaseView {
    void showAttachments(List<ConversationFile> attachments);
}
