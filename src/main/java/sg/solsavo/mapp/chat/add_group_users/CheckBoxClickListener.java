/*
 * Handles a tap on a row's check box by adding or removing that row's user as a chip, enforcing
 * the group size limit.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.app.Activity;
import android.view.View;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.utils.DialogHelper;

class CheckBoxClickListener implements View.OnClickListener {
    final MembersAdapter.MemberViewHolder holder;
    final MembersAdapter adapter;

    CheckBoxClickListener(MembersAdapter.MemberViewHolder holder, MembersAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A negative position means the holder is not bound to an item.
        if (holder.getAdapterPosition() < 0) {
            return;
        }
        if (adapter.isSelected(adapter.members.get(holder.getAdapterPosition()).getUserIdValue())) {
            return;
        }
        // The box has already toggled when onClick runs, so checked means it was just ticked.
        if (holder.checkBox.isChecked()) {
            // Existing members plus selected chips must stay below the group limit
            if (adapter.chipsEditText.getTokensList().size() + adapter.selectedIds.size() < 50) {
                // With 45 existing members and 4 chips, 49 is under 50 and the chip is added; at 5
                // chips the sum reaches 50 and the tick is undone with a message.
                adapter.chipsEditText.addChip(adapter.members.get(holder.getAdapterPosition()));
            } else {
                holder.checkBox.setChecked(false);
                DialogHelper.showMessageDialog((Activity) adapter.context, R.string.create_group_invalid_members_error);
            }
        } else {
            adapter.chipsEditText.removeChip(adapter.members.get(holder.getAdapterPosition()));
        }
    }
}
