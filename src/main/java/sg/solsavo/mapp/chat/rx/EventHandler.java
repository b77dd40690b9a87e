/*
 * Base event consumer stamped with a nanosecond creation time; wrap turns a plain Consumer into
 * one.
 */
package sg.solsavo.mapp.chat.rx;

import io.reactivex.functions.Consumer;

abstract class EventHandler<T> implements Consumer<T> {

  private final long timestamp;

  EventHandler() {
    try {
      Thread.sleep(0, 1);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    this.timestamp = System.nanoTime();
  }

  public static <T> EventHandler<T> wrap(Consumer<T> consumer) {
    return new ConsumerEventHandler<T>(consumer);
  }

  /**
   * RxEventHandler keys its pending events by this value, so two equal stamps replace each other.
   */
  public long getTimestamp() {
    return timestamp;
  }

}
