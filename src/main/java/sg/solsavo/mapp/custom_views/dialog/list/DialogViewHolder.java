/*
 * Base row holder for list dialogs, generic over the item type. Subclasses implement bindItem;
 * onItemClick, which the adapter calls while binding, only forwards to it. The adapter injects the
 * dialog through the package-private setDialog, and notifyClick reports the protected item field
 * and the adapter position to an optional listener.
 */
package sg.solsavo.mapp.custom_views.dialog.list;

import android.content.DialogInterface;
import android.view.View;

import app.recycler.base.ItemViewHolder;

public abstract
class DialogViewHolder<D> extends ItemViewHolder<D> {

    private ItemClickListener<D> listener;
    private DialogInterface dialog;

    protected D item;

    public DialogViewHolder(View itemView) {
        super(itemView);
    }

    protected DialogInterface getDialog() {
        return dialog;
    }

    void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public abstract void bindItem(D item);

    public void onItemClick(D item, int position) {
        bindItem(item);
    }

    public void setListener(ItemClickListener<D> listener) {
        this.listener = listener;
    }

    protected void notifyClick() {
        if (listener != null) listener.onItemClick(item, getAdapterPosition());
    }

    public interface ItemClickListener<D> {
        void onItemClick(D item, int pos);
    }
}
