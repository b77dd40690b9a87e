package sg.solsavo.mapp.chat.rx;

import androidx.collection.LongSparseArray;

import java.util.concurrent.locks.ReentrantLock;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import sg.solsavo.mapp.application.App;
import sg.solsavo.mapp.chat.events.RxBus;
import sg.solsavo.mapp.utils.CrashReporter;
import sg.solsavo.mapp.utils.SafeExecutor;
import sg.solsavo.mapp.utils.UiUtils;

public class RxEventHandler {
  private LongSparseArray<Disposable> disposables;
  private PendingEventQueue pendingEvents;
  private boolean active = false;

  private ReentrantLock lock = new ReentrantLock();

  private RxEventHandler() {
  }

  private Disposable wrapDisposable(long eventId, Disposable disposable) {
    return new RxDisposable(this, eventId, disposable);
  }

  private <T> Disposable registerEvent(final EventClassWrapper<T> eventClassWrapper, final EventHandler<T> eventHandler, final Consumer<T> fallback,
                                       final boolean withRxLifeCycle, final boolean toPendingList, final boolean disposeAfterEvent,
                                       final boolean mainThread) {

    // The lock is only released on the success path below; the early return leaves it held.
    lock.lock();
    UiUtils.ignore("RxEventHandler", "registerForRxEvent: eventClassWrapper.getId() = " + eventClassWrapper.getId());

    // This checks the wrapper's getClass(), which is never null.
    if (!validateArguments(eventClassWrapper.getClass(), eventHandler)) {
      return null;
    }

    ensureDisposables();

    final Consumer<T> eventObserver = events -> {
      if (withRxLifeCycle) {
        // active is read when the event arrives, not at subscribe time.
        if (active) {
          UiUtils.ignore("RxEventHandler", "registerForRxEvent: isActive");
          notifyEvent(eventHandler, events, mainThread);
        } else {
          if (toPendingList) {
            UiUtils.ignore("RxEventHandler", "registerForRxEvent: to pending list");
            // Keyed by the handler's timestamp, so a newer event for the same handler replaces the
            // older one and runs the fallback for the replaced event.
            getPendingEvents().add(eventHandler.getTimestamp(), () -> {
              notifyEvent(eventHandler, events, mainThread);
              if (disposeAfterEvent) {
                disposeById(eventClassWrapper.getId());
              }
            }, () -> SafeExecutor.acceptIfNonNull(fallback, action -> action.accept(events)));
          }
        }
      } else {
        UiUtils.ignore("RxEventHandler", "registerForRxEvent: withRxLifeCycle = false, the event is notified");
        notifyEvent(eventHandler, events, mainThread);
      }

      UiUtils.ignore("RxEventHandler", "registerForRxEvent: disposeAfterEvent = " + disposeAfterEvent);
      // Only disposes here once delivered while active; an event queued as pending keeps the
      // subscription alive until the queued delivery runs.
      if (disposeAfterEvent && active && disposables != null && disposables.get(eventClassWrapper.getId()) != null) {
        disposeById(eventClassWrapper.getId());
      }
    };

    // Stored before unlocking so the observer's lookup by id can find it.
    final Disposable disposable = RxBus.getInstance().subscribe(eventClassWrapper.getEventClass(), eventObserver);
    disposables.put(eventClassWrapper.getId(), disposable);
    lock.unlock();
    return wrapDisposable(eventClassWrapper.getId(), disposable);
  }

  public static RxEventHandler create() {
    return new RxEventHandler();
  }

  void disposeById(long id) {
    UiUtils.ignore("RxEventHandler", "disposeAndRealise: prepare to dispose with id = " + id);

    final Disposable disposable = disposables.get(id);

    // The disposable may already have been released after the event or on destroy
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposables.remove(id);
      UiUtils.ignore("RxEventHandler", "disposeAndRealise: disposable with id = " + id + " is disposed");
    }
  }

  private boolean validateArguments(Object eventClass, Object eventHandler) {
    try {
      if (eventClass == null) {
        throw new IllegalArgumentException("RxEventHandler, eventClass can't be null");
      }
      if (eventHandler == null) {
        throw new IllegalArgumentException("RxEventHandler, eventHandler can't be null");
      }
    } catch (IllegalArgumentException e) {
      CrashReporter.ignoreException(e);
      return false;
    }
    return true;
  }

  private <T> void notifyEvent(EventHandler<T> eventReceiver, T event, boolean runOnUiThread) {
    UiUtils.ignore("RxEventHandler", "notifyEventReceived: prepare to notify event");

    final Runnable runnable = () -> {
      try {
        eventReceiver.accept(event);
      } catch (Exception e) {
        CrashReporter.ignoreException(e);
      }
    };

    if (runOnUiThread) {
      UiUtils.ignore("RxEventHandler", "notifyEventReceived: notified on main thread");
      // Posted, so the consumer runs later on the main thread, after the bus callback returns.
      App.getInstance().getMainHandler().post(runnable);
    } else {
      UiUtils.ignore("RxEventHandler", "notifyEventReceived: notified");
      runnable.run();
    }
  }

  private void disposeSafely(Disposable disposable) {
    if (disposable != null && !disposable.isDisposed()) {
      UiUtils.ignore("RxEventHandler", "dispose: disposable.dispose()");
      disposable.dispose();
    }
  }

  private PendingEventQueue getPendingEvents() {
    if (pendingEvents == null) {
      pendingEvents = new PendingEventQueue();
    }

    return pendingEvents;
  }

  private void ensureDisposables() {
    if (disposables == null) {
      disposables = new LongSparseArray<>();
    }
  }

  private void releaseAll() {
    UiUtils.ignore("RxEventHandler", "releaseAllDisposables: prepare to release disposableArray = " + disposables + " disposablesArray.size() = " + (disposables != null ? disposables.size() : 0));

    if (disposables != null) {
      // Iterates by index and clears afterward, since removing inside the loop would shift
      // indexes.
      for (int i = 0; i < disposables.size(); i++) {
        final Disposable disposable = disposables.valueAt(i);
        UiUtils.ignore("RxEventHandler", "releaseAllDisposables: disposable key = " + disposables.keyAt(i));
        disposeSafely(disposable);
      }

      disposables.clear();
    }
  }

  /**
   * Subscribe to the RxBus
   *
   * @param eventClass  - Class for filtering and mapping
   * @param eventAction - the action that will be executed when the event is received
   * @param <T>         - target Class
   * @return Disposable
   */
  public <T> Disposable subscribe(Class<T> eventClass, Consumer<T> eventAction) {
    // Defaults: lifecycle-bound, queued while stopped, disposed after first delivery, main thread.
    return subscribeWithOptions(eventClass, eventAction, true, true, true, true);
  }

  /**
   * Subscribe to the RxBus
   *
   * @param eventClass    - Class for filtering and mapping
   * @param eventAction   - the action that will be executed when the event is received
   * @param <T>           - target Class
   * @param withLifecycle - the event will be received when the lifecycle is started
   * @return Disposable
   */
  public <T> Disposable subscribeWithLifecycle(Class<T> eventClass, Consumer<T> eventAction, boolean withLifecycle, boolean toPendingList, boolean disposeAfterEvent) {
    return subscribeWithFallback(eventClass, eventAction, null, withLifecycle, toPendingList, disposeAfterEvent, true);
  }

  /**
   * Subscribe to the RxBus
   *
   * @param eventClass       - Class for filtering and mapping
   * @param eventAction      - the action that will be executed when the event is received
   * @param fallbackToAction - the action that will be executed when a pending event is replaced by a newer one,
   *                         used when withLifecycle and toPendingList  also true
   * @param <T>              - target Class
   * @return Disposable
   */
  public <T> Disposable subscribeWithFallback(Class<T> eventClass, Consumer<T> eventAction, Consumer<T> fallbackToAction,
                                              boolean withLifecycle, boolean toPendingList, boolean disposeAfterEvent, boolean runOnUiThread) {
    return registerEvent(EventClassWrapper.of(eventClass), EventHandler.wrap(eventAction), fallbackToAction, withLifecycle, toPendingList, disposeAfterEvent, runOnUiThread);
  }

  /**
   * Subscribe to the RxBus
   *
   * @param eventClass          - Class for filtering and mapping
   * @param eventAction         - the action that will be executed when the event is received
   * @param <T>                 - target Class
   * @param withLifecycle       - the event will be received when the lifecycle is started
   * @param toPendingList       - if the lifecycle is not started and this is true, the event will be added to the pending list
   * @param disposeAfterReceive - the Subscription will be disposed
   * @return Disposable
   */
  public <T> Disposable subscribeWithOptions(Class<T> eventClass, Consumer<T> eventAction, boolean withLifecycle, boolean toPendingList, boolean disposeAfterReceive, boolean runOnUiThread) {
    return registerEvent(EventClassWrapper.of(eventClass), EventHandler.wrap(eventAction), null, withLifecycle, toPendingList, disposeAfterReceive, runOnUiThread);
  }

  /**
   * Subscribe to the RxBus
   *
   * @param eventClass  - Class for filtering and mapping
   * @param eventAction - the action that will be executed when the event is received
   * @param <T>         - target Class
   * @return Disposable
   */
  public <T> Disposable subscribeWithoutDisposal(Class<T> eventClass, Consumer<T> eventAction) {
    // Same as subscribe but keeps receiving after the first event.
    return subscribeWithOptions(eventClass, eventAction, true, true, false, true);
  }

  public <T> RxEventListener<T> createListener(final Consumer<EventData<T>> handlerConsumer) {
    return new RxEventListener<T>(handlerConsumer);
  }

  public void addPendingEvent(long eventId, Runnable action, Runnable fallback) {
    UiUtils.ignore("RxEventHandler", "addLifecyclePendingEvent: eventId= " + eventId);
    getPendingEvents().add(eventId, action, fallback);
  }

  public void addDisposable(Disposable disposable) {
    SafeExecutor.runIfNonNull(disposable, () -> {
      ensureDisposables();
      // A fresh timestamp serves as a unique key, so added disposables never overwrite each other.
      disposables.put(EventClassWrapper.nextTimestamp(), disposable);
    });
  }

  public void addPendingTask(Runnable task) {
    // Each task gets its own key, so tasks never replace one another in the queue.
    addPendingEvent(EventClassWrapper.nextTimestamp(), task, null);
  }

  /**
   * Called from lifecycle
   */
  public void onDestroy() {
    UiUtils.ignore("RxEventHandler", "onDestroy:");
    // Pending events are dropped without running their fallbacks.
    getPendingEvents().releaseAll();
    releaseAll();
  }

  /**
   * Called from lifecycle
   */
  public void onStart() {
    UiUtils.ignore("RxEventHandler", "onStart:");
    // Set before draining so handlers that run now see the handler as active.
    active = true;
    getPendingEvents().executeAll();
  }

  /**
   * Called from lifecycle
   */
  public void onStop() {
    UiUtils.ignore("RxEventHandler", "onStop:");
    active = false;
  }

  public class RxEventListener<T> {
    private Disposable disposable;
    private Long eventId;
    private Consumer<EventData<T>> handler;

    RxEventListener(final Consumer<EventData<T>> handlerConsumer) {
      handler = handlerConsumer;
    }

    private boolean isReady() {
      return eventId != null && handler != null;
    }

    private void disposeCurrent() {
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }

    public void listen(Long eventId) {
      listenWithHandler(eventId, handler);
    }

    public void listenWithHandler(Long eventId, Consumer<EventData<T>> updateHandler) {
      this.eventId = eventId;
      this.handler = updateHandler;

      // Both fields are already overwritten even when this fails.
      if (!isReady()) {
        UiUtils.ignore("RxEventHandler", "listen to event is failed one of arguments is null, eventId = " + eventId + " handlerConsumer = " + handler);
        return;
      }

      // Only one subscription per listener; re-listening drops the previous one.
      disposeCurrent();

      // Keeps listening after each EventData, as one with another id may come before its own.
      disposable = subscribeWithoutDisposal(EventData.class, listener -> EventData.dispatchAny(eventId, listener, handler));
    }
  }

  private class PendingEventQueue {
    private LongSparseArray<Runnable> queue;
    private final LongSparseArray<Runnable> fallbacks = new LongSparseArray<>();


    /**
     * LongSparseArray is ordered by key, so the last entry is the one with the largest timestamp.
     */
    private void executeLast() {
      if (hasPending()) {
        UiUtils.ignore("RxEventHandler", "executeLast: the pending event was executed");
        final LongSparseArray<Runnable> pending = getQueue();
        final int lastIndex = pending.size() - 1;
        final Runnable pendingEvent = pending.valueAt(lastIndex);
        // Removed only after running; a task that throws stays queued.
        pendingEvent.run();
        fallbacks.remove(pending.keyAt(lastIndex));
        pending.removeAt(lastIndex);
      }
    }

    private LongSparseArray<Runnable> getQueue() {
      if (queue == null) {
        queue = new LongSparseArray<>();
      }

      return queue;
    }

    private boolean hasPending() {
      return getQueue().size() > 0;
    }

    void executeAll() {
      UiUtils.ignore("RxEventHandler", "executeAll:");
      // Drains newest first, as executeLast always takes the largest key.
      while (hasPending()) {
        executeLast();
      }
    }

    void add(long timestamp, Runnable event, Runnable fallback) {
      SafeExecutor.runIfNonNull(event, () -> {
        final LongSparseArray<Runnable> pending = getQueue();

        final Runnable runnable = pending.get(timestamp);
        if (runnable != null) {
          UiUtils.ignore("RxEventHandler", "add: the event is already exist");

          final Runnable replacedFallback = fallbacks.get(timestamp);
          if (replacedFallback != null) {
            replacedFallback.run();
          }

          // Removed before append so the new event takes the key's place.
          pending.remove(timestamp);
          UiUtils.ignore("RxEventHandler", "add: existing event is removed");
        }

        pending.append(timestamp, event);
        if (fallback != null) {
          fallbacks.put(timestamp, fallback);
        } else {
          fallbacks.remove(timestamp);
        }
        UiUtils.ignore("RxEventHandler", "add: the event is added");
      });
    }

    void releaseAll() {
      UiUtils.ignore("RxEventHandler", "releaseAll:");
      getQueue().clear();
      fallbacks.clear();
    }
  }
}
