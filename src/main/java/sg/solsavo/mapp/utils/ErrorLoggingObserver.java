package sg.solsavo.mapp.utils;

import e.a.b.b_2;
import e.a.m_2;

/**
 * Ignores emitted values and only prints errors; completion does nothing.
 */
class ErrorLoggingObserver implements m_2<Integer> {
   final SignalRManager owner;

   ErrorLoggingObserver(SignalRManager signalRManager) {
      owner = signalRManager;
   }

   @Override
   public void a(b_2 disposable) {

   }

   @Override
   public void a(Integer ignored) {

   }

   /**
    * The error is printed and goes no further.
    */
   @Override
   public void a(Throwable e) {
      e.printStackTrace();
   }

   @Override
   public void d() {

   }
}
