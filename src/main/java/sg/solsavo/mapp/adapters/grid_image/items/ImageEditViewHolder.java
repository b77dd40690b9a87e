/*
 * Shows one picture in an editable grid cell and reports its removal. bindItem loads either the
 * gallery path itself or a URL built from the path, and clears the container background in the
 * load callback. onRemoveClick passes the holder position to the remove listener from GridConfig,
 * if one is set.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.recycler.grid.GridConfig;
import app.recycler.grid.GridViewHolder;

import sg.solsavo.mapp.pojos.templates.Picture;
import sg.solsavo.mapp.utils.image.ImageLoader;

public class ImageEditViewHolder extends GridViewHolder<Picture> {

    RelativeLayout rl;

    ImageView iv;

    public ImageEditViewHolder(View view, ViewGroup grid, GridConfig listener) {
        super(view, grid, listener);

    }

    /**
     * Background resource 0 removes the container's background; bindItem uses this as its
     * load-finished step.
     */
    private void resetBackground() {
        rl.setBackgroundResource(0);
    }

    @Override
    public void bindItem(Picture item) {
        if (item.isAddedFromGallery()) {
            ImageLoader.loadTransformedImageWithCallback(item.getPath(), iv, () -> resetBackground());
        } else {
            ImageLoader.loadTransformedImageWithCallback(ImageLoader.buildUrl(item.getPath()).toStringUrl(), iv, () -> resetBackground());
        }
    }

    public void onRemoveClick() {
        if (listener.getOnRemoveClickListener() != null)
            listener.getOnRemoveClickListener().onRemove(getPosition());
    }

    public interface OnRemoveListener {
        public void onRemove(int position);
    }
}
