/*
 * Glide listener for String loads that runs an optional Runnable on success and does nothing on
 * failure.
 */
package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class StringReadyListener
        implements RequestListener<String, GlideDrawable> {

    final Runnable callback;

    StringReadyListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Glide consults the listener before the target, so the callback runs before the image is
        // set on the view.
        if (this.callback != null) {
            callback.run();
        }

        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

}
