package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.d.d.a.b_2;
import com.bumptech.glide.h.b.j_2;
import com.bumptech.glide.h.d_2;

import sg.solsavo.mapp.utils.SafeExecutor;

final class StringCallbacksListener
        implements d_2<String, b_2> {

    final Runnable failureCallback;
    final Runnable successCallback;

    StringCallbacksListener(Runnable failureCallback, Runnable successCallback) {

        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    /**
     * The success callback runs only if it is non-null; returning false still lets the library
     * display the image.
     */
    @Override
    public boolean a(b_2 resource, String model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(successCallback, Runnable::run);

        return false;
    }

    /**
     * The failure callback runs only if it is non-null; returning false keeps default error
     * handling, such as showing any error image.
     */
    @Override
    public boolean a(Exception e, String model, j_2<b_2> target, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(failureCallback, Runnable::run);

        return false;
    }
}
