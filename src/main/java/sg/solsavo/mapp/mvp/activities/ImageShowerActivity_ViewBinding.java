/*
 * Binds ImageShowerActivity's rv field to the image_rv RecyclerView found in a given root view and
 * nulls it again on unbind, so the field is set only between construction and the first unbind.
 */
package sg.solsavo.mapp.mvp.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.solsavo.mapp.R;

public class ImageShowerActivity_ViewBinding implements Unbinder {
    private ImageShowerActivity target;

    public ImageShowerActivity_ViewBinding(ImageShowerActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.image_rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageShowerActivity target = this.target;
        // Target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
