package sg.solsavo.mapp.chat.rx;

/**
 * Pairs an event class with a clock-based id; the id is the key this subscription's disposable is
 * stored under.
 */
class EventClassWrapper<T> {

  private final Class<T> eventClass;
  private final long id;

  private EventClassWrapper(Class<T> eventClass) {
    this.eventClass = eventClass;
    this.id = nextTimestamp();
  }

  // Sleeps for a nanosecond before reading the clock so that consecutive calls return distinct values
  synchronized static long nextTimestamp() {
    try {
      // Sleeping at least a nanosecond keeps back-to-back calls from reading the same clock value;
      // synchronized keeps concurrent callers from sharing a value.
      Thread.sleep(0, 1);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    return System.nanoTime();
  }

  static <T> EventClassWrapper<T> of(Class<T> eventClass) {
    return new EventClassWrapper<T>(eventClass);
  }

  public long getId() {
    return id;
  }

  Class<T> getEventClass() {
    return eventClass;
  }
}
