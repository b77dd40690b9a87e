package sg.solsavo.mapp.chat.events;

/**
 * Marker event with no data: the receipts of the open conversation's messages were read again
 * from the chat API.
 */
public class MessageStatusesUpdatedEvent {
}
