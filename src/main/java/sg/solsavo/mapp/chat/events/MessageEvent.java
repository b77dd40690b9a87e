/*
 * Field-less type that carries meaning only through its class.
 */
package sg.solsavo.mapp.chat.events;

public class MessageEvent {
}
