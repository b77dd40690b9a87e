package sg.solsavo.mapp.utils.image;

import com.bumptech.glide.d.d.a.b_2;
import com.bumptech.glide.h.b.j_2;
import com.bumptech.glide.h.d_2;

final class StringReadyListener
        implements d_2<String, b_2> {

    final Runnable callback;

    StringReadyListener(Runnable callback) {
        this.callback = callback;
    }

    /**
     * The callback runs only when the load succeeds; false means the library still shows the
     * image.
     */
    @Override
    public boolean a(b_2 resource, String model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (this.callback != null) {
            callback.run();
        }

        return false;
    }

    /**
     * Failures are ignored here, so callers get no signal when a load fails.
     */
    @Override
    public boolean a(Exception e, String model, j_2<b_2> target, boolean isFirstResource) {
        return false;
    }

}
