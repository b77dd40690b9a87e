/*
 * Base row holder that binds its annotated views with ButterKnife as soon as it is constructed.
 */
package app.recycler.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class ItemViewHolder<D> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
