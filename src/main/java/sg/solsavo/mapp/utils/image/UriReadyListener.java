/*
 * Runs an optional Runnable when a Uri load succeeds; failures are ignored.
 */
package sg.solsavo.mapp.utils.image;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class UriReadyListener
        implements RequestListener<Uri, GlideDrawable> {

    final Runnable callback;

    UriReadyListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (this.callback != null) {
            callback.run();
        }

        // Returning false keeps Glide's default of setting the resource on the target, which
        // happens after the callback.
        return false;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        // There is no failure callback, so nothing signals a failed load.
        return false;
    }
}
