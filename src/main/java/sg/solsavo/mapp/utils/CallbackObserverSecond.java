/*
 * Turns an RxJava stream's signals into ResultCallback calls. Every onNext value is passed to
 * onSuccess and an error is passed to onFailure, while onSubscribe and onComplete have no effect.
 * A stream emitting many values therefore reaches onSuccess once per value.
 */
package sg.solsavo.mapp.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

class CallbackObserverSecond implements Observer {
   final SignalRManager owner;
   final SignalRManager.ResultCallback callback;

   CallbackObserverSecond(SignalRManager signalRManager, SignalRManager.ResultCallback resultCallback) {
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
