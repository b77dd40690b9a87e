/*
 * Calls the owner's connectIfDisconnected each time Foreground reports that the app returned to
 * the foreground. Going to the background does nothing.
 */
package sg.solsavo.mapp.utils;

class ReconnectOnForegroundListener implements Foreground.ForegroundListener {
   final SignalRManager owner;

   ReconnectOnForegroundListener(SignalRManager signalRManager) {
      owner = signalRManager;
   }

   @Override
   public void onBecameForeground() {
      owner.connectIfDisconnected();
   }

   @Override
   public void onBecameBackground() {

   }
}
