/*
 * Glide bitmap target that rounds each bitmap before showing it, choosing a circle or rounded
 * corners from the bitmap's proportions.
 */
package sg.solsavo.mapp.utils.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import sg.solsavo.mapp.application.App;

final class RoundedImageViewTarget
        extends BitmapImageViewTarget {

    final ImageView imageView;

    RoundedImageViewTarget(ImageView imageView, ImageView view) {

        super(imageView);

        this.imageView = view;
    }

    /**
     * ratio is the longer side over the shorter, so it is at least 1 in either orientation. Under
     * 1.3 the bitmap becomes a circle (120x100 gives 1.2); otherwise the radius is a quarter of
     * the side difference (200x100 gives 25).
     */
    @Override
    protected void setResource(Bitmap resource) {

        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(App.getInstance().getResources(), resource);

        final double ratio;

        if (resource.getWidth() > resource.getHeight()) {
            ratio = ((double) resource.getWidth()) / ((double) resource.getHeight());
        } else if (resource.getHeight() > resource.getWidth()) {
            ratio = ((double) resource.getHeight()) / ((double) resource.getWidth());
        } else {
            ratio = 1;
        }

        if (ratio < 1.3) {

            circularBitmapDrawable.setCircular(true);

        } else {

            int distance = Math.abs(resource.getWidth() - resource.getHeight());
            int offset = distance / 4;

            circularBitmapDrawable.setCornerRadius(offset);
        }

        // Making the view visible here reveals a view that was hidden before the load.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
