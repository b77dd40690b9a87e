/*
 * Glide listener for String loads that hands the success or failure Runnable, by outcome, to
 * SafeExecutor.acceptIfNonNull; either Runnable may be null.
 */
package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import sg.solsavo.mapp.utils.SafeExecutor;

final class StringCallbacksListener
        implements RequestListener<String, GlideDrawable> {

    final Runnable failureCallback;
    final Runnable successCallback;

    /**
     * Failure comes before success in the parameters.
     */
    StringCallbacksListener(Runnable failureCallback, Runnable successCallback) {

        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(successCallback, Runnable::run);

        // false leaves Glide to put the resource into the target after the callback.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(failureCallback, Runnable::run);

        // false lets Glide show its failure drawable as usual.
        return false;
    }
}
