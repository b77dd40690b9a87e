/*
 * Plain row holder whose bind does nothing unless a subclass overrides it.
 */
package app.recycler.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder<T> extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T model) {

    }
}
