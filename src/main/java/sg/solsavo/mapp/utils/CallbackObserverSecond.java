package sg.solsavo.mapp.utils;

import e.a.b.b_2;
import e.a.m_2;

/**
 * Forwards each emitted item and any error to the callback; subscribe and complete events are
 * ignored.
 */
class CallbackObserverSecond implements m_2 {
   final SignalRManager owner;
   final SignalRManager.ResultCallback callback;

   CallbackObserverSecond(SignalRManager signalRManager, SignalRManager.ResultCallback resultCallback) {
      owner = signalRManager;
      callback = resultCallback;
   }

   @Override
   public void a(b_2 disposable) {

   }

   /**
    * Called for every emitted item, not only the first one.
    */
   @Override
   public void a(Object response) {
      callback.onSuccess(response);
   }

   @Override
   public void a(Throwable e) {
      callback.onFailure(e);
   }

   @Override
   public void d() {

   }
}
