/*
 * Listener for GlideUrl loads used by loadTransformedImage: an optional Runnable runs on success,
 * and nothing runs on failure.
 */
package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class UrlCallbackListener
        implements RequestListener<GlideUrl, GlideDrawable> {

    final Runnable callback;

    UrlCallbackListener(Runnable callback) {

        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        // The null check lets callers pass no callback.
        if (this.callback != null) {
            callback.run();
        }

        // false means the listener has not handled the target, so Glide still displays the image.
        return false;
    }

    @Override
    public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }
}
