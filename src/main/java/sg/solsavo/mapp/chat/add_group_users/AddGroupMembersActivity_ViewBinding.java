/*
 * Connects the activity's toolbar, chip input and list fields to views found by id in the given
 * root view, and clears them again on unbind.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.widgets.ChipsEditText;
import sg.solsavo.mapp.custom_views.app_toolbar.AppToolbar;

public class AddGroupMembersActivity_ViewBinding implements Unbinder {
  private AddGroupMembersActivity target;

  public AddGroupMembersActivity_ViewBinding(AddGroupMembersActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type,
    // naming the field in the message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.add_group_members_tb, "field 'tb'", AppToolbar.class);
    target.mChipsEditText = Utils.findRequiredViewAsType(source, R.id.participant_input_view, "field 'mChipsEditText'", ChipsEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_group_members_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddGroupMembersActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mChipsEditText = null;
    target.mRecyclerView = null;
  }
}
