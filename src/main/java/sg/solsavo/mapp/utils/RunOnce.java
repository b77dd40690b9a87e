/*
 * Wraps a Runnable so that only the first run call that completes normally reaches the delegate.
 */
package sg.solsavo.mapp.utils;

/**
 * Runs the delegate at most once.
 **/
public class RunOnce implements Runnable {
   private Runnable delegate;

   private boolean done;

   public RunOnce(Runnable delegate) {
      this.delegate = delegate;
   }

   @Override
   public void run() {
      if (!done && null != delegate) {
         delegate.run();
         // Set only after the delegate returns, so if it throws, done stays false and the next run
         // tries again. A null delegate never runs.
         done = true;
      }
   }
}
