package sg.solsavo.mapp.utils;

import e.a.b.b_2;
import e.a.m_2;

/**
 * Forwards each emitted item and any error to the callback, as the other callback observers do.
 */
class CallbackObserverThird implements m_2 {
   final SignalRManager owner;
   final SignalRManager.ResultCallback callback;

   CallbackObserverThird(SignalRManager signalRManager, SignalRManager.ResultCallback resultCallback) {
      owner = signalRManager;
      callback = resultCallback;
   }

   @Override
   public void a(b_2 disposable) {

   }

   @Override
   public void a(Object response) {
      callback.onSuccess(response);
   }

   /**
    * An error reaches onFailure, and onSuccess is not called for it.
    */
   @Override
   public void a(Throwable e) {
      callback.onFailure(e);
   }

   @Override
   public void d() {

   }
}
