/*
 * Makes a tap anywhere on a row act like a tap on its check box, except for rows of existing
 * members.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final MembersAdapter.MemberViewHolder holder;
    final MembersAdapter adapter;

    ItemClickListener(MembersAdapter.MemberViewHolder holder, MembersAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        if (adapter.isSelected(adapter.members.get(position).getUserIdValue())) {
            return;
        }
        // performClick toggles the box and runs CheckBoxClickListener, so both paths share the
        // limit check.
        holder.checkBox.performClick();
    }
}
