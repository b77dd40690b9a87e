/*
 * Companion binding that ButterKnife.bind locates when TokenController.initialize binds the
 * controller to its root view, filling eight view fields from the tokenizer layout. The setup
 * steps initialize runs next register listeners on the edit text and scroll view, so these lookups
 * must succeed first. unbind reverses the work by setting the same fields back to null.
 */
package sg.solsavo.mapp.custom_views.app_tokenizer_input_view.tokenizerInput;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_tokenizer_input_view.RowLayout;

public class TokenController_ViewBinding
    implements Unbinder {

    private TokenController target;

    public TokenController_ViewBinding(TokenController target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type makes binding fail
        // instead of leaving a null field.
        target.rowLayout = Utils.findRequiredViewAsType(source, R.id.tokenizer_input_rowl, "field 'rowLayout'", RowLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.tokenizer_et, "field 'editText'", EditText.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.custom_edit_text_error_tv, "field 'errorTextView'", TextView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.tokenizer_v, "field 'bottomLine'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.tokenizer_sv, "field 'scrollView'", ScrollView.class);
        target.rowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.tokenizer_row_layout_container_rl, "field 'rowLayoutContainer'", RelativeLayout.class);
        target.labelTextView = Utils.findRequiredViewAsType(source, R.id.tokenizer_tv, "field 'labelTextView'", TextView.class);
        target.scrollViewFirstChild = Utils.findRequiredViewAsType(source, R.id.tokenizer_scroll_view_child_ll, "field 'scrollViewFirstChild'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TokenController target = this.target;
        // Calling unbindViews a second time on the same controller ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After this the controller's view fields are null, so its methods that touch them cannot
        // be used until it is bound again.
        target.rowLayout = null;
        target.editText = null;
        target.errorTextView = null;
        target.bottomLine = null;
        target.scrollView = null;
        target.rowLayoutContainer = null;
        target.labelTextView = null;
        target.scrollViewFirstChild = null;
    }
}
