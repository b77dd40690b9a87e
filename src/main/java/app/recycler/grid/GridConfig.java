/*
 * Settings shared by the image grid adapter and its holders: edit mode, pictures, context and the
 * three click callbacks. Lombok's @Data generates the accessors that the builder and adapter call.
 */
package app.recycler.grid;

import android.content.Context;

import java.util.List;

import lombok.Data;
import sg.solsavo.mapp.adapters.grid_image.items.ImageEditViewHolder;
import sg.solsavo.mapp.adapters.grid_image.items.ImageFooterViewHolder;
import sg.solsavo.mapp.adapters.grid_image.items.ImageViewHolder;
import sg.solsavo.mapp.pojos.templates.Picture;

@Data
public class GridConfig {

    boolean editMode;
    List<Picture> pictures;
    Context context;
    ImageEditViewHolder.OnRemoveListener onRemoveClickListener;
    ImageFooterViewHolder.OnUploadListener onUploadClickListener;
    ImageViewHolder.OnItemClickListener onImageClickListener;

    @Override
    public String toString() {
        // Written out by hand so the output lists every field through its getter, including the
        // context's own string form.
        return "Config(isInEditMod=" + isEditMode() + ", pictures=" + getPictures() + ", context=" + getContext()
                + ", onRemoveClickListener=" + getOnRemoveClickListener()
                + ", onUploadClickListener=" + getOnUploadClickListener()
                + ", onImageClickListener=" + getOnImageClickListener() + ")";
    }
}
