/*
 * Glide target that shows a loaded avatar bitmap as a circle in a list row's avatar view.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class AvatarTarget extends BitmapImageViewTarget {

    final MembersAdapter adapter;
    final MembersAdapter.MemberViewHolder holder;

    AvatarTarget(MembersAdapter adapter, ImageView view, MembersAdapter.MemberViewHolder holder) {
        super(view);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The bitmap is wrapped in a rounded drawable using the adapter's context resources and
        // drawn into holder.avatarView, the same view MembersAdapter builds this target with.
        RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), resource);
        circularDrawable.setCircular(true);
        holder.avatarView.setImageDrawable(circularDrawable);
    }
}
