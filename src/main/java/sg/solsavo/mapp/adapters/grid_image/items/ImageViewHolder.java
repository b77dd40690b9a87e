/*
 * Read-only picture cell of the image grid. The constructor makes the whole item view clickable
 * and reports the holder's current item and position to the image click listener, if GridConfig
 * has one. bindItem loads the picture into tempIV and clears the container background when the
 * load callback runs.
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

public class ImageViewHolder extends GridViewHolder<Picture> {

    ImageView tempIV;

    RelativeLayout rl;

    public ImageViewHolder(View view, ViewGroup grid, GridConfig listener) {
        super(view, grid, listener);
        view.setOnClickListener(v -> {
            if (listener.getOnImageClickListener() != null)
                listener.getOnImageClickListener().onItemClick(getItem(), getPosition());
        });

    }

    @Override
    public void bindItem(Picture item) {
        // Gallery pictures load straight from their path; others load from the URL built from that
        // path.
        if (item.isAddedFromGallery()) {
            ImageLoader.loadTransformedImageWithCallback(item.getPath(), tempIV, () -> rl.setBackgroundResource(0));
        } else {
            ImageLoader.loadTransformedImageWithCallback(ImageLoader.buildUrl(item.getPath()).toStringUrl(), tempIV, () -> rl.setBackgroundResource(0));
        }

    }

    public interface OnItemClickListener {
        public void onItemClick(Picture item, int position);
    }
}
