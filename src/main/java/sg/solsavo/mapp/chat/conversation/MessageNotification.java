/*
 * Builds notification items in three shapes through static factories: a titled one with no
 * message, one for a chat message, and one for a quoted message. Each factory sets the visible
 * flag itself, and the setters allow later changes.
 */
package sg.solsavo.mapp.chat.conversation;

public class MessageNotification {
    private String title;
    private ChatMessage message;
    private String subtitle;
    /**
     * True by default, and createTitled turns it off.
     */
    private boolean visible = true;
    private ChatMessage quotedMessage;

    public static MessageNotification createTitled(final String title, final String message) {
        final MessageNotification mn = new MessageNotification();
        mn.setVisible(false);
        mn.setTitle(title);
        mn.setSubtitle(message);
        return mn;
    }

    public static MessageNotification createForMessage(final ChatMessage chatMessage,
                                                       final String subText) {
        final MessageNotification mn = new MessageNotification();
        mn.setVisible(true);
        mn.setMessage(chatMessage);
        // Uses the message's tempId as the subtitle whenever it is not null, and falls back to
        // subText only otherwise. chatMessage must not be null.
        mn.setSubtitle(chatMessage.getTempId() != null ? chatMessage.getTempId() : subText);
        return mn;
    }

    public static MessageNotification createQuoted(final ChatMessage chatMessage, final String subText) {
        final MessageNotification mn = new MessageNotification();
        mn.setVisible(true);
        // Stores the message as quotedMessage and leaves message null, so getMessage returns null
        // for this shape.
        mn.setQuotedMessage(chatMessage);
        mn.setSubtitle(subText);
        return mn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setQuotedMessage(ChatMessage quotedMessage) {
        this.quotedMessage = quotedMessage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ChatMessage getQuotedMessage() {
        return quotedMessage;
    }

    public boolean isVisible() {
        return visible;
    }
}
