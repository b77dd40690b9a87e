/*
 * Bridges an untyped RxJava Observer to SignalRManager.ResultCallback. Each emitted item calls
 * onSuccess and an error calls onFailure, while the disposable and the completion are ignored. A
 * multi-value stream produces one onSuccess call per value.
 */
package sg.solsavo.mapp.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

class CallbackObserverThird implements Observer {
   final SignalRManager owner;
   final SignalRManager.ResultCallback callback;

   CallbackObserverThird(SignalRManager signalRManager, SignalRManager.ResultCallback resultCallback) {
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
