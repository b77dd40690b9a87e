/*
 * Gives a 16 ms vibration through the system vibrator service obtained from the application
 * instance.
 */
package sg.solsavo.mapp.utils;

import android.content.Context;
import android.os.Vibrator;

import sg.solsavo.mapp.application.App;

public class Haptics {

    public static void vibrate() {
        Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(16);
    }
}
