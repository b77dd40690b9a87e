/*
 * Binds the search layout's views into a ViewController by id and registers an item-selected
 * listener on the spinner. The spinner view is kept so that unbind can remove that listener. Every
 * lookup is required, so a layout lacking one of the ids fails while the controller is being
 * built. unbind clears the fields and the listener and may run only once.
 */
package sg.solsavo.mapp.custom_views.app_search_view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.EnglishOnlyEditText;
import sg.solsavo.mapp.custom_views.app_multi_spinner.MultiSpinner;

public class ViewController_ViewBinding implements Unbinder {
    private ViewController target;
    private View spinnerView;

    public ViewController_ViewBinding(ViewController target, View source) {
        this.target = target;

        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_view_search_et, "field 'searchEditText'", EnglishOnlyEditText.class);
        target.searchImageView = Utils.findRequiredViewAsType(source, R.id.search_view_search_icon_iv, "field 'searchImageView'", ImageView.class);
        target.filterImageView = Utils.findRequiredViewAsType(source, R.id.search_view_filter_icon_iv, "field 'filterImageView'", ImageView.class);
        View view;
        // The spinner is fetched as a plain View and then cast, so one reference serves both the
        // field and the listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.search_view_menu_spinner, "field 'spinner' and method 'onItemSelected'");
        target.spinner = Utils.castView(view, R.id.search_view_menu_spinner, "field 'spinner'", MultiSpinner.class);
        spinnerView = view;

        ((AdapterView<?>) view).setOnItemSelectedListener(new SpinnerItemSelectedListener(this, target));

        target.filterContainerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.search_view_filter_container_rl, "field 'filterContainerRelativeLayout'", RelativeLayout.class);
        target.filterCloseImageView = Utils.findRequiredViewAsType(source, R.id.search_view_filter_close_iv, "field 'filterCloseImageView'", ImageView.class);
        target.filterByTextView = Utils.findRequiredViewAsType(source, R.id.search_view_filter_tv, "field 'filterByTextView'", TextView.class);
        target.filterNameTextView = Utils.findRequiredViewAsType(source, R.id.search_view_filter_name_tv, "field 'filterNameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewController target = this.target;
        // A second unbind throws, and ViewController.release nulls its unbinder so it never calls
        // this twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled before the listener is removed, and spinnerView keeps the spinner
        // reachable for that step.
        target.searchEditText = null;
        target.searchImageView = null;
        target.filterImageView = null;
        target.spinner = null;
        target.filterContainerRelativeLayout = null;
        target.filterCloseImageView = null;
        target.filterByTextView = null;
        target.filterNameTextView = null;


        ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
        // Dropping this last reference leaves the binding holding no views.
        spinnerView = null;

    }
}
