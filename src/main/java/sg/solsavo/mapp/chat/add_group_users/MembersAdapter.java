/*
 * Recycler adapter for the candidate user list: each row shows name, company, a circular avatar
 * and a company logo, plus a check box tied to the chip input. Check state is rebuilt from the
 * chips on every bind, and users whose ids are in selectedIds appear ticked and locked. The row
 * listeners read members, selectedIds and chipsEditText from this adapter, and setMembers swaps
 * the whole list when the presenter delivers results.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.conversation.ChatMember;
import sg.solsavo.mapp.chat.widgets.ChipsEditText;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.MemberViewHolder> {

    Context context;
    List<ChatMember> members;
    ChipsEditText chipsEditText;
    /**
     * Ids of users already in the group; may be null, which isSelected treats as empty.
     */
    List<Long> selectedIds;

    public MembersAdapter(Context context, List<ChatMember> members, List<Long> selectedIds, ChipsEditText chipsEditText) {
        this.chipsEditText = chipsEditText;
        this.context = context;
        this.members = members;
        this.selectedIds = selectedIds;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_group, parent, false);
        return new MemberViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        ChatMember chatMember = members.get(position);
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if (chatMember == null) return;

        holder.nameView.setText(chatMember.getDisplayNameValue());
        holder.workInfoView.setText(chatMember.getCompanyNameValue());

        if (chatMember.getUserAvatarUrlValue() != null) {
            BitmapTypeRequest<GlideUrl> user = Glide.with(context)
                    .load(ImageLoader.buildUrlIfPresent(chatMember.getUserAvatarUrlValue()))
                    .asBitmap();

            user.centerCrop();
            user.into(new AvatarTarget(MembersAdapter.this, holder.avatarView, holder));
        } else {
            // Clearing cancels any load still running for a recycled row, so an earlier user's
            // avatar cannot arrive over the placeholder.
            Glide.clear(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.ic_placeholder_user);
        }

        if (chatMember.getCompanyAvatarUrlValue() != null) {
            BitmapTypeRequest<GlideUrl> group = Glide.with(context)
                    .load(ImageLoader.buildUrlIfPresent(chatMember.getCompanyAvatarUrlValue()))
                    .asBitmap();
            group.placeholder(R.drawable.ic_placeholder_group);
            group.listener(new GroupImageRequestListener(this, holder));
            // A row recycled after a failed load or a missing logo may have companyView set to
            // INVISIBLE, so it is made visible again here.
            holder.companyView.setVisibility(View.VISIBLE);
            group.into(ImageLoader.roundedTarget(holder.companyView));
        } else {
            // No logo URL hides the view but keeps its space in the layout.
            holder.companyView.setVisibility(View.INVISIBLE);
        }

        if (chipsEditText == null) return;

        // Rows are recycled, so the check state is set on every bind from the chips rather than
        // kept in the view.
        holder.checkBox.setChecked(chipsEditText.containsChip(chatMember));
        // Existing members are forced checked and disabled; the else branch re-enables boxes a
        // recycled row may have carried over.
        if (isSelected(chatMember.getUserIdValue())) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setEnabled(true);
        }
    }

    final boolean isSelected(long id) {
        if (selectedIds != null) {
            for (Long member : selectedIds) {
                // The Long element is unboxed, so ids are compared by value.
                if (id == member) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setMembers(List<ChatMember> list) {
        // The given list is stored as is and becomes what the row listeners index into.
        members = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, workInfoView;
        public ImageView avatarView, companyView;
        public CheckBox checkBox;

        public MemberViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.item_create_group_name_tv);
            workInfoView = view.findViewById(R.id.item_create_group_work_info_tv);
            avatarView = view.findViewById(R.id.item_create_group_user_image_iv);
            companyView = view.findViewById(R.id.item_create_group_user_company_iv);
            checkBox = view.findViewById(R.id.item_create_group_cb);

            // Listeners are built once per holder and look up the position at click time, so they
            // stay correct after rebinding.
            checkBox.setOnClickListener(new CheckBoxClickListener(MemberViewHolder.this, MembersAdapter.this));
            view.setOnClickListener(new ItemClickListener(MemberViewHolder.this, MembersAdapter.this));
        }
    }
}
