package sg.solsavo.mapp.chat.events;

/**
 * Marker event with no data: members were added to a group from this device. It extends
 * ConversationsChangedEvent, so the bus (which also matches the direct superclass) reloads the chat
 * lists.
 */
public class GroupMembersAddedEvent extends ConversationsChangedEvent {
}
