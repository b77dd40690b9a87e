/*
 * Listener for GlideUrl loads started by loadImageWithCallback: an optional Runnable runs when the
 * image is ready, and failures are passed over.
 */
package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class UrlReadyListener
        implements RequestListener<GlideUrl, GlideDrawable> {

    final Runnable callback;

    UrlReadyListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (this.callback != null) {
            callback.run();
        }

        // The callback runs before Glide sets the image on the view, because the target is updated
        // only after this returns false.
        return false;
    }

    @Override
    public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
