package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.d.c.e_2;
import com.bumptech.glide.d.d.a.b_2;
import com.bumptech.glide.h.b.j_2;
import com.bumptech.glide.h.d_2;

final class UrlReadyListener
        implements d_2<e_2, b_2> {

    final Runnable callback;

    UrlReadyListener(Runnable callback) {
        this.callback = callback;
    }

    /**
     * Runs the callback after a load succeeds; returning false leaves normal display of the image
     * to the library.
     */
    @Override
    public boolean a(b_2 resource, e_2 model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (this.callback != null) {
            callback.run();
        }

        return false;
    }

    /**
     * A failed load never runs the callback; returning false keeps the library's default error
     * handling.
     */
    @Override
    public boolean a(Exception e, e_2 model, j_2<b_2> target, boolean isFirstResource) {
        return false;
    }
}
