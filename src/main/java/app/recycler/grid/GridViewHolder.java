/*
 * Base holder for grid tiles. On construction it binds its views, keeps the shared config and
 * parent, and sets its own height to a quarter of the parent's measured width. bind records the
 * position and item before delegating to bindItem.
 */
package app.recycler.grid;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class GridViewHolder<D> extends RecyclerView.ViewHolder {

    public int size;
    protected GridConfig listener;
    int position;
    D item;
    ViewGroup parent;
    View itemView;


    public GridViewHolder(View itemView, ViewGroup parent, GridConfig listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.parent = parent;
        this.itemView = itemView;
        initSize();
    }

    // Square tiles, four per row
    private void initSize() {
        // Example: a parent measured at 1080 px gives 270, while an unmeasured parent gives 0.
        size = parent.getMeasuredWidth() / 4;
        itemView.getLayoutParams().height = size;
    }

    public D getItem() {
        return this.item;
    }

    public abstract void bindItem(D item);

    public void bind(D item, int position) {
        this.position = position;
        this.item = item;
        bindItem(item);
    }

    public int getBoundPosition() {
        return position;
    }

    public View getItemView() {
        return itemView;
    }

    public int getSize() {
        return size;
    }

    public ViewGroup getParent() {
        return parent;
    }
}
