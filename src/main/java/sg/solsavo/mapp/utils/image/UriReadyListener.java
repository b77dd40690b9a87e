package sg.solsavo.mapp.utils.image;

import android.net.Uri;

import com.bumptech.glide.d.d.a.b_2;
import com.bumptech.glide.h.b.j_2;
import com.bumptech.glide.h.d_2;

final class UriReadyListener
        implements d_2<Uri, b_2> {

    final Runnable callback;

    UriReadyListener(Runnable callback) {
        this.callback = callback;
    }

    /**
     * Runs the callback only on success, then returns false so the library still sets the loaded
     * image on the target.
     */
    @Override
    public boolean a(b_2 resource, Uri model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (this.callback != null) {
            callback.run();
        }

        return false;
    }

    /**
     * Failure runs no callback; returning false lets the library handle the error as usual.
     */
    @Override
    public boolean a(Exception e, Uri model, j_2<b_2> target, boolean isFirstResource) {
        return false;
    }
}
