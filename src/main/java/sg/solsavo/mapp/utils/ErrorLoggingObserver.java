/*
 * Observer for an Integer stream that drops emitted values and completion. Only an error has an
 * effect: its stack trace is printed.
 */
package sg.solsavo.mapp.utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

class ErrorLoggingObserver implements Observer<Integer> {
   final SignalRManager owner;

   ErrorLoggingObserver(SignalRManager signalRManager) {
      owner = signalRManager;
   }

   @Override
   public void onSubscribe(Disposable disposable) {

   }

   @Override
   public void onNext(Integer ignored) {

   }

   @Override
   public void onError(Throwable e) {
      e.printStackTrace();
   }

   @Override
   public void onComplete() {

   }
}
