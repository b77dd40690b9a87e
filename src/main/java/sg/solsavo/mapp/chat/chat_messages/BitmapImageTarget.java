package sg.solsavo.mapp.chat.chat_messages;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide target for an attachment thumbnail of a message row: draws the loaded bitmap into the
 * given image view.
 */
class BitmapImageTarget extends BitmapImageViewTarget {
    final ChatMessagesAdapter adapter;
    final ImageView imageView;

    BitmapImageTarget(ChatMessagesAdapter adapter, ImageView view, ImageView imageView) {
        super(view);

        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        imageView.setImageBitmap(resource);
    }
}
