/*
 * Assigns MainActivity's bottomNavBar from activity_main_bottom_nav in the given root view and
 * nulls it on unbind, which may be called only once.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.bottom_navigation.BottomNavBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bottomNavBar = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_nav, "field 'bottomNavBar'", BottomNavBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Target is nulled first, so a second unbind throws instead of repeating the clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavBar = null;
    }
}
