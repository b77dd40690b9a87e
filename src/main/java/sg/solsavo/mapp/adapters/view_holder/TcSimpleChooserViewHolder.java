package sg.solsavo.mapp.adapters.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.recycler.filter.SimpleViewHolder;

import sg.solsavo.mapp.pojos.OptionItem;

/**
 * Row of the simple chooser: the item's label, and its title under it when the item has one. A tap
 * on the row hands the item to the listener.
 */
public class TcSimpleChooserViewHolder<T extends OptionItem> extends SimpleViewHolder<T> {

    TextView labelTv;

    TextView titleTv;

    private final ChooserListener listener;
    private T item;

    public TcSimpleChooserViewHolder(View view, ChooserListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @Override
    public void bind(T item) {
        this.item = item;
        labelTv.setText(item.getLabel());
        titleTv.setText(item.getTitle());
        // Only a null title hides the line; an empty one keeps its place.
        titleTv.setVisibility(item.getTitle() == null ? View.GONE : View.VISIBLE);
    }

    void onItemClick() {
        // A tap before the first bind, or without a listener, does nothing.
        if (item != null && listener != null) listener.onItemSelected(item);
    }

    public interface ChooserListener {
        /**
         * The listener gets the item as an OptionItem, whatever T is.
         */
        void onItemSelected(OptionItem item);
    }
}
