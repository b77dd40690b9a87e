/*
 * Adapts a plain Consumer into an EventHandler, so it carries a creation timestamp while
 * forwarding each event unchanged.
 */
package sg.solsavo.mapp.chat.rx;

import io.reactivex.functions.Consumer;

final class ConsumerEventHandler<T> extends EventHandler<T> {

  final Consumer<T> consumer;

  ConsumerEventHandler(Consumer<T> consumer) {
    this.consumer = consumer;
  }

  @Override
  public void accept(T event) throws Exception {
    consumer.accept(event);
  }
}
