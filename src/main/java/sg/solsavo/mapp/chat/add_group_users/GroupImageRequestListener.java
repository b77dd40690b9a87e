/*
 * Glide listener for the company logo in a list row that hides the logo view when loading fails.
 */
package sg.solsavo.mapp.chat.add_group_users;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GroupImageRequestListener implements RequestListener<GlideUrl, Bitmap> {

    final MembersAdapter adapter;
    final MembersAdapter.MemberViewHolder holder;

    GroupImageRequestListener(MembersAdapter adapter, MembersAdapter.MemberViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, GlideUrl model, Target<Bitmap> target,
            boolean isFirstResource) {
        holder.companyView.setVisibility(View.INVISIBLE);
        // Returning true marks the failure as handled, so Glide does not pass it on to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, GlideUrl model,
            Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide deliver the bitmap to the target as usual.
        return false;
    }
}
