/*
 * Page of a full-screen image viewer. bindImage stores the click listener, loads the image from a
 * local file or a built URL, and makes item view taps report to that listener. Once the image
 * loads, the progress bar is hidden and an OutsideTapDetector attached to the image also reports
 * to the listener.
 */
package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.recycler.base.ItemViewHolder;

import sg.solsavo.mapp.utils.FileTypes;
import sg.solsavo.mapp.utils.image.ImageLoader;
import sg.solsavo.mapp.utils.image.OutsideTapDetector;

public class ImageViewerViewHolder extends ItemViewHolder<String> {

    ImageView iv;

    ProgressBar pb;

    OnImageClickListener listener;

    public ImageViewerViewHolder(View view) {
        super(view);
    }

    private void onImageLoaded() {
        pb.setVisibility(View.GONE);
        iv.post(() -> OutsideTapDetector.create(iv, v -> listener.onImageClick()));
    }

    public void bindImage(String item, OnImageClickListener listener) {
        // Stored before loading starts, because onImageLoaded reads this field when the load
        // callback runs.
        this.listener = listener;
        if (FileTypes.fileExists(item)) {
            ImageLoader.loadImageWithCallback(item, iv, () ->  onImageLoaded());
        } else {
            ImageLoader.loadImageWithCallback(ImageLoader.buildUrl(item), iv, () ->  onImageLoaded());
        }
        itemView.setOnClickListener(v -> listener.onImageClick());
    }


    public interface OnImageClickListener {
        public void onImageClick();
    }
}
