/*
 * Footer cell of the image grid that holds no data and only forwards upload clicks, with the
 * clicked view, to the upload listener from GridConfig.
 */
package sg.solsavo.mapp.adapters.grid_image.items;

import android.view.View;
import android.view.ViewGroup;

import app.recycler.grid.GridConfig;
import app.recycler.grid.GridViewHolder;

public class ImageFooterViewHolder extends GridViewHolder {

    public ImageFooterViewHolder(View view, ViewGroup grid, GridConfig listener) {
        super(view, grid, listener);
    }

    /**
     * Empty because the footer shows nothing item-specific.
     */
    @Override
    public void bindItem(Object item) {

    }

    public void onUploadClick(View vie) {
        if (listener.getOnUploadClickListener() != null)
            listener.getOnUploadClickListener().onUpload(vie);
    }

    public interface OnUploadListener {
        public void onUpload(View view);
    }
}
