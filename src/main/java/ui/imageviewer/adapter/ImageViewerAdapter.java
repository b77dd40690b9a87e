/*
 * Supplies one item_image_viewer view per string in items, binding each position's string together
 * with the shared click listener into an ImageViewerViewHolder.
 */
package ui.imageviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.base.ItemAdapter;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.adapters.view_holder.ImageViewerViewHolder;

public class ImageViewerAdapter extends ItemAdapter<ImageViewerViewHolder> {

    Context context;
    String[] items;
    ImageViewerViewHolder.OnImageClickListener listener;
    LayoutInflater inflater;

    /**
     * items keeps the varargs array as passed, so its length sets the item count. A call with no
     * strings gives zero items.
     */
    public ImageViewerAdapter(Context context, ImageViewerViewHolder.OnImageClickListener listener, String... items){
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The inflater is created once from the constructor's context and reused for every view.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ImageViewerViewHolder holder, int position) {
        holder.bindImage(items[position], listener);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public ImageViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and the view is
        // returned unattached.
        View view = inflater.inflate(R.layout.item_image_viewer, parent, false);
        return new ImageViewerViewHolder(view);
    }


}
