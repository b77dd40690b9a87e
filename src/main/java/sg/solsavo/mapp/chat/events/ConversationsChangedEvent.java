package sg.solsavo.mapp.chat.events;

/**
 * Marker event with no data: conversations changed on the hub (members, deletion, required
 * action), so chat lists reload.
 */
public class ConversationsChangedEvent {
}
