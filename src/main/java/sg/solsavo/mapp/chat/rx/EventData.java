package sg.solsavo.mapp.chat.rx;

import io.reactivex.functions.Consumer;

/**
 * The event which must be sent using RxEventHandler
 * @param <D> data type
 */
public class EventData<D> {

  /**
   * Key used to match the event with its listener
   */
  private final long id;

  /**
   * The data which will be send to the subscriber
   */
  private final D payload;

  public EventData(long id, D payload) {
    this.id = id;
    this.payload = payload;
  }

  public static <D> EventData<D> of(long id) {
    return new EventData<>(id, null);
  }

  public static <D> EventData<D> of(long id, D payload) {
    return new EventData<>(id, payload);
  }

  /**
   * Send an event to the consumer, if it related with lookupId and event data type
   * @param lookupId - event key for matching
   * @param eventType - event data type for matching
   * @param eventData - the event data
   * @param handler - consumer
   * @param <D> event data type
   */
  public static <D> void dispatch(long lookupId, Class<D> eventType, EventData eventData, Consumer<EventData<D>> handler) {
    // Null handler or event is ignored; exceptions from the handler are printed and swallowed, not
    // rethrown.
    if (handler != null && eventData != null && eventData.matches(lookupId, eventType)) {
      try {
        handler.accept(eventData);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Send an event to the consumer, if it related with lookupId
   * @param lookupId - event key for matching
   * @param eventData - the event data
   * @param handler - consumer
   * @param <D> event data type
   */
  public static <D> void dispatchAny(long lookupId, EventData<D> eventData, Consumer<EventData<D>> handler) {
    // A null eventType makes matches accept any payload, including null.
    dispatch(lookupId, null, eventData, handler);
  }

  public D getPayload() {
    return payload;
  }

  protected boolean matches(long lookupId, Class<D> eventType) {

    if (this.id == lookupId) {
      if (eventType == null) {
        return true;
      }
      // isInstance is false for a null payload, so typed dispatch skips events without data.
      if (eventType.isInstance(payload)) {
        return true;
      }
    }

    return false;
  }

  public long getId() {
    return id;
  }
}
