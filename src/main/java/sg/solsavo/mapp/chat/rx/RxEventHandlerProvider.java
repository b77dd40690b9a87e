/*
 * Exposes an RxEventHandler from whatever object implements it.
 */
package sg.solsavo.mapp.chat.rx;

public interface RxEventHandlerProvider {
  RxEventHandler getEventHandler();
}
