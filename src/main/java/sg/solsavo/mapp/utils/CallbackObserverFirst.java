package sg.solsavo.mapp.utils;

import e.a.b.b_2;
import e.a.m_2;

/**
 * Forwards a single result or error to the callback; subscribe and complete events are ignored.
 */
class CallbackObserverFirst implements m_2 {
   final SignalRManager owner;
   final SignalRManager.ResultCallback callback;

   CallbackObserverFirst(SignalRManager signalRManager, SignalRManager.ResultCallback resultCallback) {
      owner = signalRManager;
      callback = resultCallback;
   }

   @Override
   public void a(b_2 disposable) {

   }

   /**
    * Every emitted item reaches onSuccess, so a source that emits more than once calls it
    * repeatedly.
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
