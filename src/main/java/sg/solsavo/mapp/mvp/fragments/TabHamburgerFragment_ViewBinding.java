/*
 * Binds the menu tab's list layout and profile header views into TabHamburgerFragment and attaches
 * a listener to the edit icon; unbind() detaches that listener and clears every bound field.
 * Lookups throw when a required id is absent or has another view class, and unbind() throws if
 * called twice.
 */
package sg.solsavo.mapp.mvp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TabHamburgerLayout;

/**
 * TabHamburgerFragment_ViewBinding class, this is binder which give a ability to bind views
 */
public class TabHamburgerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind().
     */
    private TabHamburgerFragment target;

    /**
     * Kept only so unbind() can remove the listener from the edit icon.
     */
    private View editButton;

    public TabHamburgerFragment_ViewBinding(final TabHamburgerFragment target, View source) {
        this.target = target;

        // The quoted string names the target field in the error raised when the view is missing or
        // has the wrong class.
        target.hamburgerLayout = Utils.findRequiredViewAsType(source, R.id.tab_hamburger_items_layout, "field 'hamburgerLayout'", TabHamburgerLayout.class);
        target.headerHamburgerTabPicIv = Utils.findRequiredViewAsType(source, R.id.header_hamburger_tab_pic_iv, "field 'headerHamburgerTabPicIv'", ImageView.class);
        target.headerHamburgerTabName = Utils.findRequiredViewAsType(source, R.id.header_hamburger_tab_name, "field 'headerHamburgerTabName'", TextView.class);
        target.headerHamburgerTabPosition = Utils.findRequiredViewAsType(source, R.id.header_hamburger_tab_position, "field 'headerHamburgerTabPosition'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.header_hamburger_tab_edit_iv, "method 'onEditClicked'");
        editButton = view;
        // The listener is given both this binder and the fragment.
        view.setOnClickListener(new HamburgerEditClickListener(this, target));
    }

    @Override
    public void unbind() {
        TabHamburgerFragment target = this.target;
        // A second call fails here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.hamburgerLayout = null;
        target.headerHamburgerTabPicIv = null;
        target.headerHamburgerTabName = null;
        target.headerHamburgerTabPosition = null;
        // Detaching the listener first means the icon no longer refers to the fragment after
        // unbind.
        editButton.setOnClickListener(null);
        editButton = null;
    }
}
