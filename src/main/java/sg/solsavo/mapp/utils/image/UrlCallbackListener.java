package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.d.c.e_2;
import com.bumptech.glide.d.d.a.b_2;
import com.bumptech.glide.h.b.j_2;
import com.bumptech.glide.h.d_2;

final class UrlCallbackListener
        implements d_2<e_2, b_2> {

    final Runnable callback;

    UrlCallbackListener(Runnable callback) {

        this.callback = callback;
    }

    /**
     * Runs the callback on success and returns false so the image is still set on the target by
     * the library.
     */
    @Override
    public boolean a(b_2 resource, e_2 model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {

        if (this.callback != null) {
            callback.run();
        }

        return false;
    }

    /**
     * No callback on failure; false keeps the library's own error handling.
     */
    @Override
    public boolean a(Exception e, e_2 model, j_2<b_2> target, boolean isFirstResource) {
        return false;
    }
}
