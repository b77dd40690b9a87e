/*
 * Connects a PaymentSectionLayout to its inflated layout by looking up the title, template chooser
 * and free-text views by id and storing them in the target's fields; unbind clears those fields
 * once and throws if called again.
 */
package sg.solsavo.mapp.custom_views.new_trade_views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.TcSimpleChooserView;
import sg.solsavo.mapp.custom_views.free_text_input.FreeTextInputLayout;

public class PaymentSectionLayout_ViewBinding implements Unbinder {
    private PaymentSectionLayout target;

    public PaymentSectionLayout_ViewBinding(PaymentSectionLayout target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.layout_payment_title_tv, "field 'titleTv'", TextView.class);
        // The chooser is looked up by its raw class, so its element type is not checked here.
        target.templateChooser = Utils.findRequiredViewAsType(source, R.id.layout_payment_chooser, "field 'templateChooser'", TcSimpleChooserView.class);
        target.freeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.layout_payment_free_text, "field 'freeTextInputLayout'", FreeTextInputLayout.class);
    }

    @Override
    public void unbind() {
        PaymentSectionLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.templateChooser = null;
        target.freeTextInputLayout = null;
    }
}
