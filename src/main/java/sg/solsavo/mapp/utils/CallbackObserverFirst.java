/*
 * Adapts an RxJava Observer to a SignalRManager.ResultCallback. Each onNext item goes to onSuccess
 * and an error goes to onFailure, while subscription and completion do nothing. Because every item
 * is forwarded, a stream that emits several values calls onSuccess several times.
 */
package sg.solsavo.mapp.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

class CallbackObserverFirst implements Observer {
   final SignalRManager owner;
   final SignalRManager.ResultCallback callback;

   CallbackObserverFirst(SignalRManager signalRManager, SignalRManager.ResultCallback resultCallback) {
      owner = signalRManager;
      callback = resultCallback;
   }

   @Override
   public void onSubscribe(Disposable disposable) {

   }

   @Override
   public void onNext(Object response) {
      callback.onSuccess(response);
   }

   @Override
   public void onError(Throwable e) {
      callback.onFailure(e);
   }

   @Override
   public void onComplete() {

   }
}
