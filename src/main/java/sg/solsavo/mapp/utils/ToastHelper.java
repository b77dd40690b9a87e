/*
 * Builds app-styled toasts from a custom layout placed near the top of the screen. Through one
 * shared instance it drops show requests that arrive while an earlier toast is still in its
 * cooldown. The cooldown is an Rx timer on the main thread that sets canShow again after the
 * toast's duration.
 */
package sg.solsavo.mapp.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.application.App;

public class ToastHelper {

    private boolean canShow = true;
    /**
     * defer reads durationMs at each subscription, so each timer uses the duration set by the show
     * call that started it.
     */
    private Observable<Long> cooldownTimer = Observable.defer((Callable<ObservableSource<? extends Long>>) () -> Observable.timer(this.durationMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()));
    private long durationMs;

    public static ToastHelper getInstance() {
        return instance;
    }

    private static ToastHelper instance = new ToastHelper();

    private ToastHelper() {
    }

    public static Toast makeToast(int stringRes, int duration) {
        return makeToast(UiUtils.getString(stringRes), duration);
    }

    public static Toast makeToast(CharSequence text, int duration) {
        Toast toast = Toast.makeText(App.getInstance().getApplicationContext(), text, duration);
        View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_app_toast, null);
        TextView toastTv = view.findViewById(R.id.app_toast_tv);
        toastTv.setText(text);
        toast.setView(view);
        int gravity = Gravity.TOP;
        int screenHeight = App.getInstance().getResources().getDisplayMetrics().heightPixels;
        // Integer maths: a 1920px screen gives a y offset of 1920*5/12 = 800px.
        toast.setGravity(gravity, toast.getXOffset(), screenHeight*5/12);
        return toast;
    }
    public void show(int stringRes, int duration) {
        ToastHelper.this.show(UiUtils.getString(stringRes), duration);
    }
    public void show(CharSequence text, int duration) {
        // Updated even for a dropped request; e.g. LENGTH_LONG gives a 3500 ms cooldown, and any
        // other duration gives 2000 ms.
        durationMs = duration == Toast.LENGTH_LONG ? 3500 : 2000;
        if (!canShow) {
            return;
        }
        canShow = false;
        makeToast(text, duration).show();
        cooldownTimer.subscribe(time -> canShow = true);
    }
}
