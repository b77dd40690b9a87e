/*
 * Adapter for a four-column picture grid, built through Builder from a GridConfig. In edit mode it
 * appends an upload footer after the pictures and uses editable holders; otherwise every position
 * gets a plain image holder. Each bind records the holder's tile size, which updateHeight later
 * uses to size the RecyclerView to its full row count.
 */
package app.recycler.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.grid_image.items.ImageEditViewHolder;
import sg.solsavo.mapp.adapters.grid_image.items.ImageFooterViewHolder;
import sg.solsavo.mapp.adapters.grid_image.items.ImageViewHolder;
import sg.solsavo.mapp.pojos.templates.Picture;

@SuppressWarnings("All")
public class GridImageAdapter extends RecyclerView.Adapter<GridViewHolder> {

    /**
     * Arbitrary value that only needs to differ from the default view type 0.
     */
    private static final int VIEW_TYPE_FOOTER = 472;
    GridConfig config;
    int tileSize;
    private ImageFooterViewHolder footerHolder;
    private LayoutInflater inflater;

    /**
     * Private, so instances come only from Builder.build.
     */
    private GridImageAdapter(GridConfig config) {
        this.config = config;
        inflater = LayoutInflater.from(config.getContext());
    }

    private boolean isFooterPosition(int position) {
        return position == config.getPictures().size();
    }

    public int getTileSize() {
        return tileSize;
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Every holder computes its size from the same parent width, so this keeps the tile size
        // of the latest bind.
        tileSize = holder.getSize();
        if (config.isEditMode() && isFooterPosition(position)) {
            // The footer has no picture; bindItem is called directly with null, so the holder's
            // stored position and item stay unset.
            holder.bindItem(null);
        } else {
            holder.bind(config.getPictures()
                    .get(position), position);
        }
    }

    public void setFooterVisible(boolean visible) {
        // Does nothing until the footer holder exists, which happens only in edit mode once its
        // row has been created.
        if (footerHolder != null && footerHolder.getParent() != null) {
            footerHolder.getItemView()
                    .setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean containsPath(String absolutePath) {
        for (Picture p : config.getPictures()) {
            if (p.getPath()
                    .equals(absolutePath)) {
                return true;
            }
        }

        return false;
    }

    public void updateHeight(RecyclerView recyclerView) {
        notifyDataSetChanged();
        // Resize the list to fit all rows of four tiles
        recyclerView.post(()->{
            // Example: 6 items give extraRow 1 and 6 / 4 = 1 full row, so 2 rows and a height of
            // twice the tile size.
            int extraRow = getItemCount() % 4 != 0 ? 1 : 0;
            int rowCount = (int) (Math.floor(getItemCount() / 4) + extraRow);
            recyclerView.getLayoutParams().height = rowCount * getTileSize();
            ((ViewGroup) recyclerView.getParent())
                    .updateViewLayout(recyclerView, recyclerView.getLayoutParams());
        });
    }

    @Override
    public int getItemCount() {
        // Edit mode adds one position for the upload footer, at index pictures.size().
        return config.isEditMode() ? config.getPictures().size() + 1 : config.getPictures().size();
    }

    @Override
    public int getItemViewType(int position) {
        return config.isEditMode() && isFooterPosition(position) ? VIEW_TYPE_FOOTER :
                super.getItemViewType(position);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (config.isEditMode()) {
            if (viewType == VIEW_TYPE_FOOTER) {
                // The footer holder is kept so setFooterVisible can toggle it later.
                footerHolder = new ImageFooterViewHolder(inflater
                        .inflate(R.layout.item_temp_upload_image, parent, false), parent, config);

                return footerHolder;
            }

            return new ImageEditViewHolder(inflater
                    .inflate(R.layout.item_edit_temp_image, parent, false), parent, config);
        }

        // Outside edit mode no footer position exists, so every view type gets a plain image
        // holder.
        return new ImageViewHolder(inflater
                .inflate(R.layout.item_temp_image, parent, false), parent, config);
    }

    public static class Builder {

        /**
         * build passes this same object to the adapter, so setter calls made on the builder
         * afterwards still change the built adapter's config.
         */
        GridConfig config = new GridConfig();

        private Builder(Context context) {
            config.setContext(context);
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder withPictures(List<Picture> pictures) {
            config.setPictures(pictures);

            return this;
        }

        public Builder withOnRemoveClickListener(ImageEditViewHolder.OnRemoveListener onRemoveListener) {
            config.setOnRemoveClickListener(onRemoveListener);

            return this;
        }

        public Builder withOnUploadClickListener(ImageFooterViewHolder.OnUploadListener onUploadListener) {
            config.setOnUploadClickListener(onUploadListener);

            return this;
        }

        public Builder withOnImageClickListener(ImageViewHolder.OnItemClickListener onImageClickListener) {
            config.setOnImageClickListener(onImageClickListener);

            return this;
        }

        public Builder withEditMode(boolean editable) {
            config.setEditMode(editable);

            return this;
        }

        public GridImageAdapter build() {
            return new GridImageAdapter(config);
        }
    }
}
