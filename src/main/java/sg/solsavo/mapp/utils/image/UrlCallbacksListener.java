/*
 * GlideUrl counterpart of StringCallbacksListener: on each outcome the matching Runnable, possibly
 * null, is passed to SafeExecutor.acceptIfNonNull with Runnable::run.
 */
package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import sg.solsavo.mapp.utils.SafeExecutor;

final class UrlCallbacksListener
        implements RequestListener<GlideUrl, GlideDrawable> {

    final Runnable failureCallback;
    final Runnable successCallback;

    /**
     * Parameter order is failure then success, matching how ImageLoader passes them.
     */
    UrlCallbacksListener(Runnable failureCallback, Runnable successCallback) {

        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(successCallback, Runnable::run);

        // false keeps Glide's normal display of the loaded image on the target.
        return false;
    }

    @Override
    public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(failureCallback, Runnable::run);

        // false also keeps Glide's failure drawable handling.
        return false;
    }
}
