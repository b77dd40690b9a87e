/*
 * Glide bitmap target for an outgoing message holder. When a bitmap arrives, it wraps it in a
 * RoundedBitmapDrawable built with the adapter activity's resources, makes the drawable circular,
 * and sets it on the holder's readIcon.
 */
package sg.solsavo.mapp.chat.chat_messages;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class RoundedPhotoTarget extends BitmapImageViewTarget {
    final ChatMessagesAdapter adapter;
    final ChatMessagesAdapter.OutgoingMessageHolder imageHolder;

    RoundedPhotoTarget(ChatMessagesAdapter adapter, ImageView view, ChatMessagesAdapter.OutgoingMessageHolder imageHolder) {
        super(view);

        this.adapter = adapter;
        this.imageHolder = imageHolder;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(adapter.activity.getResources(), resource);
        // setCircular overrides any corner radius, so the bitmap is drawn clipped to a circle.
        circularBitmapDrawable.setCircular(true);
        imageHolder.readIcon.setImageDrawable(circularBitmapDrawable);
    }
}
