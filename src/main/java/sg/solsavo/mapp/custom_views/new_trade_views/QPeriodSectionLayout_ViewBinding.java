/*
 * Looks up the QP section's child views in source, assigns them to the section's fields, and wires
 * the date chooser and clear button to their handlers through DebouncingOnClickListener, which
 * drops taps that follow a click too quickly. The two clickable views are kept in fields so that
 * unbind can detach their listeners. unbind then releases every reference and may run only once.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;

/**
 * Binds the QP section views and routes the date chooser and clear button taps to their handler
 * methods.
 */
public class QPeriodSectionLayout_ViewBinding implements Unbinder {
    private QPeriodSectionLayout target;

    private View dateChooserView;

    private View clearDateView;

    public QPeriodSectionLayout_ViewBinding(final QPeriodSectionLayout target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or of another type; the quoted
        // description names the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_qp_title_tv, "field 'titleTv'", TextView.class);
        target.templateChooser = Utils.findRequiredViewAsType(source, R.id.layout_qp_chooser, "field 'templateChooser'", TcSimpleChooserView.class);
        view = Utils.findRequiredView(source, R.id.layout_qp_date_chooser_tv, "field 'dateChooserTv' and method 'onDatePickerClick'");
        target.dateChooserTv = Utils.castView(view, R.id.layout_qp_date_chooser_tv, "field 'dateChooserTv'", TextView.class);
        // Kept so that unbind can remove the click listener it sets next.
        dateChooserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatePickerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qp_date_chooser_clear, "field 'clearDateBtn' and method 'onClearBtnClick'");
        target.clearDateBtn = view;
        clearDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearBtnClick();
            }
        });
        target.freeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_qp_free_text, "field 'freeTextInputLayout'", FreeTextInputLayout.class);
    }

    @Override
    public void unbind() {
        QPeriodSectionLayout target = this.target;
        if (target == null) {
            // A second unbind is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.templateChooser = null;
        target.dateChooserTv = null;
        target.clearDateBtn = null;
        target.freeTextInputLayout = null;

        // Removing the listeners ends their hold on the section through target.
        dateChooserView.setOnClickListener(null);
        dateChooserView = null;
        clearDateView.setOnClickListener(null);
        clearDateView = null;
    }
}
