/*
 * Connects a BasisSectionLayout to its inflated layout. The constructor looks up each required
 * child view by id, stores it in the target's fields and registers click listeners on the date
 * text and the clear button. unbind undoes all of this once.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_trigger_tab.TriggerTab;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;

public class BasisSectionLayout_ViewBinding implements Unbinder {
    private BasisSectionLayout target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View dateChooserView;

    private View clearDateView;

    public BasisSectionLayout_ViewBinding(final BasisSectionLayout target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, with the quoted description, when the id is absent from the
        // inflated layout.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_basis_title_tv, "field 'titleTv'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.layout_basis_tab, "field 'tab'", TriggerTab.class);
        view = Utils.findRequiredView(source, R.id.layout_basis_date_chooser_tv, "field 'dateChooserTv' and method 'onDatePickerClick'");
        target.dateChooserTv = Utils.castView(view, R.id.layout_basis_date_chooser_tv, "field 'dateChooserTv'", TextView.class);
        dateChooserView = view;
        view.setOnClickListener(new DatePickerClickListener(this, target));
        target.freeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_basis_free_text, "field 'freeTextInputLayout'", FreeTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_basis_date_chooser_clear, "field 'clearDateBtn' and method 'onClearBtnClick'");
        target.clearDateBtn = view;
        clearDateView = view;
        view.setOnClickListener(new ClearDateClickListener(this, target));
    }

    @Override
    public void unbind() {
        BasisSectionLayout target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.tab = null;
        target.dateChooserTv = null;
        target.freeTextInputLayout = null;
        target.clearDateBtn = null;

        dateChooserView.setOnClickListener(null);
        dateChooserView = null;
        clearDateView.setOnClickListener(null);
        clearDateView = null;
    }
}
