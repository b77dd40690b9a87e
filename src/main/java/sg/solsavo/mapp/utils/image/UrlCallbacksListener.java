package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.d.c.e_2;
import com.bumptech.glide.d.d.a.b_2;
import com.bumptech.glide.h.b.j_2;
import com.bumptech.glide.h.d_2;

import sg.solsavo.mapp.utils.SafeExecutor;

final class UrlCallbacksListener
        implements d_2<e_2, b_2> {

    final Runnable failureCallback;
    final Runnable successCallback;

    UrlCallbacksListener(Runnable failureCallback, Runnable successCallback) {

        this.failureCallback = failureCallback;
        this.successCallback = successCallback;
    }

    /**
     * The success callback may be null and is then skipped; false leaves display to the library.
     */
    @Override
    public boolean a(b_2 resource, e_2 model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(successCallback, Runnable::run);

        return false;
    }

    /**
     * The failure callback may be null and is then skipped; false keeps the library's default
     * failure behaviour.
     */
    @Override
    public boolean a(Exception e, e_2 model, j_2<b_2> target, boolean isFirstResource) {

        SafeExecutor.acceptIfNonNull(failureCallback, Runnable::run);

        return false;
    }
}
