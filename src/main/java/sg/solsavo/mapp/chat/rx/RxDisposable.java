/*
 * Disposable handed back to subscribers: isDisposed reads the inner subscription, while dispose
 * goes through the owning RxEventHandler by event id.
 */
package sg.solsavo.mapp.chat.rx;

import io.reactivex.disposables.Disposable;

class RxDisposable implements Disposable {
  final RxEventHandler handler;
  final long eventId;
  final Disposable disposable;

  RxDisposable(RxEventHandler handler, long eventId, Disposable disposable){
    this.handler = handler;
    this.eventId = eventId;

    this.disposable = disposable;
  }

  @Override
  public boolean isDisposed() {
    return disposable.isDisposed();
  }

  @Override
  public void dispose() {
    // disposeById also removes the map entry and does nothing for an id already released.
    handler.disposeById(eventId);
  }
}
