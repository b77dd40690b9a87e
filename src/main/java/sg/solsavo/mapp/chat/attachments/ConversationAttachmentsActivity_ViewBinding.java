/*
 * Binds the activity's toolbar view to its tb field and clears the field again on unbind.
 */
package sg.solsavo.mapp.chat.attachments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class ConversationAttachmentsActivity_ViewBinding implements Unbinder {
    private ConversationAttachmentsActivity target;

    public ConversationAttachmentsActivity_ViewBinding(ConversationAttachmentsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks attachments_tb.
        target.tb = Utils.findRequiredViewAsType(source, R.id.attachments_tb, "field 'tb'", AppToolbar.class);
    }

    @Override
    public void unbind() {
        ConversationAttachmentsActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
    }
}
