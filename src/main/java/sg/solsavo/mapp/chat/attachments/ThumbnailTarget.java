/*
 * Glide target that places a loaded attachment thumbnail into the row's image view.
 */
package sg.solsavo.mapp.chat.attachments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class ThumbnailTarget extends BitmapImageViewTarget {

    final AttachmentsAdapter adapter;
    final ImageView imageView;

    ThumbnailTarget(AttachmentsAdapter adapter, ImageView target, ImageView imageView) {
        super(target);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Sets the bitmap on the imageView given at construction, with no further transformation.
        imageView.setImageBitmap(resource);
    }
}
